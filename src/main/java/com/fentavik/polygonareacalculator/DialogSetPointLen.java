/*
 * Asks for a segment length as a Double, plus a resize check box. The field is prefilled with the
 * current length, and OK passes the parsed length and the box state to the callback.
 */
package com.fentavik.polygonareacalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

public class DialogSetPointLen {

    public interface OnSetPointLen {
        void onSet(Double value, Boolean ResizePolygon_Size);
    }

    public static void setPointLen(Fragment fragment, Double value, final OnSetPointLen onSetPointLen) {
        LayoutInflater li = fragment.getLayoutInflater(null);
        View promptsView = li.inflate(R.layout.dialog_set_point_len, null);
        final EditText editText_l = promptsView.findViewById(R.id.editText_l);
        final CheckBox checkRSize = promptsView.findViewById(R.id.checkRSize);

        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        dialog.setTitle(libResources.getResString(fragment.getContext(), R.string.Set_the_length_of_the_segment));
        dialog.setView(promptsView);

        // A null value shows as the text "null", which fails to parse on OK unless the user edits
        // it.
        editText_l.setText(String.valueOf(value));

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String str = String.valueOf(editText_l.getText());
                if ((str.equals(null)) == true) {
                    str = "0.00";
                }
                // An empty field counts as 0.0. Other text that is not a number, such as a lone "-"
                // or ".", is rejected: onSet is not reached.
                if (str.equals("")) {
                    str = "0.00";
                }
                Double len;
                try {
                    // Double.valueOf accepts forms such as "12.5", "-3" or "1e2" and ignores
                    // surrounding spaces. If parsing fails, the dialog closes without a callback.
                    len = Double.valueOf(str);
                } catch (NumberFormatException e) {
                    return;
                }

                if (onSetPointLen != null) {
                    // The check box is read when OK is pressed and passed as ResizePolygon_Size.
                    onSetPointLen.onSet(len, checkRSize.isChecked());
                }
            }
        });
        dialog.setNegativeButton(libResources.getResString(fragment.getContext(), R.string.Cancel), null);
        dialog.show();
    }
}
