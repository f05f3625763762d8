/*
 * Robolectric tests for the points editor, which is opened through main menu item 0 on a freshly
 * started app. They use the User helpers to click, type into dialogs and read the app's polygon.
 * Every test starts from the seeded square (-3,-3), (-3,3), (3,3), (3,-3), in that order. They
 * check the editor's rows through its adapter and the committed polygon after OK, including CSV
 * copy and paste, the share popup and the local file list.
 */
package com.fentavik.polygonareacalculator;

import static com.fentavik.polygonareacalculator.User.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditPointsTest {
    private MainActivity main;
    private ActivityEditPoints edit;
    private View screen;

    /**
     * Runs before each test, so every test gets a new main activity and a new editor that holds
     * the four seeded points.
     */
    @Before
    public void openEditPoints() {
        main = start();
        menu(0);
        edit = follow(main, ActivityEditPoints.class);
        screen = edit.getWindow().getDecorView();
    }

    private ListView list() {
        return edit.findViewById(R.id.listViewPoints);
    }

    /**
     * Formats a row as number:x,y, so one string check covers both the row's number and its
     * coordinates.
     */
    private String row(int i) {
        LibPointAdapter.ItemEditPoint p = edit.pointAdapter.adapter.getItem(i);
        return p.number + ":" + p.x + "," + p.y;
    }

    /**
     * Opens the share popup, fires the chosen item, then idles so any work the item posts runs
     * before the asserts.
     */
    private void share(int item) {
        click(screen, R.id.imageButton_Share);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void selectAddDeleteEditAndOkApply() {
        // Selecting row 1 and pressing Add inserts (0,0) at index 2 and pushes (3,3) to row 3, so
        // the list now has five rows.
        shadowOf(list()).performItemClick(1);
        click(screen, R.id.imageButton_Add);
        assertEquals("2:0.0,0.0", row(2));
        assertEquals("3:3.0,3.0", row(3));

        shadowOf(list()).performItemClick(0);
        click(screen, R.id.imageButton_Del);
        assertEquals(4, edit.pointAdapter.adapter.getCount());
        // Deleting row 0 moves the old row 1 (-3,3) to the top, which is why x is still -3 here.
        assertEquals(-3.0, edit.pointAdapter.getItemEditPoint(0).x, 0);

        click(screen, R.id.imageButton_Edit);
        type(dialog(), R.id.editText_x, "-3");
        type(dialog(), R.id.editText_y, "-3");
        ok(dialog());
        assertEquals(-3.0, edit.pointAdapter.getItemEditPoint(0).y, 0);

        // OK finishes the editor and writes its rows into the app's polygon.
        click(screen, R.id.imageButton_OK);
        assertTrue(edit.isFinishing());
        // (-3, -3), (0, 0), (3, 3), (3, -3)
        assertEquals(4, count());
        // (0,0) lies on the line from (-3,-3) to (3,3), so the area is that of the triangle
        // (-3,-3), (3,3), (3,-3): 6 * 6 / 2 = 18.
        assertEquals(18.0, area(), 1e-9);
        assertEquals(0.0, x(1), 0);
    }

    @Test
    public void backWithChangesAsksFirst() {
        click(screen, R.id.imageButton_Add);
        // Because the added row is an unsaved change, Back shows a confirmation dialog instead of
        // finishing.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(edit.isFinishing());
        ok(dialog());
        assertTrue(edit.isFinishing());
        // Four points means that confirming the dialog dropped the added row rather than
        // committing it.
        assertEquals(4, count());
    }

    @Test
    public void copyAndPasteThePointsAsCsv() {
        click(screen, R.id.imageButton_Copy);
        ClipboardManager clipboard = (ClipboardManager) edit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("X,Y\r\n-3.0,-3.0\r\n-3.0,3.0\r\n3.0,3.0\r\n3.0,-3.0\r\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The header "y, x" names the columns in reverse order, so "1,2" becomes x 2, y 1. Paste
        // replaces all rows, leaving three.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "y, x\n1,2\n3,4\n5,6"));
        click(screen, R.id.imageButton_Paste);
        assertEquals(3, edit.pointAdapter.adapter.getCount());
        assertEquals("0:2.0,1.0", row(0));
        assertEquals("2:6.0,5.0", row(2));

        // The row "-,3" does not parse and is skipped. The rows left are renumbered, so (4,5)
        // becomes row 1.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "X,Y\n1,2\n-,3\n4,5"));
        click(screen, R.id.imageButton_Paste);
        assertEquals(2, edit.pointAdapter.adapter.getCount());
        assertEquals("1:4.0,5.0", row(1));
    }

    @Test
    public void shareMenuSendsAndOpensCsv() throws Exception {
        // Grants storage permission up front so the send item goes ahead without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share(R.id.pp_p_item1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The first attached file must hold exactly the CSV text of the editor's current rows.
        assertEquals(LibPointAdapter.getTextPoints(edit.pointAdapter),
                LibCSV.LoadTextFromFile(edit, files.get(0).getPath()));

        File csv = new File(edit.getCacheDir(), "in.csv");
        // A right triangle with legs 4 and 3 is written to the cache, so after loading and OK the
        // area must be 4 * 3 / 2 = 6.
        LibCSV.SaveTextToFile(edit, csv, "X,Y\r\n0,0\r\n4,0\r\n0,3\r\n");
        share(R.id.pp_p_item2);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds the picked file URI back into the editor's activity result, which loads it into
        // the rows.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        assertEquals(3, edit.pointAdapter.adapter.getCount());
        click(screen, R.id.imageButton_OK);
        assertEquals(6.0, area(), 1e-9);
    }

    @Test
    public void localFilesSaveOpenDeleteAndSend() {
        share(R.id.pp_p_item3);
        ListFileDlg files = follow(edit, ListFileDlg.class);
        View dlg = files.getWindow().getDecorView();
        // Item 3 opens the file list in save mode, which shows the name field and save button.
        assertEquals(View.VISIBLE, dlg.findViewById(R.id.frameLayoutSave).getVisibility());
        ((EditText) files.findViewById(R.id.editFileName)).setText("first");
        click(dlg, R.id.imageButtonSave);
        ((EditText) files.findViewById(R.id.editFileName)).setText("second");
        click(dlg, R.id.imageButtonSave);
        // The saved file holds the app's TextPoints string unchanged.
        assertEquals(app().TextPoints,
                LibCSV.LoadTextFromFile(files, LibFilePath.GetFileNameAppCsvs(files, "first.csv")));
        ListView list = files.findViewById(R.id.files);
        assertEquals(2, list.getCount());

        // The file order is not assumed; the test finds the row named "first" before deleting it.
        int first = "first".equals(files.getNameItem(list, 0)) ? 0 : 1;
        longPress(list, first);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.pp_f_item2, 0);
        idle();
        assertEquals(1, list.getCount());
        assertEquals("second", files.getNameItem(list, 0));

        longPress(list, 0);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.pp_f_item3, 0);
        // The send chooser is looked up on the main activity, not on the file dialog.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> sent = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("second.csv", new File(sent.get(0).getPath()).getName());

        share(R.id.pp_p_item4);
        ListFileDlg open = follow(edit, ListFileDlg.class);
        // Item 4 opens the same list in open mode, with the save frame GONE.
        assertEquals(View.GONE, open.findViewById(R.id.frameLayoutSave).getVisibility());
        // Emptying the rows first makes the later count of 4 show that the file's points were
        // loaded back.
        edit.pointAdapter.adapter.clear();
        ListView openList = open.findViewById(R.id.files);
        longPress(openList, 0);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.pp_f_item1, 0);
        assertTrue(open.isFinishing());
        assertEquals(4, edit.pointAdapter.adapter.getCount());
    }

    /**
     * Idles first so the list has laid out its child views, then calls the long-click listener
     * directly with that child.
     */
    private static void longPress(ListView list, int position) {
        idle();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }
}
