/*
 * Lets the user edit two CO2 emission factors, for electricity and gas, which are loaded from and
 * saved back to Config as strings under LCC_CO2_ELECT and LCC_CO2_GAS. The LCC_FIRST_ENTER flag,
 * read once in onCreate, controls navigation. While the flag is false, OK opens
 * LccSettingActivity, and back or the toolbar home button opens EnergyPriceSettingActivity before
 * finishing. Once the flag is true, all three actions simply close the screen.
 */
package com.lg.smartinverterpayback.lcc.setting;

import android.content.Context;
import android.content.Intent;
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

public class CO2EmissionFactorActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = CO2EmissionFactorActivity.class.getSimpleName();

    private Context mContext;
    private View mCO2Elect;
    private View mCO2Gas;
    private EditText mEditCO2Elect;
    private EditText mEditCO2Gas;
    private Button mOKBtn;
    /**
     * Read from Config only in onCreate, so a change to the stored flag while this screen is open
     * is not seen here.
     */
    private boolean mLccFirstEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_setting_co2);

        setActionBar();
        mContext = this;

        mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", this);

        mCO2Elect = findViewById(R.id.co2_electric);
        ((TextView) mCO2Elect.findViewById(R.id.common_title)).setText(R.string.title_electricity);
        ((TextView) mCO2Elect.findViewById(R.id.common_unit)).setText(R.string.title_co2_unit);
        // Both rows reuse the same included layout, so child views are looked up inside each row
        // rather than from the activity, where the ids would be ambiguous.
        mEditCO2Elect = mCO2Elect.findViewById(R.id.common_edit2);
        mEditCO2Elect.setText(Config.get("LCC_CO2_ELECT", mContext));
        Util.setEditTextSelectionEnd(mEditCO2Elect);
        mCO2Gas = findViewById(R.id.co2_gas);
        ((TextView) mCO2Gas.findViewById(R.id.common_title)).setText(R.string.dlg_title_gas);
        ((TextView) mCO2Gas.findViewById(R.id.common_unit)).setText(R.string.title_co2_unit);
        mEditCO2Gas = mCO2Gas.findViewById(R.id.common_edit2);
        mEditCO2Gas.setText(Config.get("LCC_CO2_GAS", mContext));
        Util.setEditTextSelectionEnd(mEditCO2Gas);
        mOKBtn = findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setActionBarColor(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_settings_co2);
        // The title is shown by the custom toolbar_title view, so the default action bar title is
        // hidden to keep it from appearing twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View toolbarHome = toolbar.findViewById(R.id.toolbar_home);
        toolbarHome.setVisibility(View.VISIBLE);
        toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: in the first-enter flow the previous screen is started
                // explicitly instead of relying on the back stack, then this one finishes.
                if (mLccFirstEnter == false) {
                    setOnBackPressActivity();
                }
                finish();
            }
        });
    }

    private void setOnBackPressActivity() {
        Intent intent = new Intent(mContext, EnergyPriceSettingActivity.class);
        startActivity(intent);
    }

    private void setActionBarColor(Toolbar toolbar) {
        // getColor(int) and the light status bar flag need API 23; on older devices the toolbar
        // and status bar keep their theme colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.command_ok:
                // Only navigation depends on the flag; the two values below are saved in both
                // modes.
                if (mLccFirstEnter == false) {
                    Intent intent = new Intent(mContext, LccSettingActivity.class);
                    startActivity(intent);
                }

                // The raw field text is stored as a string, so whatever was typed, including an
                // empty field, is what the next read of these keys returns.
                Config.set("LCC_CO2_ELECT", mEditCO2Elect.getText().toString(), mContext);
                Config.set("LCC_CO2_GAS", mEditCO2Gas.getText().toString(), mContext);

                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In the first-enter flow the default back behavior is replaced by an explicit jump to
        // EnergyPriceSettingActivity, and this screen finishes.
        if (mLccFirstEnter == false) {
            setOnBackPressActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
