/*
 * Opens a share chooser for an ACTION_SEND_MULTIPLE intent carrying a subject, text and, only when
 * the path exists, that file as a file Uri; any exception is shown as a long toast.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class LibIntent {

    public final static void SendFile(Activity activity, String subj, String text, String filepath) {
        try {
            String eMail = "";
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setType("application/xml");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, eMail);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subj);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

            File root = new File(filepath);
            // A missing file still opens the chooser, just without an attachment.
            if (root.exists()) {
                ArrayList<Uri> uris = new ArrayList<Uri>();
                uris.add(Uri.fromFile(root));
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            // The chooser title comes from the Sending_data string resource.
            activity.startActivity(Intent.createChooser(emailIntent,
                    libResources.getResString(activity, R.string.Sending_data)));
        }
        catch (Exception e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }

    }


}
