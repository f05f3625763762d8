/*
 * Shows the help screen from the activity_help layout and has no logic of its own.
 */
package com.fentavik.polygonareacalculator;

import android.app.Activity;
import android.os.Bundle;

public class ActivityHelp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
