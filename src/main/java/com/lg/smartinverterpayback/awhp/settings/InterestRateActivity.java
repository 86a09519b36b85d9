/*
 * Shows one editable row for the INTEREST_RATE setting, built with the value-rows helpers of
 * EmissionFactorActivity. On OK it parses the text to a double, saves it and closes.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

/** The interest rate in % (INTEREST_RATE) of the life-cycle cost. OK saves it. */
public class InterestRateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmissionFactorActivity.setValueScreen(this, R.string.title_settings_interest);
        EditText edit = EmissionFactorActivity.addValueRow(findViewById(R.id.awhp_value_rows),
                getString(R.string.title_settings_interest), " " + getString(R.string.title_percentage),
                Config.get("INTEREST_RATE", this));
        findViewById(R.id.command_ok).setOnClickListener(v -> {
            // The value is saved as String.valueOf of a double, so 5 is stored as 5.0.
            Config.set("INTEREST_RATE", String.valueOf(Util.convertStringToDouble(edit.getText().toString())), this);
            finish();
        });
    }
}
