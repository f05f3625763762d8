/*
 * Checks that an edited polygon outlives the activity. The same edits are made each time: the pad
 * moves point 0, then the position dialog moves point 1. Stopping the activity and creating a new
 * application object on the same context must load the edited points. A second test checks that
 * switching the coordinate system keeps the edits.
 */
package com.fentavik.polygonareacalculator;

import static com.fentavik.polygonareacalculator.User.*;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    /**
     * Expected points after the edits: one right step moves point 0's x by 0.033 from -3, and the
     * dialog sets point 1 to (1.5, 2.5).
     */
    private static final double[][] EDITED = {{-2.967, -3}, {1.5, 2.5}, {3, 3}, {3, -3}};

    private void editWithPadAndDialog() {
        click(page0(), R.id.rl5RightBtn);
        click(page0(), R.id.iBArrowNext);
        click(page0(), R.id.iBSetPointPos);
        AlertDialog dialog = dialog();
        type(dialog, R.id.editText_x, "1.5");
        type(dialog, R.id.editText_y, "2.5");
        ok(dialog);
    }

    @Test
    public void editedPolygonIsBackAfterStopAndNewStart() {
        ActivityController<MainActivity> controller = launch();
        editWithPadAndDialog();
        // Pausing and stopping is what must save the points.
        controller.pause().stop();

        AppClass restarted = new AppClass();
        // attachBaseContext is protected, so reflection is used to give the new AppClass the same
        // context before its onCreate loads the saved points.
        ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext",
                ClassParameter.from(Context.class, app().getBaseContext()));
        restarted.onCreate();
        assertEquals(EDITED.length, restarted.myPoints.areaPoints.size());
        for (int i = 0; i < EDITED.length; i++) {
            assertEquals(EDITED[i][0], restarted.myPoints.areaPoints.get(i).get_load_x(), 1e-9);
            assertEquals(EDITED[i][1], restarted.myPoints.areaPoints.get(i).get_load_y(), 1e-9);
        }
    }

    @Test
    public void movedPointStaysMovedWhenTheCoordinateSystemSwitches() {
        start();
        editWithPadAndDialog();
        menu(2);
        dialog().findViewById(R.id.checkBox_msk).performClick();
        ok(dialog());
        for (int i = 0; i < EDITED.length; i++) {
            // Coordinate system 1 swaps the axes, so each expected x is the edited y and each
            // expected y is the edited x.
            assertEquals(EDITED[i][1], x(i), 1e-9);
            assertEquals(EDITED[i][0], y(i), 1e-9);
        }
    }
}
