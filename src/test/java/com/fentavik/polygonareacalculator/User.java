/*
 * Static helpers that drive MainActivity under Robolectric as a user would. launch() clears the
 * settings singleton and builds the activity through its start-up steps; page0() and page1() reach
 * the two fragment views through the AppClass application. click, longClick, menu and ok each let
 * the main looper run 100 ms afterwards, so posted work is done before the next step reads state.
 * x, y, count and area read the application's current point list.
 */
package com.fentavik.polygonareacalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Drives the app the way a user does, for the tests. */
final class User {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private User() { }

    /** A fresh start, as a new process has it: settings at their defaults. */
    static ActivityController<MainActivity> launch() {
        // Without clearing mInstance, a previous test's settings would carry into this start.
        ReflectionHelpers.setStaticField(AppSettingsSingleton.class, "mInstance", null);
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static MainActivity start() {
        return launch().get();
    }

    static AppClass app() {
        return (AppClass) RuntimeEnvironment.getApplication();
    }

    static View page0() {
        return app().fragment0.fragment.getView();
    }

    static View page1() {
        return app().fragment1.fragment.getView();
    }

    static DrawLineValueVerHorClassMM drawing() {
        // The drawing view is the first child of the f1Val1 container on page 0.
        return (DrawLineValueVerHorClassMM) ((ViewGroup) page0().findViewById(R.id.f1Val1)).getChildAt(0);
    }

    static void idle() {
        // Runs main-looper tasks due within the next 100 ms, such as delayed layout or dialog
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void longClick(View root, int id) {
        root.findViewById(id).performLongClick();
        idle();
    }

    /** Opens the main menu from page 0 and picks the item at index. */
    static void menu(int index) {
        click(page0(), R.id.iBMainMenu);
        // The click on the menu button must have shown a dialog; otherwise this picks from an
        // older dialog or none.
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Sets the text without idling, so ok() is what runs the dialog's logic.
     */
    static void type(AlertDialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The activity that the last startActivity of from asked for, started as the phone does. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second follow takes the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now, with meta state 0; recycle returns the event to the
        // pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static double x(int i) {
        // Load coordinates of point i; i must be below count().
        return app().myPoints.areaPoints.get(i).get_load_x();
    }

    static double y(int i) {
        return app().myPoints.areaPoints.get(i).get_load_y();
    }

    static int count() {
        return app().myPoints.areaPoints.size();
    }

    static double area() {
        // Area of the application's current point list, the same computation the rules test
        // checks.
        return LibGeometry.areaPolygon(app().myPoints.areaPoints);
    }
}
