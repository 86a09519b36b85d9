/*
 * Edits five CO2 emission factors on a value-rows screen. onCreate builds one row per key from
 * Config, and OK parses each field with Util.convertStringToDouble and writes it back under the
 * same key before closing. setValueScreen and addValueRow are package-level helpers that
 * InterestRateActivity also calls, so the screen layout and the row layout serve both screens.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

/**
 * CO2 emission factors in kg per kWh (CO2_GAS_LNG, CO2_GAS_LPG, CO2_OIL, CO2_ELECTRIC, CO2_PELLET),
 * read by the advanced result. OK saves them.
 */
public class EmissionFactorActivity extends AppCompatActivity {
    /**
     * KEYS, TITLES and mEdits are parallel arrays: index i of each names, labels and edits the
     * same factor, so they must keep the same order and length.
     */
    static final String[] KEYS = {"CO2_GAS_LNG", "CO2_GAS_LPG", "CO2_OIL", "CO2_ELECTRIC", "CO2_PELLET"};
    private static final int[] TITLES = {R.string.dlg_title_lng, R.string.dlg_title_lpg, R.string.dlg_title_oil,
            R.string.title_electricity, R.string.dlg_title_pellet};
    private final EditText[] mEdits = new EditText[KEYS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setValueScreen(this, R.string.title_settings_co2);
        ViewGroup rows = findViewById(R.id.awhp_value_rows);
        for (int i = 0; i < KEYS.length; i++) {
            mEdits[i] = addValueRow(rows, getString(TITLES[i]), " kgCO2/" + getString(R.string.kwh), Config.get(KEYS[i], this));
        }
        findViewById(R.id.command_ok).setOnClickListener(v -> {
            for (int i = 0; i < KEYS.length; i++) {
                // Each value is stored as String.valueOf of a double, so a field reading 1 is
                // saved as 1.0 and shows that way next time.
                Config.set(KEYS[i], String.valueOf(Util.convertStringToDouble(mEdits[i].getText().toString())), this);
            }
            finish();
        });
    }

    /** Lays out the value-rows screen with its toolbar title and a back button. */
    static void setValueScreen(AppCompatActivity activity, int titleId) {
        // setContentView must come first, because the toolbar and the row container are looked up
        // in this layout.
        activity.setContentView(R.layout.awhp_value_setting);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar. The title shows in toolbar_title instead.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(titleId);
        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(v -> activity.finish());
    }

    /** Adds one titled input row and returns its EditText, filled with value. */
    static EditText addValueRow(ViewGroup rows, String title, String unit, String value) {
        // The row is inflated with the container as parent but not attached, so it gets the
        // container's layout params. addView then appends it, so rows appear in call order.
        View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.awhp_common_edit, rows, false);
        ((TextView) row.findViewById(R.id.common_title)).setText(title);
        ((TextView) row.findViewById(R.id.common_unit)).setText(unit);
        EditText edit = row.findViewById(R.id.common_edit2);
        edit.setText(value);
        rows.addView(row);
        return edit;
    }
}
