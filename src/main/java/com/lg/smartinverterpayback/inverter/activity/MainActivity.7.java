package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

    private LinearLayout layer_step5;
    private LinearLayout step5_indo;

    private EditText edit_none_select_1;
    private EditText edit_none_select_2;
    private TextView txt_none_select_unit_1;
    private TextView txt_none_select_unit_1_1;
    private TextView txt_none_select_unit_1_2;
    private TextView txt_none_select_unit_1_3;

    private ImageView ivUnitChange;
    private ImageView ivUnitChange_1;
    private ImageView ivUnitChange_2;
    private ImageView ivUnitChange_3;
    private CheckBox cb_cooling;
    private SharedPreferences prefs;
    private String strBtu = "0";
    @Override
    protected void onResume() {
        super.onResume();

        if (layer_step5.getVisibility() == View.VISIBLE) {
            // Returning here also skips the step5_indo labels below.
            if (ivUnitChange == null) {
                return;
            }
            // The Btu/h-W suffix is used only when the stored flag is true. A missing key gives
            // W/W.
            String strUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";
            if (ivUnitChange.isSelected()) {
                txt_none_select_unit_1.setText("EER " + strUnit);
            } else {
                // Capacities below 65000 are labelled SEER and larger ones IEER. The default "0"
                // gives SEER, and a non-integer strBtu throws NumberFormatException.
                txt_none_select_unit_1.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }
        }
        if ((step5_indo != null) && step5_indo.getVisibility() == View.VISIBLE) {
            if (ivUnitChange_1 == null) {
                return;
            }
            String strUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";
            if (ivUnitChange_1.isSelected()) {
                txt_none_select_unit_1_1.setText("EER " + strUnit);
            } else {
                txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }

            // A missing selector leaves this label and every later one unchanged.
            if (ivUnitChange_2 == null) {
                return;
            }
            if (ivUnitChange_2.isSelected()) {
                txt_none_select_unit_1_2.setText("EER " + strUnit);
            } else {
                txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }

            if (ivUnitChange_3 == null) {
                return;
            }
            if (ivUnitChange_3.isSelected()) {
                txt_none_select_unit_1_3.setText("EER " + strUnit);
            } else {
                txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }
        }
    }

    /**
     * Checks the first input against the range for the current mode and unit, shows a toast and
     * returns focus to that field when it is out of range, and returns true when it passes or no
     * range applies.
     */
    private Boolean makeToast152() {

        String string = edit_none_select_1.getText().toString();
        String message = "";
        // Empty text becomes 0, which is below every range, so it always gives a message.
        // Non-numeric text throws NumberFormatException.
        Float value_1 = Float.parseFloat(string == null || string.equals("") ? "0" : string);

        boolean mIsBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false);

        boolean mIsTueCooling = ivUnitChange.isSelected();
        ivUnitChange_1.isSelected();
        ivUnitChange_2.isSelected();
        ivUnitChange_3.isSelected();

        if (mIsTueCooling && mIsBtuUnit) {
            if (!(6.82 <= value_1 && value_1 <= (17.06))) {
                message = "Input EER(Btu/h-W) Value between 6.82 to 17.06";
            }
        } else if (!mIsTueCooling && !mIsBtuUnit) {
            if (!(2.67 <= value_1 && value_1 <= (4.19))) {
                message = "Input SEER(W/W) Value between 2.67 to 4.19";
            }
        } else if (!mIsTueCooling && mIsBtuUnit) {
            if (!(9.11 <= value_1 && value_1 <= (14.29))) {
                message = "Input SEER(Btu/h-W) Value between 9.11 to 14.29";
            }
        } else if (!cb_cooling.isChecked()) {
            if (!(2.00 <= value_1 && value_1 <= (5.00))) {
                message = "Input EER(W/W) Value between 2.00 to 5.00";
            }
        }

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            edit_none_select_1.requestFocus();
            edit_none_select_2.clearFocus();
        }

        return TextUtils.isEmpty(message);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

}
