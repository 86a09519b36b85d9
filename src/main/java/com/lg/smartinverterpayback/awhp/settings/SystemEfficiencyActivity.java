/*
 * Edits the assumed efficiency, in percent, of gas, oil, electric and pellet boilers. onCreate
 * fills four rows built from one shared row layout, setting each title and unit and pre-filling
 * each edit field from its matching Config key. Tapping OK writes the four field texts back under
 * the same keys and closes the screen; the toolbar's home button closes it without writing.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

public class SystemEfficiencyActivity extends AppCompatActivity implements View.OnClickListener {

    private Context        mContext;

    /**
     * One field per boiler type; onClick pairs each field with the same Config key that filled it
     * in onCreate.
     */
    private EditText       mEditEfficiencyGas;
    private EditText       mEditEfficiencyOil;
    private EditText       mEditEfficiencyElect;
    private EditText       mEditEfficiencyPellet;

    private Button         mOKBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_efficiency);

        mContext = this;

        setActionBar();

        // The OK button sits inside the included bottom layout, so it is looked up within that
        // layout before it is shown and given the listener.
        View btnLayout = findViewById(R.id.bottom_button_layout);
        mOKBtn = btnLayout.findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);

        // Each boiler row is an instance of the same included layout, so common_title, common_unit
        // and common_edit2 are resolved inside the row view; a lookup on the whole screen would
        // find only one of the repeated ids.
        View view = findViewById(R.id.eff_gas);
        TextView title = view.findViewById(R.id.common_title);
        title.setText(R.string.title_gas_boiler);

        title = view.findViewById(R.id.common_unit);
        title.setText(R.string.title_percentage);

        mEditEfficiencyGas = view.findViewById(R.id.common_edit2);
        // Pre-filled with the text stored under this key, so reopening the screen shows the last
        // saved value.
        mEditEfficiencyGas.setText(Config.get("EFFICIENCY_GAS", mContext));
        // Edit Text에 기본 값이 있는 경우 Cursor를 맨 뒤로
        Util.setEditTextSelectionEnd(mEditEfficiencyGas);

        // 기름보일러 효율
        view = findViewById(R.id.eff_oil);
        title = view.findViewById(R.id.common_title);
        title.setText(R.string.title_oil_boiler);

        title = view.findViewById(R.id.common_unit);
        title.setText(R.string.title_percentage);

        mEditEfficiencyOil = view.findViewById(R.id.common_edit2);
        mEditEfficiencyOil.setText(Config.get("EFFICIENCY_OIL", mContext));
        // Edit Text에 기본 값이 있는 경우 Cursor를 맨 뒤로
        Util.setEditTextSelectionEnd(mEditEfficiencyOil);

        // 전기보일러 효율
        view = findViewById(R.id.eff_electric);
        title = view.findViewById(R.id.common_title);
        title.setText(R.string.title_electric_boiler);

        title = view.findViewById(R.id.common_unit);
        title.setText(R.string.title_percentage);

        mEditEfficiencyElect = view.findViewById(R.id.common_edit2);
        mEditEfficiencyElect.setText(Config.get("EFFICIENCY_ELECTRIC", mContext));
        // Edit Text에 기본 값이 있는 경우 Cursor를 맨 뒤로
        Util.setEditTextSelectionEnd(mEditEfficiencyElect);

        // 펠릿보일러 효율
        view = findViewById(R.id.eff_pellet);
        title = view.findViewById(R.id.common_title);
        title.setText(R.string.title_pellet_boiler);

        title = view.findViewById(R.id.common_unit);
        title.setText(R.string.title_percentage);

        mEditEfficiencyPellet = view.findViewById(R.id.common_edit2);
        mEditEfficiencyPellet.setText(Config.get("EFFICIENCY_PELLET", mContext));
        // Edit Text에 기본 값이 있는 경우 Cursor를 맨 뒤로
        Util.setEditTextSelectionEnd(mEditEfficiencyPellet);
    }

    /**
     * Shows the custom toolbar title in place of the action bar's own, and makes the home view
     * close the screen without saving the fields.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.title_settings_system));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void setActionBarColor(Toolbar toolbar) {

        // From API 23 the toolbar and status bar turn white and the light-status-bar flag asks for
        // dark status icons; older versions keep the theme's colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    @Override
    public void onClick(View view) {
        // The four values are stored as the raw text of their fields, with no parsing or range
        // check in this method.
        if (view.getId() == R.id.command_ok) {
            Config.set("EFFICIENCY_GAS", mEditEfficiencyGas.getText().toString(), mContext);
            Config.set("EFFICIENCY_OIL", mEditEfficiencyOil.getText().toString(), mContext);
            Config.set("EFFICIENCY_PELLET", mEditEfficiencyPellet.getText().toString(), mContext);
            Config.set("EFFICIENCY_ELECTRIC", mEditEfficiencyElect.getText().toString(), mContext);
            // Closes only after all four keys have been written.
            finish();
        }
    }
}
