/*
 * Shows an AlertDialog that asks for a count between min_value and max_value, with minus and plus
 * buttons that step the field by one. Field text is parsed as a float, with empty text or a lone
 * ".", "-" or "," treated as the lower bound, and then clamped to the range. OK passes true and
 * the clamped value to OnSetPointPos; Cancel closes without calling back. It is a plain helper
 * class, not a Fragment.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public class BuildCircleDialogFragment {

    /**
     * Truncates the parsed value to an int before adding change and clamping; e.g. text "7.8" with
     * change +1 and range 3..100 gives 8, written back as "8.0". The field is rewritten only when
     * clamping changed the value or forceUpdate is set, so a plain tap leaves in-range text alone.
     */
    private static void setValue(final EditText eT, int change, int min_value, int max_value, Boolean forceUpdate){

        String SValue = eT.getText().toString();
        if (SValue.equals("")) {SValue = String.valueOf(min_value);};
        if (SValue.equals(".")) {SValue = String.valueOf(min_value);};
        if (SValue.equals("-")) {SValue = String.valueOf(min_value);};
        if (SValue.equals(",")) {SValue = String.valueOf(min_value);};
        int i_value = (int) (Float.parseFloat(SValue));
        i_value = i_value + change;

        float i_value_corr = checkValue( (float) i_value, min_value, max_value );

        if ((i_value != i_value_corr) | (forceUpdate)) {eT.setText(String.valueOf(i_value_corr));}

    }

    /**
     * Unlike setValue it keeps the fraction, so "7.8" comes back as 7.8 when in range. Text that
     * Float.parseFloat rejects throws NumberFormatException.
     */
    private static float getValue(final EditText eT, int base_value, int max_value){
        float rv;
        String SValue = eT.getText().toString();
        if (SValue.equals("")) {SValue = String.valueOf(base_value);};
        if (SValue.equals(".")) {SValue = String.valueOf(base_value);};
        if (SValue.equals("-")) {SValue = String.valueOf(base_value);};
        if (SValue.equals(",")) {SValue = String.valueOf(base_value);};
        rv = Float.parseFloat(SValue);
        rv = checkValue(rv, base_value, max_value);
        return rv;
    }

    /**
     * Clamps into the range from min_value to max_value; e.g. 150 with range 3..100 becomes 100,
     * and 1 becomes 3.
     */
    private static float checkValue(float i_value, int min_value, int max_value) {
        if (i_value < (float)min_value){i_value = (float)min_value;}
        if (i_value > (float)max_value) {i_value = (float) max_value;}
        return i_value;
    }

    public static void setPointPos(final Activity activity,
                                   String Title,
                                   final int min_value,
                                   final int max_value,
                                   final OnSetPointPos onSetPointPos)
    {
        final View viewInflated = activity.getLayoutInflater().inflate(R.layout.dialog_build_circul, null);

        final EditText eT_CountPoints = viewInflated.findViewById(R.id.eT_CountPoints);
        eT_CountPoints.setText(String.valueOf(min_value));
        eT_CountPoints.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                setValue(eT_CountPoints, 0, min_value, max_value, false);
            }
        });

        ImageButton iB_minus = viewInflated.findViewById(R.id.iB_minus);
        iB_minus.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                setValue(eT_CountPoints, -1, min_value, max_value, true);
            }
        });

        ImageButton iB_plus = viewInflated.findViewById(R.id.iB_plus);
        iB_plus.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                setValue(eT_CountPoints, 1, min_value, max_value, true);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(Title);
        builder.setView(viewInflated);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (onSetPointPos != null) {
                    onSetPointPos.onSet(true, getValue(eT_CountPoints, min_value, max_value));
                }
            }
        });
        builder.setNegativeButton(libResources.getResString(activity, R.string.Cancel), null);
        builder.show();
    }

    public interface OnSetPointPos {
        void onSet(Boolean yes_no, float value);
    }

}
