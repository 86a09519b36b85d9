/*
 * Edits four energy prices (LNG gas, LPG gas, oil and electricity). Each price sits in a reused
 * row layout whose unit label reads as currency per unit, and all four are saved to Config as
 * strings. setRefreshPrices fills the fields from Config in onCreate and again when
 * CalculatePriceDialog reports OK, so the screen only picks up dialog changes that were stored in
 * Config. In the first-enter flow, OK sets LCC_FIRST_ENTER to true and opens LccMainActivity,
 * while back and home return to UnitsSettingActivity. After the flag is set, each of these actions
 * only closes the screen.
 */
package com.lg.smartinverterpayback.lcc.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.lcc.LccMainActivity;
import com.lg.smartinverterpayback.lcc.setting.dialog.CalculatePriceDialog;
import com.lg.smartinverterpayback.lcc.setting.dialog.LccBaseDialog;
import com.lg.smartinverterpayback.lcc.util.LccUnit;

public class EnergyPriceSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = EnergyPriceSettingActivity.class.getSimpleName();

    private Context mContext;
    private ArrayAdapter<String> mGasTypeSpinnerAdapter;

    private View mGasBoilerLng;
    private View mGasBoilerLpg;
    private View mOilBoiler;
    private View mElectricHeater;
    private EditText mEditGasLng;
    private EditText mEditGasLpg;
    private EditText mEditOil;
    private EditText mEditElect;

    private Spinner mGasTypeSpinner;
    private Button mOKBtn;
    private ImageView mPriceImg;
    private CalculatePriceDialog mCalculatePriceDialog;
    private boolean mLccFirstEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_setting_energy);

        setActionBar();
        mContext = this;

        mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", this);

        // Built once with mContext, so it must come after that assignment. The same dialog
        // instance is shown on every tap of img_cal.
        mCalculatePriceDialog = new CalculatePriceDialog(mContext, mCalculatePriceClickListener);

        mGasBoilerLng = findViewById(R.id.price_gas_lng);
        ((TextView) mGasBoilerLng.findViewById(R.id.common_title)).setText(R.string.title_lcc_unit_gas_lng);
        mEditGasLng = mGasBoilerLng.findViewById(R.id.common_edit2);
        Util.setEditTextSelectionEnd(mEditGasLng);

        mGasBoilerLpg = findViewById(R.id.price_gas_lpg);
        ((TextView) mGasBoilerLpg.findViewById(R.id.common_title)).setText(R.string.title_lcc_unit_gas_lpg);
        mEditGasLpg = mGasBoilerLpg.findViewById(R.id.common_edit2);
        Util.setEditTextSelectionEnd(mEditGasLpg);

        mOilBoiler = findViewById(R.id.price_oil);
        ((TextView) mOilBoiler.findViewById(R.id.common_title)).setText(R.string.title_lcc_unit_oil);
        mEditOil = mOilBoiler.findViewById(R.id.common_edit2);
        Util.setEditTextSelectionEnd(mEditOil);

        mElectricHeater = findViewById(R.id.price_electric);
        ((TextView) mElectricHeater.findViewById(R.id.common_title)).setText(R.string.lcc_report_electricity);
        mEditElect = mElectricHeater.findViewById(R.id.common_edit2);
        Util.setEditTextSelectionEnd(mEditElect);

        // Both calls work on the row views found above, so they must run after those findViewById
        // calls.
        setRefreshPrices();
        setRefreshUnit();

        mPriceImg = findViewById(R.id.img_cal);
        mPriceImg.setOnClickListener(this);

        mOKBtn = findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setActionBarColor(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_settings_energy);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View toolbarHome = toolbar.findViewById(R.id.toolbar_home);
        toolbarHome.setVisibility(View.VISIBLE);
        toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLccFirstEnter == false) {
                    setOnBackPressActivity();
                }
                finish();
            }
        });
    }

    private void setOnBackPressActivity() {
        Intent intent = new Intent(mContext, UnitsSettingActivity.class);
        startActivity(intent);
    }

    private void setActionBarColor(Toolbar toolbar) {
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
                if (mLccFirstEnter == false) {
                    // Setting the flag ends the first-enter flow, so later visits to these
                    // settings screens read true and only close on OK, back or home.
                    Config.setBoolean("LCC_FIRST_ENTER", true, mContext);

                    Intent intent = new Intent(mContext, LccMainActivity.class);
                    startActivity(intent);
                }

                // Each field's raw text is saved under its own key in both modes, including an
                // empty string for an empty field.
                Config.set("LCC_PRICE_GAS_LNG", mEditGasLng.getText().toString(), mContext);
                Config.set("LCC_PRICE_GAS_LPG", mEditGasLpg.getText().toString(), mContext);
                Config.set("LCC_PRICE_OIL", mEditOil.getText().toString(), mContext);
                Config.set("LCC_PRICE_ELECTRIC", mEditElect.getText().toString(), mContext);
                finish();
                break;
            case R.id.img_cal:
                mCalculatePriceDialog.show();
                break;
        }
    }

    /**
     * Reloads all four prices from Config, which overwrites any unsaved edits in the fields. It
     * runs at creation and after the price dialog's OK.
     */
    public void setRefreshPrices() {
        setPriceValue(mEditGasLng, Config.get("LCC_PRICE_GAS_LNG", mContext));
        setPriceValue(mEditGasLpg, Config.get("LCC_PRICE_GAS_LPG", mContext));
        setPriceValue(mEditOil, Config.get("LCC_PRICE_OIL", mContext));
        setPriceValue(mEditElect, Config.get("LCC_PRICE_ELECTRIC", mContext));
    }

    public void setPriceValue(EditText edit, String price) {
        // If the field is null, nothing is written to it.
        if (edit != null) {
            edit.setText(price);
            Util.checkEmptyValue(edit);
        }
    }

    public void setRefreshUnit() {
        int unit;
        String gas_lng = LccUnit.unitGasLng(mContext);
        // With a currency label C and an LNG unit U, this yields " C/U". The leading space
        // separates the label from the price text.
        String unit_gas_lng = " " + LccUnit.LccCurrency(mContext) + "/" + gas_lng;
        String gas_lpg = LccUnit.unitGasLpg(mContext);
        String unit_gas_lpg = " " + LccUnit.LccCurrency(mContext) + "/" + gas_lpg;
        // LCC_UNIT_OIL chooses the oil unit: 0 picks title_lcc_unit_oil_sub1, and any other value
        // picks sub2.
        unit = Config.getInt("LCC_UNIT_OIL", mContext);
        String oil = unit == 0 ? getString(R.string.title_lcc_unit_oil_sub1) : getString(R.string.title_lcc_unit_oil_sub2);
        String unit_oil = " " + LccUnit.LccCurrency(mContext) + "/" + oil;
        // Electricity is always priced per kWh, so it has no stored unit setting.
        String elect = " " + LccUnit.LccCurrency(mContext) + "/" + mContext.getResources().getString(R.string.kwh);

        ((TextView) mGasBoilerLng.findViewById(R.id.common_unit)).setText(unit_gas_lng);
        ((TextView) mGasBoilerLpg.findViewById(R.id.common_unit)).setText(unit_gas_lpg);
        ((TextView) mOilBoiler.findViewById(R.id.common_unit)).setText(unit_oil);
        ((TextView) mElectricHeater.findViewById(R.id.common_unit)).setText(elect);
    }

    @Override
    public void onBackPressed() {
        // In the first-enter flow, back returns explicitly to UnitsSettingActivity and finishes
        // this screen.
        if (mLccFirstEnter == false) {
            setOnBackPressActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when it is passed to
     * the dialog. onCancel does nothing, so the fields are left as they were.
     */
    private LccBaseDialog.DialogClickListener mCalculatePriceClickListener = new LccBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            setRefreshPrices();
        }

        @Override
        public void onCancel() {
        }
    };
}
