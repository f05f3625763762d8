/*
 * Robolectric tests for the new-figure list, which opens with a long press on the add-point
 * button. A preset row replaces the polygon and finishes the list at once. A builder row opens a
 * dialog whose +/- buttons and typed values are held within bounds, and OK builds the shape. The
 * tests check the count, area and the stored row index of the result.
 */
package com.fentavik.polygonareacalculator;

import static com.fentavik.polygonareacalculator.User.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFigureTest {
    /**
     * Row indexes in the list: 0 to 2 open the circle, square and rectangle builders, and 4 is a 4
     * x 6 preset.
     */
    private static final int CIRCLE = 0, SQUARE = 1, RECTANGLE = 2, RECTANGLE_4X6 = 4;
    private SelectNewForm form;

    @Before
    public void openNewFigure() {
        MainActivity main = start();
        longClick(page0(), R.id.iBAddPoint);
        form = follow(main, SelectNewForm.class);
    }

    /**
     * Clicks the row, idles, and returns the latest dialog; this is the builder dialog for rows
     * that open one.
     */
    private AlertDialog pick(int row) {
        ListView list = form.findViewById(R.id.listView);
        shadowOf(list).performItemClick(row);
        idle();
        return dialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void presetRowReplacesThePolygon() {
        assertEquals(31, ((ListView) form.findViewById(R.id.listView)).getCount());
        pick(RECTANGLE_4X6);
        assertTrue(form.isFinishing());
        assertEquals(4, count());
        assertEquals(24.0, area(), 1e-9);
        // The chosen row is stored on the application object as selectionPos.
        assertEquals(RECTANGLE_4X6, app().selectionPos);
    }

    @Test
    public void circleBuilderMakesARegularPolygon() {
        AlertDialog dialog = pick(CIRCLE);
        assertEquals("3", text(dialog, R.id.eT_CountPoints));
        dialog.findViewById(R.id.iB_minus).performClick();
        // Minus at the least value keeps 3 but rewrites the field as "3.0"; three plus presses
        // then give 6.
        assertEquals("3.0", text(dialog, R.id.eT_CountPoints));
        dialog.findViewById(R.id.iB_plus).performClick();
        dialog.findViewById(R.id.iB_plus).performClick();
        dialog.findViewById(R.id.iB_plus).performClick();
        ok(dialog);
        assertTrue(form.isFinishing());
        assertEquals(6, count());
        // hexagon of radius 8
        assertEquals(3 * Math.sqrt(3) / 2 * 64, area(), 1e-2);
    }

    @Test
    public void circleBuilderTakesTheLeastForEmptyAndTheMostAboveIt() {
        AlertDialog dialog = pick(CIRCLE);
        type(dialog, R.id.eT_CountPoints, "");
        ok(dialog);
        // An empty count is replaced by the least value, 3.
        assertEquals(3, count());

        dialog = pick(CIRCLE);
        type(dialog, R.id.eT_CountPoints, "500");
        dialog.findViewById(R.id.eT_CountPoints).performClick();
        // Clicking the field clamps 500 down to 100.
        assertEquals("100.0", text(dialog, R.id.eT_CountPoints));
        ok(dialog);
        assertEquals(100, count());
    }

    @Test
    public void squareBuilderTakesTheLeastForADash() {
        AlertDialog dialog = pick(SQUARE);
        type(dialog, R.id.eT_CountPoints, "-");
        ok(dialog);
        // The dash gives the least side; 16 is the area of that square, side 4.
        assertEquals(16.0, area(), 1e-9);
    }

    @Test
    public void rectangleBuilderClampsEachSide() {
        AlertDialog dialog = pick(RECTANGLE);
        assertEquals("6.0", text(dialog, R.id.eT_CountPoints_w));
        assertEquals("4.0", text(dialog, R.id.eT_CountPoints_h));
        dialog.findViewById(R.id.iB_plus_w).performClick();
        dialog.findViewById(R.id.iB_minus_h).performClick();
        assertEquals("7.0", text(dialog, R.id.eT_CountPoints_w));
        // Minus on the height does nothing at 4, while the width grows from 6 to 7, so the area is
        // 7 * 4 = 28.
        assertEquals("4.0", text(dialog, R.id.eT_CountPoints_h));
        ok(dialog);
        assertEquals(28.0, area(), 1e-9);

        dialog = pick(RECTANGLE);
        type(dialog, R.id.eT_CountPoints_w, "");
        type(dialog, R.id.eT_CountPoints_h, "500");
        ok(dialog);
        // The empty width and the oversized 500 height are both replaced by bounds, and their
        // product is 600.
        assertEquals(600.0, area(), 1e-9);
    }
}
