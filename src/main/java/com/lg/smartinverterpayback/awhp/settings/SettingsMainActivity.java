/*
 * Serves as the settings menu, where each row opens its own settings screen. The launching
 * Intent's SIMPLE_MODE and HEATMODE_RESULT flags, both false when absent, decide in onCreate which
 * rows are shown. One click handler serves every row by view id. The country row also shows the
 * current country name, which onResume rereads from Config so it is up to date after returning
 * from the locale screen.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpLocaleActivity;
import com.lg.smartinverterpayback.awhp.util.Config;

public class SettingsMainActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private View mCountry;
    private View mUnit;
    private View mEnergyPrice;
    private View mSystem;
    private View mCO2;
    private View mLGModel;
    private View mInterest;

    /**
     * Read once from the launching Intent in onCreate and not changed while the screen is open.
     */
    private boolean mSimpleMode;
    private boolean mHeatMode;

    /**
     * Set in onCreate and refreshed in onResume, which runs after onCreate and again on every
     * return to this screen.
     */
    TextView mCountrySubText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.activity_settings_main);

        mSimpleMode = getIntent().getBooleanExtra("SIMPLE_MODE", false);
        mHeatMode = getIntent().getBooleanExtra("HEATMODE_RESULT", false);

        setActionBar();

        // 화면 요소에 대한 Object 설정
        mCountry = findViewById(R.id.setting_country);
        mUnit = findViewById(R.id.setting_unit);
        mEnergyPrice = findViewById(R.id.setting_energy);
        mSystem = findViewById(R.id.setting_system);
        mCO2 = findViewById(R.id.setting_co2);
        mLGModel = findViewById(R.id.setting_model_price);
        mInterest = findViewById(R.id.setting_interest);
        // Simple mode hides the system, CO2 and model price rows, and the interest row is hidden
        // in every case.
        mSystem.setVisibility(mSimpleMode ? View.GONE : View.VISIBLE);
        mCO2.setVisibility(mSimpleMode ? View.GONE : View.VISIBLE);
        mLGModel.setVisibility(mSimpleMode ? View.GONE : View.VISIBLE);
        mInterest.setVisibility(View.GONE);

        // Applied after the simple-mode rules, so heat mode also hides energy price whatever
        // simple mode is; for example SIMPLE_MODE=false with HEATMODE_RESULT=true leaves only
        // country and unit visible, while both false leave every row except interest.
        if (mHeatMode) {
            mEnergyPrice.setVisibility(View.GONE);
            mSystem.setVisibility(View.GONE);
            mCO2.setVisibility(View.GONE);
            mLGModel.setVisibility(View.GONE);
        }

        // Listeners are attached to hidden rows too; a GONE view cannot be tapped, so these only
        // fire for rows that are shown.
        mCountry.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mEnergyPrice.setOnClickListener(this);
        mSystem.setOnClickListener(this);
        mCO2.setOnClickListener(this);
        mLGModel.setOnClickListener(this);
        mInterest.setOnClickListener(this);

        // Every row reuses one sub-menu layout, so each title is looked up by the same id inside
        // its own row; only the country row turns on its content line.
        TextView title = mCountry.findViewById(R.id.sub_menu_title);
        title.setText(R.string.title_settings_country);
        mCountrySubText = mCountry.findViewById(R.id.sub_menu_content);
        mCountrySubText.setVisibility(View.VISIBLE);

        title = mUnit.findViewById(R.id.sub_menu_title);
        title.setText(R.string.title_settings_unit);

        title = mEnergyPrice.findViewById(R.id.sub_menu_title);
        title.setText(R.string.title_settings_energy);

        title = mSystem.findViewById(R.id.sub_menu_title);
        title.setText(R.string.title_settings_system);

        title = mCO2.findViewById(R.id.sub_menu_title);
        title.setText(R.string.title_settings_co2);

        title = mLGModel.findViewById(R.id.sub_menu_title);
        title.setText(R.string.title_settings_lg_model);

        title = mInterest.findViewById(R.id.sub_menu_title);
        title.setText(R.string.title_settings_interest);
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (mCountrySubText != null) {
            // Reread on each resume so a country chosen in the locale screen shows on return; a
            // stored name equal to Turkey in any letter case is displayed as Türkiye, and the
            // stored value itself is not changed.
            String filterCountry = Config.get("COUNTRY_NAME", mContext);
            if (filterCountry.equalsIgnoreCase("Turkey")) {
                filterCountry = "Türkiye";
            }

            mCountrySubText.setText(filterCountry);
        }
    }

    /**
     * Shows the custom toolbar title instead of the action bar's own title, and makes the home
     * view close this menu.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_settings);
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

        // From API 23 the toolbar and status bar turn white, with the light-status-bar flag asking
        // for dark status icons; older versions keep the theme's colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    /**
     * Each row id starts one settings screen on top of this one; any other id reaches default and
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_country:
                intent = new Intent(this, AwhpLocaleActivity.class);
                // Only the country screen is handed the heat-mode flag read in onCreate.
                intent.putExtra("HEATMODE_RESULT", mHeatMode);
                startActivity(intent);
                break;
            case R.id.setting_unit:
                intent = new Intent(this, UnitSettingActivity.class);

                startActivity(intent);
                break;
            case R.id.setting_energy:
                intent = new Intent(this, EnergyPriceSettingActivity.class);

                startActivity(intent);
                break;
            case R.id.setting_system:
                intent = new Intent(this, SystemEfficiencyActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_co2:
                intent = new Intent(this, EmissionFactorActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_model_price:
                intent = new Intent(this, ModelPriceSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_interest:
                intent = new Intent(this, InterestRateActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
