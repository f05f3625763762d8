/*
 * Asks for a point's X and Y in two text fields prefilled with the current coordinates. On OK it
 * passes the parsed pair to the callback; Cancel passes nothing.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class DialogSetPointPos {

    public interface OnSetPointPos {
        void onSet(Double Xpos, Double Ypos);
    }

    /**
     * Prefills X and Y. OK parses both before calling onSet, so text that fails to parse in either
     * field is rejected and no point is reported.
     */
    public static void setPointPos(Activity activity, Double Xpos, Double Ypos, final OnSetPointPos onSetPointPos) {
        LayoutInflater li = activity.getLayoutInflater();
        View promptsView = li.inflate(R.layout.dialog_set_point_pos, null);
        final EditText editText_x = promptsView.findViewById(R.id.editText_x);
        final EditText editText_y = promptsView.findViewById(R.id.editText_y);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(libResources.getResString(activity, R.string.Set_the_coordinates_of_the_point));
        dialog.setView(promptsView);

        // String.valueOf on a null Double prefills the text "null", which fails to parse unless
        // the user replaces it.
        editText_x.setText(String.valueOf(Xpos));
        editText_y.setText(String.valueOf(Ypos));

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String Xx = String.valueOf(editText_x.getText());
                if ((Xx.equals(null)) == true) Xx = "0.00";
                // An empty field counts as 0.0, so clearing only X reports the point (0.0, y).
                if (Xx.equals("")) Xx = "0.00";
                String Yy = String.valueOf(editText_y.getText());
                if ((Yy.equals(null)) == true) Yy = "0.00";
                if (Yy.equals("")) Yy = "0.00";
                Double x_f, y_f;
                try {
                    // Both parses share one try block: if X fails, Y is not parsed, and either
                    // failure closes the dialog without a callback. Example: X "1.5" and Y "" give
                    // (1.5, 0.0).
                    x_f = Double.valueOf(Xx);
                    y_f = Double.valueOf(Yy);
                } catch (NumberFormatException e) {
                    return;
                }
                if (onSetPointPos != null) {
                    onSetPointPos.onSet(x_f, y_f);
                }
            }
        });
        dialog.setNegativeButton(libResources.getResString(activity, R.string.Cancel), null);
        dialog.show();
    }
}
