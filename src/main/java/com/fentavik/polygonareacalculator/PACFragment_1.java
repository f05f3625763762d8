/*
 * Settings page that copies values from AppSettingsSingleton into check boxes and a step field,
 * and writes each change straight back to that singleton. onCreateView inflates the layout,
 * registers this fragment on the application object, loads current settings into the controls and
 * wires their listeners. setControls later re-reads the singleton to resync the show-number,
 * size-length, point and proportional-sizing controls. Navigation goes through App.mainActivity: a
 * tap on the menu button opens a context menu, while a long press on it or a tap on button_to_0
 * calls set0Page. The step value is stored only on an editor action, not on each keystroke.
 */
package com.fentavik.polygonareacalculator;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PACFragment_1 extends Fragment {
    private static final String ARG_SECTION_NUMBER = "PACFragment_0";

    private AppClass App;
    private ImageButton iBMainMenu;
    private Button button_to_0;
    private CheckBox
            cBoxShowNumber,
            cBoxShowSizeLen,
            cBoxShowPoint,
            checkBoxSizeProportionally,
            cBoxLockOrientation,
            checkBoxGEO;
    private EditText editTextStepChange;
    private TextView textViewStepChange;

    public PACFragment_1() { }
    /**
     * Stores 1 under ARG_SECTION_NUMBER in the arguments; nothing in this class reads it back.
     */
    public static PACFragment_1 newInstance() {
        PACFragment_1 fragment_ = new PACFragment_1();
        Bundle args_ = new Bundle();
        args_.putInt(ARG_SECTION_NUMBER, 1);
        fragment_.setArguments(args_);
        return fragment_;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pac_1, container, false);
        // getActivity() is non-null during onCreateView, and the cast throws ClassCastException
        // unless the application object is an AppClass.
        App = ((AppClass) this.getActivity().getApplication());
        // Publishing this instance on the application object is how outside code reaches
        // setControls.
        App.fragment1.fragment = this;

        cBoxShowNumber = rootView.findViewById(R.id.cBoxShowNumber);
        AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
        cBoxShowNumber.setChecked(appSet.getShowNumber());
        cBoxShowNumber.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
                appSet.setShowNumber(cBoxShowNumber.isChecked());
            }
        });

        // This box and cBoxShowPoint get no checked state here; setControls sets both from the
        // singleton.
        cBoxShowSizeLen = rootView.findViewById(R.id.cBoxShowSizeLen);
        cBoxShowSizeLen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
                appSet.setShowSizeLen(cBoxShowSizeLen.isChecked());
            }
        });

        cBoxShowPoint = rootView.findViewById(R.id.cBoxShowPoint);
        cBoxShowPoint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
                appSet.showPoint = cBoxShowPoint.isChecked();
            }
        });

        checkBoxSizeProportionally = rootView.findViewById(R.id.checkBoxSizeProportionally);
        // A checked box disables the step label and field; the click handler and setControls both
        // keep that pairing.
        checkBoxSizeProportionally.setChecked(appSet.boxSizeProportionally);
        checkBoxSizeProportionally.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
                appSet.boxSizeProportionally = checkBoxSizeProportionally.isChecked();
                // These two fields are assigned further down in onCreateView; the reference works
                // because clicks arrive only after onCreateView has returned.
                textViewStepChange.setEnabled(!checkBoxSizeProportionally.isChecked());
                editTextStepChange.setEnabled(!checkBoxSizeProportionally.isChecked());
            }
        });

        cBoxLockOrientation = rootView.findViewById(R.id.cBoxLockOrientation);
        cBoxLockOrientation.setChecked(appSet.lockOrientation);
        cBoxLockOrientation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
                appSet.lockOrientation = cBoxLockOrientation.isChecked();
                // The flag is stored before setOrientation is called, so any read of the singleton
                // inside that call sees the new value.
                App.mainActivity.setOrientation();
            }
        });

        checkBoxGEO = rootView.findViewById(R.id.checkBoxGEO);
        checkBoxGEO.setChecked(appSet.geo);
        checkBoxGEO.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
                appSet.geo = checkBoxGEO.isChecked();
            }
        });

        textViewStepChange = rootView.findViewById(R.id.textViewStepChange);
        editTextStepChange = rootView.findViewById(R.id.editTextStepChange);
        // Shows the stored float as text, so 2.5f appears as "2.5".
        editTextStepChange.setText(String.valueOf(appSet.stepChange));
        // Runs on an editor action such as Done. Empty text stores 0, and other text is parsed as
        // a float, so "2.5" stores 2.5f; text that is not a number keeps the step. Returning false
        // leaves the event unconsumed, so the keyboard's default action still runs.
        editTextStepChange.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
                String tmp = editTextStepChange.getText().toString();
                if (tmp.equals(""))
                    appSet.stepChange = (float)0.0;
                else {
                    try {
                        appSet.stepChange = Float.valueOf(tmp);
                    } catch (NumberFormatException e) {
                        // the step stays as it was
                    }
                }
                return false;
            }
        });


        iBMainMenu = rootView.findViewById(R.id.iB2MainMenu);
        iBMainMenu.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Opens, through the activity, the context menu registered for this button further
                // down.
                App.mainActivity.openContextMenu(iBMainMenu);
            }
        });

        iBMainMenu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                App.mainActivity.set0Page();
                // Returning true consumes the long press, so the registered context menu does not
                // also open from it.
                return true;
            }
        });

        // Registration would make a long press open the menu by default; the long-click listener
        // above takes that gesture instead.
        registerForContextMenu(iBMainMenu);

        button_to_0 = rootView.findViewById(R.id.button_to_0);
        button_to_0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                App.mainActivity.set0Page();
            }
        });




        return rootView;
    }

    /**
     * Must run only after onCreateView, because the view fields it uses are null until then.
     */
    public void setControls(){
        AppSettingsSingleton appSet = AppSettingsSingleton.getInstance();
        cBoxShowNumber.setChecked(appSet.getShowNumber());
        cBoxShowSizeLen.setChecked(appSet.getShowSizeLen());
        cBoxShowPoint.setChecked(appSet.showPoint);

        checkBoxSizeProportionally.setChecked(appSet.boxSizeProportionally);
        // Enabled state is the inverse of proportional sizing, matching the click handler.
        textViewStepChange.setEnabled(!appSet.boxSizeProportionally);
        editTextStepChange.setEnabled(!appSet.boxSizeProportionally);
    }

}
