/*
 * Main settings menu: six rows, each opening one settings screen (LccLocaleActivity,
 * CurrencySettingActivity, EnergyPriceSettingActivity, CO2EmissionFactorActivity,
 * LccSettingActivity, UnitsSettingActivity). The country row also shows the saved country name.
 * onResume refreshes that name and the CO2 row's visibility, so changes made in the opened screens
 * show up on return. The home button acts like the back key.
 */
package com.lg.smartinverterpayback.lcc.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;

public class SettingMainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SettingMainActivity";

    private Context mContext;
    private View mCountry;
    private View mCurrency;
    private View mEnergyPrice;
    private View mCO2;
    private View mLcc;
    private View mUnits;
    private TextView mCountrySubText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_setting_main);

        setActionBar();
        mContext = this;
        // Each row is an included layout with sub_menu_title and sub_menu_content children, looked
        // up inside the row.
        mCountry = findViewById(R.id.setting_country);
        mCurrency = findViewById(R.id.setting_currency);
        mEnergyPrice = findViewById(R.id.setting_energy);
        mCO2 = findViewById(R.id.setting_co2);
        mLcc = findViewById(R.id.setting_lcc);
        mUnits = findViewById(R.id.setting_units);


        mCountry.setOnClickListener(this);
        mCurrency.setOnClickListener(this);
        mEnergyPrice.setOnClickListener(this);
        mCO2.setOnClickListener(this);
        mLcc.setOnClickListener(this);
        mUnits.setOnClickListener(this);

        ((TextView) mCountry.findViewById(R.id.sub_menu_title)).setText(R.string.title_settings_country);
        ((TextView) mCurrency.findViewById(R.id.sub_menu_title)).setText(R.string.title_settings_unit);
        ((TextView) mEnergyPrice.findViewById(R.id.sub_menu_title)).setText(R.string.title_settings_energy);
        ((TextView) mCO2.findViewById(R.id.sub_menu_title)).setText(R.string.title_settings_co2);
        ((TextView) mLcc.findViewById(R.id.sub_menu_title)).setText(R.string.title_setting_lcc);
        ((TextView) mUnits.findViewById(R.id.sub_menu_title)).setText(R.string.title_setting_units);

        // Only the country row shows its secondary text.
        mCountrySubText = mCountry.findViewById(R.id.sub_menu_content);
        mCountrySubText.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCountrySubText != null) {
            String countryName = Config.get("LCC_COUNTRY_NAME", mContext);
            // Display text only; the stored name is left unchanged.
            String title = countryName;
            // Matched without regard to case, so "turkey" or "TURKEY" also display as TÜRKİYE.
            if (title.equalsIgnoreCase("Turkey")) {
                title = "TÜRKİYE";
            }
            mCountrySubText.setText(title);
        }

        // hide the CO2 emission factor menu for country CNT0084
        String countryCode = Config.get("LCC_COUNTRY_CODE", mContext);
        if (mCO2 != null) {
            // GONE removes the row from the layout entirely. This matches LccLocaleActivity, which
            // sets both CO2 factors to 0 for the same code.
            mCO2.setVisibility(("CNT0084".equals(countryCode)) ? View.GONE : View.VISIBLE);
        }

    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        TextView mTitleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitleText.setText(R.string.title_settings);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeBtn = toolbar.findViewById(R.id.toolbar_home);
        homeBtn.setVisibility(View.VISIBLE);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the home button and the back key leave the same
                // way.
                onBackPressed();
            }
        });

    }

    private void setActionBarColor(Toolbar toolbar) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View view) {
        // The cases match the six row ids registered in onCreate; any other id does nothing.
        switch (view.getId()) {
            case R.id.setting_country:
                startActivity(new Intent(this, LccLocaleActivity.class));
                break;
            case R.id.setting_currency:
                startActivity(new Intent(this, CurrencySettingActivity.class));
                break;
            case R.id.setting_energy:
                startActivity(new Intent(this, EnergyPriceSettingActivity.class));
                break;
            case R.id.setting_co2:
                startActivity(new Intent(this, CO2EmissionFactorActivity.class));
                break;
            case R.id.setting_lcc:
                startActivity(new Intent(this, LccSettingActivity.class));
                break;
            case R.id.setting_units:
                startActivity(new Intent(this, UnitsSettingActivity.class));
                break;

            default:
        }
    }
}
