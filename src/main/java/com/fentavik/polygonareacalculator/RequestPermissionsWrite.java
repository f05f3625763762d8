/*
 * Checks WRITE_EXTERNAL_STORAGE for the main activity, asks for it if missing, and returns whether
 * it is held. Because the request is asynchronous, the re-check right after it reflects the state
 * from before the user answers. The result comes back through the activity's permission callback
 * with request code 1.
 */
package com.fentavik.polygonareacalculator;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class RequestPermissionsWrite {
    private static AppClass app;

    public static Boolean requestMultiplePermissions(Activity activity) {
        Boolean result = true;
        // The activity argument only leads to the application; the check and the request both use
        // app.mainActivity.
        app = (AppClass)activity.getApplication();
        MainActivity ctx = app.mainActivity;
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ctx,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            result = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    !=PackageManager.PERMISSION_GRANTED
                    ?
                    false
                    :
                    true;
        }
        return result;
    }
}
