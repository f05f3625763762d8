/*
 * Robolectric walk through the folder browser activity. It starts at "/", enters the first folder
 * row, and goes back up. It checks that an unlistable path shows an empty list, then picks the
 * folder again. Go must finish the browser with RESULT_OK and the folder path in the "url" extra.
 */
package com.fentavik.polygonareacalculator;

import static com.fentavik.polygonareacalculator.User.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderBrowserTest {
    @Test
    public void walkFoldersBackUpAndGoReturnsTheFolder() {
        FindFileDlg browser = Robolectric.buildActivity(FindFileDlg.class).setup().get();
        TextView path = browser.findViewById(R.id.textPath);
        ListView list = browser.findViewById(R.id.files);
        assertEquals("/", path.getText().toString());

        int folder = 0;
        while (!browser.ArrayDir.get(folder).isDir) folder++;
        String name = browser.ArrayDir.get(folder).name;
        shadowOf(list).performItemClick(folder);
        assertEquals("/" + name + "/", path.getText().toString());

        browser.onClickBack(null);
        assertEquals("/", path.getText().toString());
        // a folder that can't be listed shows no rows
        browser.path = "/no such folder/x/";
        browser.onClickBack(null);
        assertEquals(0, list.getCount());
        // A second Back returns to "/", so the saved row index points to the same folder again.
        browser.onClickBack(null);
        shadowOf(list).performItemClick(folder);
        browser.onClickGo(null);
        idle();
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals("/" + name + "/", shadowOf(browser).getResultIntent().getStringExtra("url"));
    }
}
