/*
 * Copies plain text to the system clipboard and reads plain text back from it.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;

public class LibClipboard {

    public static void copyText(Activity activity, String msg){
        // Below API 11 only the older, text-only ClipboardManager exists; on newer versions the
        // text is stored as a ClipData with the label "text".
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(activity.getBaseContext().CLIPBOARD_SERVICE);
            clipboard.setText(msg);
        }else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(activity.getBaseContext().CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", msg);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Returns the text of the first clip item, or "" when the clipboard is empty or that item
     * holds no text, such as an item that carries only a URI.
     */
    public static String pasteText(Activity activity) {
        String text ="";
        //текущий буфер
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence str_title = clip.getItemAt(0).getText();
            if (str_title != null) {
                text = str_title.toString();
            }
        }
        return text;
    }

}
