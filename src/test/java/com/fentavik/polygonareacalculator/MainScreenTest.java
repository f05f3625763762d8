/*
 * Robolectric tests for the drawing page on a freshly started app. They use the User helpers to
 * press buttons, send touch events and read the polygon from the application object. The seeded
 * polygon is a 6 x 6 square centred on the origin, drawn at scale 0.3 with the origin at pixel
 * (300,300), so one unit is 30 px. The tests cover panning, pinch zoom, selecting and dragging
 * points, add and delete, the pad with its hold-to-repeat, typed coordinates, the side and figure
 * resize panels, panel visibility and switching pages.
 */
package com.fentavik.polygonareacalculator;

import static com.fentavik.polygonareacalculator.User.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void startApp() {
        main = start();
    }

    @Test
    public void firstStartSeedsTheSquare() {
        assertEquals(4, count());
        // A 6 x 6 square gives an area of 36 and a perimeter of 4 * 6 = 24.
        assertEquals(36.0, area(), 1e-9);
        assertEquals(24.0, LibGeometry.areaPerimeter(app().myPoints.areaPoints), 1e-9);
        assertTrue(app().myPoints.areaPoints.get(0).select);
    }

    @Test
    public void oneFingerPansAndTwoFingersZoom() {
        DrawLineValueVerHorClassMM drawing = drawing();
        touch(drawing, MotionEvent.ACTION_DOWN, 100, 100);
        touch(drawing, MotionEvent.ACTION_MOVE, 150, 130);
        touch(drawing, MotionEvent.ACTION_UP, 150, 130);
        // A one-finger drag of (50,30) px moves the origin from (300,300) to (350,330).
        assertEquals(350.0, drawing.getValuePosX(), 1e-6);
        assertEquals(330.0, drawing.getValuePosY(), 1e-6);

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100; at[0].y = 100; at[1].x = 200; at[1].y = 100;
        // Shifting pointer index 1 into the action marks this event as the second finger going
        // down.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 420;
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // 220 px more spread at the start scale 0.3 adds 220 / 1600
        assertEquals(0.3 + 220.0 / 1600, drawing.getScaleOfScale(), 1e-6);
    }

    @Test
    public void arrowsAndLongPressSelectAndDragMovesThePoint() {
        click(page0(), R.id.iBArrowNext);
        assertTrue(app().myPoints.areaPoints.get(1).select);
        click(page0(), R.id.iBArrowPrev);
        click(page0(), R.id.iBArrowPrev);
        // From point 1, Prev selects 0 and a second Prev wraps around to the last point, 3.
        assertTrue(app().myPoints.areaPoints.get(3).select);

        // point 2 (3, 3) is drawn at 300 * 0.3 px from the origin at (300, 300)
        DrawLineValueVerHorClassMM drawing = drawing();
        touch(drawing, MotionEvent.ACTION_DOWN, 390, 210);
        // Holding the finger for a second lets the long press fire and select the point under it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app().myPoints.areaPoints.get(2).select);
        touch(drawing, MotionEvent.ACTION_MOVE, 420, 180);
        touch(drawing, MotionEvent.ACTION_UP, 420, 180);
        // Moving 30 px right and 30 px up moves the point by one unit on each axis, at 30 px per
        // unit.
        assertEquals(4.0, x(2), 1e-9);
        assertEquals(4.0, y(2), 1e-9);
        // By the shoelace sum, (-3,-3), (-3,3), (4,4), (3,-3) gives |-18 - 24 - 24 - 18| / 2 = 42.
        assertEquals(42.0, area(), 1e-9);
    }

    @Test
    public void addPutsTheMidpointAfterTheSelectedPointAndDeleteRemovesIt() {
        click(page0(), R.id.iBAddPoint);
        assertEquals(5, count());
        // The midpoint of (-3,-3) and (-3,3) is (-3,0). It goes in right after the selected point
        // and becomes the selection.
        assertEquals(-3.0, x(1), 1e-9);
        assertEquals(0.0, y(1), 1e-9);
        assertTrue(app().myPoints.areaPoints.get(1).select);

        click(page0(), R.id.iBDelPoint);
        assertEquals(4, count());
        assertEquals(3.0, y(1), 1e-9);
        // Deleting the selected point moves the selection back to the previous point, and (-3,3)
        // returns to index 1.
        assertTrue(app().myPoints.areaPoints.get(0).select);
        drawing().addFromSelectPoint();
        assertEquals(-3.0, x(1), 1e-9);
        assertEquals(0.0, y(1), 1e-9);
        // the last point is never deleted
        for (int i = 0; i < 5; i++) click(page0(), R.id.iBDelPoint);
        assertEquals(1, count());
    }

    @Test
    public void padMovesTheSelectedPointAndRepeatsWhileHeld() throws Exception {
        // proportional step at scale 0.3: (int) (10 / 0.3) * 0.1 = 3.3 hundredths
        click(page0(), R.id.rl5RightBtn);
        assertEquals(-2.967, x(0), 1e-9);
        click(page0(), R.id.rl5BottomBtn);
        assertEquals(-3.033, y(0), 1e-9);

        View up = page0().findViewById(R.id.rl5TopBtn);
        up.performLongClick();
        // The sleep runs in real time so the held button can repeat; idle then runs the repeats
        // that were posted.
        Thread.sleep(300);
        idle();
        touch(up, MotionEvent.ACTION_UP, 1, 1);
        double held = y(0);
        // A single press moves y by 0.033, so y must have risen by more than two steps from -3.033
        // during the hold.
        assertTrue("held button repeats, y = " + held, held > -3.033 + 2 * 0.033);
        Thread.sleep(100);
        idle();
        // After the finger lifts, y must stay the same.
        assertEquals(held, y(0), 1e-9);

        // rebuilt while held (rotation): the old screen's button no longer repeats
        page0().findViewById(R.id.rl5TopBtn).performLongClick();
        main.recreate();
        Thread.sleep(50);
        idle();
        held = y(0);
        Thread.sleep(300);
        idle();
        // After recreate, the button held on the old screen must not keep moving the point.
        assertEquals(held, y(0), 1e-9);
    }

    @Test
    public void typedCoordinatesMoveTheSelectedPoint() {
        click(page0(), R.id.iBSetPointPos);
        AlertDialog dialog = dialog();
        type(dialog, R.id.editText_x, "1.5");
        type(dialog, R.id.editText_y, "-2.5");
        ok(dialog);
        assertEquals(1.5, x(0), 1e-9);
        assertEquals(-2.5, y(0), 1e-9);

        click(page0(), R.id.iBSetPointPos);
        type(dialog(), R.id.editText_y, "-");
        ok(dialog());
        // "-" does not parse, so y keeps its earlier value.
        assertEquals(-2.5, y(0), 1e-9);
    }

    @Test
    public void resizePanelChangesTheSelectedSideAndScalesThePolygon() {
        click(page0(), R.id.iBAddSize);
        // the side 0 -> 1 grows by (int) (10 / 0.3) / 5 hundredths, moving point 0
        assertEquals(-3.066, y(0), 1e-9);
        click(page0(), R.id.iBDelSizeR);
        // Shrinking the side from point 1's end moves y from 3 to 2.934, which brings the length
        // back to 6 (2.934 + 3.066).
        assertEquals(2.934, y(1), 1e-9);
        assertEquals(6.0, LibGeometry.lengthOfALine(x(0), y(0), x(1), y(1)) * 100, 1e-9);

        click(page0(), R.id.iBEditSize);
        AlertDialog dialog = dialog();
        assertEquals("6.0", ((android.widget.EditText) dialog.findViewById(R.id.editText_l)).getText().toString());
        type(dialog, R.id.editText_l, "8");
        ok(dialog);
        // The dialog length is measured from point 0: -3.066 + 8 = 4.934.
        assertEquals(4.934, y(1), 1e-9);
        click(page0(), R.id.iBEditSize);
        type(dialog(), R.id.editText_l, ".");
        ok(dialog());
        // "." does not parse, so the side is left unchanged.
        assertEquals(4.934, y(1), 1e-9);

        click(page0(), R.id.iBEditSize);
        dialog = dialog();
        ((CheckBox) dialog.findViewById(R.id.checkRSize)).setChecked(true);
        type(dialog, R.id.editText_l, "10");
        ok(dialog);
        // With checkRSize checked, point 0 moves instead: 4.934 - 10 = -5.066.
        assertEquals(-5.066, y(0), 1e-9);

        double before = area();
        click(page0(), R.id.iBAddSizeFig);
        // Each figure step scales both axes by 1%, so the area changes by 1.01² per press up and
        // 0.99² per press down.
        assertEquals(before * 1.01 * 1.01, area(), 1e-3);
        click(page0(), R.id.iBDelSizeFig);
        click(page0(), R.id.iBDelSizeFig);
        assertEquals(before * 0.99 * 0.99, area(), 1e-3);
        click(page0(), R.id.iBCloseSizeFig);
        // The close button brings the polygon back to the area it had before the figure resize.
        assertEquals(before, area(), 1e-9);
    }

    @Test
    public void panelsShowAndHide() {
        View tools = page0().findViewById(R.id.rl5Btn);
        View resize = page0().findViewById(R.id.rlResize);
        View mainPanel = page0().findViewById(R.id.frMainPanel);

        longClick(page0(), R.id.iBSetPointPos);
        // The first long press on the position button leaves both the pad and the resize panel
        // hidden; the second shows the resize panel.
        assertEquals(View.INVISIBLE, tools.getVisibility());
        assertEquals(View.INVISIBLE, resize.getVisibility());
        longClick(page0(), R.id.iBSetPointPos);
        assertEquals(View.VISIBLE, resize.getVisibility());
        click(page0(), R.id.iBClose5Btn);
        assertEquals(View.INVISIBLE, tools.getVisibility());
        click(page0(), R.id.iBCloseSize);
        assertEquals(View.INVISIBLE, resize.getVisibility());

        click(page0(), R.id.iB_arrow_maineMenu);
        // The arrow button toggles the main panel between GONE and VISIBLE.
        assertEquals(View.GONE, mainPanel.getVisibility());
        click(page0(), R.id.iB_arrow_maineMenu);
        assertEquals(View.VISIBLE, mainPanel.getVisibility());
    }

    @Test
    public void mainMenuOnBothPagesAndLongPressSwitchesPage() {
        ViewPager pager = main.findViewById(R.id.viewPager);
        click(page0(), R.id.iBMainMenu);
        assertTrue(dialog().isShowing());
        // The main menu dialog shows the same six items from either page.
        assertEquals(6, dialog().getListView().getCount());
        dialog().dismiss();

        longClick(page0(), R.id.iBMainMenu);
        // A long press on the menu button switches to the other page.
        assertEquals(1, pager.getCurrentItem());
        click(page1(), R.id.iB2MainMenu);
        assertTrue(dialog().isShowing());
        assertEquals(6, dialog().getListView().getCount());
        dialog().dismiss();
        longClick(page1(), R.id.iB2MainMenu);
        assertEquals(0, pager.getCurrentItem());

        main.set1Page();
        click(page1(), R.id.button_to_0);
        assertEquals(0, pager.getCurrentItem());
    }
}
