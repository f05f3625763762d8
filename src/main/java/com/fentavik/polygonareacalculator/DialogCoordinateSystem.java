/*
 * Asks the user to pick one of two coordinate systems, coded 0 and 1, using two check boxes that
 * act as a pair: clicking either one checks it and unchecks the other. The given code preselects
 * the matching box. OK reports the chosen code through the callback, and Cancel reports nothing.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

public class DialogCoordinateSystem {

    public interface OnSetCoordinateSystem {
        void onSet(int coordinate_system);
    }

    public static void setCoordinateSystem(Activity activity, int coordinate_system, final OnSetCoordinateSystem onSetCoordinateSystem) {
        LayoutInflater li = activity.getLayoutInflater();

        View promptsView = li.inflate(R.layout.dialog_coordinate_system, null);

        final CheckBox checkBox_psk = promptsView.findViewById(R.id.checkBox_psk);
        final CheckBox checkBox_msk = promptsView.findViewById(R.id.checkBox_msk);

        // Any code other than 0 or 1 leaves both boxes as the layout defines them.
        if (coordinate_system == 0){
            checkBox_psk.setChecked(true);
            checkBox_msk.setChecked(false);
        }
        if (coordinate_system == 1){
            checkBox_psk.setChecked(false);
            checkBox_msk.setChecked(true);
        }

        checkBox_psk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked box is forced to checked, so a second click cannot clear it, and the
                // other box is set to its opposite.
                checkBox_psk.setChecked(true);
                checkBox_msk.setChecked(!checkBox_psk.isChecked());
            }});
        checkBox_msk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox_msk.setChecked(true);
                checkBox_psk.setChecked(!checkBox_msk.isChecked());
            }});

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        dialog.setTitle(libResources.getResString(activity, R.string.Select_a_coordinate_system));

        dialog.setView(promptsView);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onSetCoordinateSystem!=null) {
                    // onSet runs once for each checked box. With exactly one box checked it fires
                    // once; with none checked it does not fire.
                    if (checkBox_psk.isChecked()) {
                        onSetCoordinateSystem.onSet(0);
                    }
                    if (checkBox_msk.isChecked()) {
                        onSetCoordinateSystem.onSet(1);
                    }
                }
            }
        });
        dialog.setNegativeButton(libResources.getResString(activity, R.string.Cancel),null);
        dialog.show();
    }

}
