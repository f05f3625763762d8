/*
 * Robolectric tests for each main menu item, run from a freshly started app through the User
 * menu(int) helper. They cover opening the points editor, the 31 presets and the help text, and
 * switching the coordinate system with its checkbox dialog. They also cover loading a schema
 * picture through the image picker, whether or not the read permission has been granted. After the
 * picture is loaded, they check its move button and its show/hide toggle.
 */
package com.fentavik.polygonareacalculator;

import static com.fentavik.polygonareacalculator.User.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Positions of the items in the main menu, in the order menu(int) selects them.
     */
    private static final int EDIT_POINTS = 0, NEW_FIGURE = 1, COORDINATE_SYSTEM = 2,
            LOAD_SCHEMA = 3, SHOW_SCHEMA = 4, HELP = 5;
    private MainActivity main;

    @Before
    public void startApp() {
        main = start();
    }

    @Test
    public void editPointsOpensTheListOfPoints() {
        menu(EDIT_POINTS);
        // The editor opens with the four points of the seeded square.
        assertEquals(4, follow(main, ActivityEditPoints.class).pointAdapter.adapter.getCount());
    }

    @Test
    public void newFigureOpensThePresets() {
        menu(NEW_FIGURE);
        assertEquals(31, ((android.widget.ListView) follow(main, SelectNewForm.class)
                .findViewById(R.id.listView)).getCount());
    }

    @Test
    public void helpShowsTheHelpText() {
        menu(HELP);
        ActivityHelp help = follow(main, ActivityHelp.class);
        assertTrue(shadowOf(help.getWindow().getDecorView()).innerText().contains("Long press a point"));
    }

    @Test
    public void otherCoordinateSystemSwapsXAndY() {
        // Adding a midpoint first gives five points, so the check covers a point that is not a
        // corner.
        click(page0(), R.id.iBAddPoint);
        menu(COORDINATE_SYSTEM);
        AlertDialog dialog = dialog();
        CheckBox inverse = dialog.findViewById(R.id.checkBox_msk);
        inverse.performClick();
        // Checking the inverse box clears the other system's box, so only one system can be
        // checked at a time.
        assertFalse(((CheckBox) dialog.findViewById(R.id.checkBox_psk)).isChecked());
        ok(dialog);
        assertEquals(1, app().coordinateSystem);
        // The points before the switch are (-3,-3), (-3,0), (-3,3), (3,3), (3,-3); system 1 swaps
        // x and y in each.
        double[][] swapped = {{-3, -3}, {0, -3}, {3, -3}, {3, 3}, {-3, 3}};
        for (int i = 0; i < swapped.length; i++) {
            assertEquals(swapped[i][0], x(i), 1e-9);
            assertEquals(swapped[i][1], y(i), 1e-9);
        }
    }

    @Test
    public void schemaPictureShowsUnderTheGridMovesAndHides() throws Exception {
        // Granting read permission lets the menu start the picker directly instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "schema.png");
        // A real 40 x 30 PNG in the cache gives the result a file URI that decodes.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        menu(LOAD_SCHEMA);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Feeds the chosen image to onActivityResult, then idles so page 0 can apply it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();

        assertNotNull(app().thumbnailBitmap);
        assertTrue(drawing().getShowSchema());
        assertEquals(app().thumbnailBitmap, drawing().mBitmapSchema);
        View move = page0().findViewById(R.id.rlBitMap);
        assertEquals(View.VISIBLE, move.getVisibility());

        // Each press of the move button toggles move mode and swaps the button's background
        // between knopka1_128 and knopka_128.
        click(page0(), R.id.iBBitMap);
        assertTrue(drawing().getMoveBMP());
        assertEquals(R.drawable.knopka1_128,
                shadowOf(page0().findViewById(R.id.iBBitMap).getBackground()).getCreatedFromResId());
        click(page0(), R.id.iBBitMap);
        assertEquals(R.drawable.knopka_128,
                shadowOf(page0().findViewById(R.id.iBBitMap).getBackground()).getCreatedFromResId());

        // The show item hides the picture and its move panel; a second press shows the picture
        // again from the same bitmap.
        menu(SHOW_SCHEMA);
        assertFalse(drawing().getShowSchema());
        assertEquals(View.INVISIBLE, move.getVisibility());
        menu(SHOW_SCHEMA);
        assertTrue(drawing().getShowSchema());
    }

    @Test
    public void schemaPictureWaitsForTheReadPermission() {
        menu(LOAD_SCHEMA);
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(main).getNextStartedActivity().getAction());
        // Without the permission only the request activity starts; no picker follows it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
