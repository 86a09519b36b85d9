/*
 * Saves the energy prices edited in an AwhpSystemCompareView and steers the first-run chain.
 * onCreate reads FIRST_ENTER and the SIMPLE_MODE extra once. onClick and onBackPressed both branch
 * on them: while the chain is open, OK goes forward to a home screen and Back goes to
 * UnitSettingActivity; otherwise both simply close.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpAdvancedActivity;
import com.lg.smartinverterpayback.awhp.home.AwhpSimpleModeActivity;
import com.lg.smartinverterpayback.awhp.home.views.AwhpSystemCompareView;
import com.lg.smartinverterpayback.awhp.util.Config;

/**
 * Energy prices per kWh (gas of the chosen GAS_TYPE, oil, electricity, pellet): the price rows of
 * AwhpSystemCompareView in setting mode. OK saves the PRICE_* values; in the first-run chain
 * (FIRST_ENTER false) it also ends the chain and opens the simple screen (SIMPLE_MODE) or the
 * advanced one. Back in the chain returns to the unit settings.
 */
public class EnergyPriceSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private AwhpSystemCompareView mCompareView;
    private boolean mFirstEnter;
    private boolean mSimpleMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.awhp_energy_price_setting);
        // This is false while the first-run chain is still open. It is read only once, so a change
        // made elsewhere while this screen is shown is not seen.
        mFirstEnter = Config.getBoolean("FIRST_ENTER", this);
        mSimpleMode = getIntent().getBooleanExtra("SIMPLE_MODE", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.title_settings_energy);
        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        // The toolbar home button goes through onBackPressed, so it follows the same chain rule as
        // the system Back key.
        home.setOnClickListener(v -> onBackPressed());

        mCompareView = new AwhpSystemCompareView(this);
        // The listener ignores every system change; this screen only reads prices from the view.
        mCompareView.setSystemChangeListener((systemType, checked) -> { });
        mCompareView.initView(findViewById(R.id.root_layout), true);

        findViewById(R.id.command_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // GAS_TYPE 1 saves the gas price as LPG. Any other value, 0 included, saves it as LNG, and
        // the other gas price keeps its stored value.
        String gasKey = Config.getInt("GAS_TYPE", this) == 1 ? "PRICE_GAS_LPG" : "PRICE_GAS_LNG";
        Config.set(gasKey, String.valueOf(mCompareView.getGasPrice()), this);
        Config.set("PRICE_OIL", String.valueOf(mCompareView.getOilPrice()), this);
        Config.set("PRICE_ELECTRIC", String.valueOf(mCompareView.getElectricPrice()), this);
        Config.set("PRICE_PELLET", String.valueOf(mCompareView.getPelletPrice()), this);
        if (!mFirstEnter) {
            // The chain is marked done before the home screen opens, so later visits here only
            // save and close.
            Config.setBoolean("FIRST_ENTER", true, this);
            startActivity(new Intent(this, mSimpleMode ? AwhpSimpleModeActivity.class : AwhpAdvancedActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!mFirstEnter) {
            Intent intent = new Intent(this, UnitSettingActivity.class);
            // SIMPLE_MODE is passed back so that the chain still ends at the same home screen.
            intent.putExtra("SIMPLE_MODE", mSimpleMode);
            startActivity(intent);
        }
        finish();
    }
}
