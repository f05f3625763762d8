/*
 * Robolectric tests of the settings page (page 1), each on a fresh activity whose settings
 * User.start() resets to defaults. The @Before step opens page 1 by long-clicking the main menu
 * button on page 0. The tests check that the checkboxes and the step field write to
 * AppSettingsSingleton, that those values reach the drawing view on page 0, that page 1 shows
 * stored values again, that the orientation lock works, and that the geo flag carries into a new
 * activity.
 */
package com.fentavik.polygonareacalculator;

import static com.fentavik.polygonareacalculator.User.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The activity from start(), used for page switching and the requested orientation.
     */
    private MainActivity main;

    @Before
    public void openSettings() {
        main = start();
        longClick(page0(), R.id.iBMainMenu);
    }

    private boolean checked(int id) {
        return ((CheckBox) page1().findViewById(id)).isChecked();
    }

    @Test
    public void settingsReachTheDrawingOnPageZero() {
        // Each click toggles a box: after one click, number and length are shown and points are
        // not.
        click(page1(), R.id.cBoxShowNumber);
        click(page1(), R.id.cBoxShowSizeLen);
        click(page1(), R.id.cBoxShowPoint);
        click(page1(), R.id.checkBoxSizeProportionally);
        EditText step = page1().findViewById(R.id.editTextStepChange);
        assertTrue(step.isEnabled());
        float before = AppSettingsSingleton.getInstance().stepChange;
        // "-" is no number, so DONE keeps the step as it was.
        step.setText("-");
        step.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(before, AppSettingsSingleton.getInstance().stepChange, 0);
        step.setText("0.05");
        step.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // Returns to page 0, where the drawing view holds the flags in private fields read by
        // reflection.
        click(page1(), R.id.button_to_0);
        DrawLineValueVerHorClassMM drawing = drawing();
        assertTrue(ReflectionHelpers.<Boolean>getField(drawing, "showNumber"));
        assertTrue(ReflectionHelpers.<Boolean>getField(drawing, "showSizeLen"));
        assertFalse(ReflectionHelpers.<Boolean>getField(drawing, "showPoint"));
        // a typed step of 0.05 moves the point by 0.05
        click(page0(), R.id.rl5RightBtn);
        // The first point starts at x -3, so one step of 0.05 to the right gives -2.95.
        assertEquals(-2.95, x(0), 1e-9);
    }

    @Test
    public void pageOneShowsTheStoredSettingsAgain() {
        AppSettingsSingleton.getInstance().setShowNumber(true);
        // Switching away and back makes page 1 read the stored value, set before the switch, into
        // its box.
        main.set0Page();
        main.set1Page();
        assertTrue(checked(R.id.cBoxShowNumber));
    }

    @Test
    public void lockOrientationLocksTheScreen() {
        // A second click must undo the first, back to no requested orientation.
        click(page1(), R.id.cBoxLockOrientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, main.getRequestedOrientation());
        click(page1(), R.id.cBoxLockOrientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.getRequestedOrientation());
    }

    @Test
    public void geoBoxShowsTheGeoSetting() {
        click(page1(), R.id.checkBoxGEO);
        assertTrue(AppSettingsSingleton.getInstance().geo);
        // Built directly rather than through launch(), so the settings singleton keeps the geo
        // flag for the new activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(checked(R.id.checkBoxGEO));
        assertFalse(checked(R.id.cBoxLockOrientation));
    }
}
