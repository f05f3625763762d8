/*
 * Shows a plain AlertDialog titled with the given message. OK calls the callback with true, while
 * Cancel only dismisses the dialog, so the callback never receives false from here.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class YesNoDialogFragment {

    public static void setPointPos(Activity activity, String message, OnSetPointPos onSetPointPos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(message);

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onSetPointPos != null)
                            onSetPointPos.onSet(true);
                    }
                }
        );
        // A null listener makes this button just close the dialog.
        builder.setNegativeButton(libResources.getResString(activity, R.string.Cancel), null);

        builder.show();
    }

    public interface OnSetPointPos {
        void onSet(Boolean yes);
    }
}
