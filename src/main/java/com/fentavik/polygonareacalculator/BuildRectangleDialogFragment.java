/*
 * Shows a dialog for entering a width and a height, each with a text field and minus and plus
 * buttons that step it by one. Each field is held between its own minimum and the shared maximum
 * by checkValue. setValue handles the button and field clicks, and getValue reads both fields when
 * OK is pressed, so the callback receives clamped numbers. Cancel closes the dialog without
 * calling back.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public class BuildRectangleDialogFragment {

    /**
     * Parses the field, adds dv, clamps the sum, and rewrites the field only when clamping changed
     * the number or fok forces it; the single | evaluates both sides. Empty text, a lone "." or a
     * lone "-" count as MinCount; any other text that Float.parseFloat rejects is not caught here.
     * Example: field "5.0", dv 1, range 1 to 5 gives 6, clamped to 5, so the field shows "5.0"
     * again.
     */
    private static void setValue(EditText et, float dv, float MinCount, float MaxCount, Boolean fok){
        String str_count_points = et.getText().toString();
        if(str_count_points.equals("")) str_count_points = String.valueOf(MinCount);
        if(str_count_points.equals(".")) str_count_points = String.valueOf(MinCount);
        if(str_count_points.equals("-")) str_count_points = String.valueOf(MinCount);

        float count_points = Float.parseFloat(str_count_points);
        count_points+=dv;

        float count_points_to = checkValue(count_points, MinCount, MaxCount);
        if(count_points != count_points_to |fok){
            et.setText(String.valueOf(count_points_to));
        }
    }

    /**
     * Uses the same parsing as setValue but only reads: it returns the clamped number and leaves
     * the field untouched.
     */
    private static float getValue(EditText et, float MinCount, float MaxCount){
        String str_count_points = et.getText().toString();
        if(str_count_points.equals("")) str_count_points = String.valueOf(MinCount);
        if(str_count_points.equals(".")) str_count_points = String.valueOf(MinCount);
        if(str_count_points.equals("-")) str_count_points = String.valueOf(MinCount);

        return checkValue(Float.parseFloat(str_count_points), MinCount, MaxCount);
    }

    public interface OnSetPointPos {
        void onSet(Boolean ok, float w, float h);
    }

    /**
     * The w and h fields start at their minimums and MaxCount caps both. The callback's ok is
     * always true, because only the OK button calls it.
     */
    public static void setPointPos(Activity activity, String title, float MinCount_w, float MinCount_h, float MaxCount, final OnSetPointPos onSetPointPos)
    {

        LayoutInflater inflater = activity.getLayoutInflater();
        View LTLayout = inflater.inflate(R.layout.dialog_build_rectangle, null);

        final EditText eT_CountPoints_w = LTLayout.findViewById(R.id.eT_CountPoints_w);
        eT_CountPoints_w.setText(String.valueOf(MinCount_w));
        // These are final copies so that the anonymous listeners below can capture the bounds.
        final float f_min_w, f_max;
        f_min_w = MinCount_w;
        f_max = MaxCount;

        // Tapping the field uses a step of 0 and no forcing, so the text is rewritten only when it
        // is out of range.
        eT_CountPoints_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(eT_CountPoints_w, 0, f_min_w, f_max, false);
            }});

        ImageButton iB_minus_w = LTLayout.findViewById(R.id.iB_minus_w);
        // Button steps pass fok true, so the field is rewritten in float form even inside the
        // range; for example, "3" becomes "4.0".
        iB_minus_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(eT_CountPoints_w, -1, f_min_w, f_max, true);
            }});
        ImageButton iB_plus_w = LTLayout.findViewById(R.id.iB_plus_w);
        iB_plus_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(eT_CountPoints_w, 1, f_min_w, f_max, true);
            }});

        final EditText eT_CountPoints_h = LTLayout.findViewById(R.id.eT_CountPoints_h);
        eT_CountPoints_h.setText(String.valueOf(MinCount_h));
        final float f_min_h;
        f_min_h = MinCount_h;
        eT_CountPoints_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(eT_CountPoints_h, 0, f_min_h, f_max, false);
            }});

        ImageButton iB_minus_h = LTLayout.findViewById(R.id.iB_minus_h);
        iB_minus_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(eT_CountPoints_h, -1, f_min_h, f_max, true);
            }});
        ImageButton iB_plus_h = LTLayout.findViewById(R.id.iB_plus_h);
        iB_plus_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue(eT_CountPoints_h, 1, f_min_h, f_max, true);
            }});

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);

        dialog.setView(LTLayout);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onSetPointPos != null) {
                        // Both values are clamped again here, because typed text may be outside
                        // the range when OK is pressed.
                        onSetPointPos.onSet(true, getValue(eT_CountPoints_w, f_min_w, f_max), getValue(eT_CountPoints_h, f_min_h, f_max));
                }
            }
        });

        // With a null listener, Cancel only dismisses the dialog.
        dialog.setNegativeButton(libResources.getResString(activity, R.string.Cancel), null);

        dialog.show();
    }

    /**
     * Raises a value below min to min, then caps it at max. For example, with a range of 1 to 5, 0
     * gives 1 and 7 gives 5.
     */
    private static float checkValue(float value, float min, float max){
        if (value<min) value = min;
        if (value>max) return max;
        return value;
    };
}
