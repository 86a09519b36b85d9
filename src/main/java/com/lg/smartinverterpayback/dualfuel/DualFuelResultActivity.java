/*
 * Shows the dual-fuel calculation results that arrive as string extras on the launching Intent.
 * setIntentData adds units and placeholders to them, and onCreate then binds them to five
 * TextViews. Tapping the reference image has FileUtil write a PDF into the app's data folder and
 * hands its path to ApplicationLinkage, which chooses a viewer app or offers to install one. The
 * toolbar's home view acts as back.
 */
package com.lg.smartinverterpayback.dualfuel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.FileUtil;
import com.lg.smartinverterpayback.dualfuel.util.ApplicationLinkage;

import java.io.File;

public class DualFuelResultActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DualFuelResultActivity";
    /**
     * The file's path on a device; onClick takes it from the Context's data folder, where
     * FileUtil.createDualFuelDipSwitchFile writes it.
     */
    private static final String DUALFUEL_DIPSWITCH_FILEPATH = "/data/data/com.lg.smartinverterpayback/dualfuel_dipswitch_setting.pdf";

    /**
     * Display strings built by setIntentData and read once by onCreate; they stay null until
     * setIntentData runs.
     */
    private String mResultTBP = null;
    private String mResultSetEBP = null;
    private String mResultMaxCostSavingRate = null;
    private String mResultTotalDualFuelCost = null;
    private String mResultTotalGasCost = null;

    private TextView mResultTbpTextView;
    private TextView mResultEbpTextView;
    private TextView mResultDualFuelCostTextView;
    private TextView mResultGasCostTextView;
    private TextView mResultRateTextView;

    private ApplicationLinkage mLink;
    private ImageView mReferenceImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_dual_fuel_result);

        setActionBar();
        // Must run before the setText calls below, which would otherwise receive the fields'
        // initial null values.
        setIntentData();

        // ApplicationLinkage keeps this Activity as its Context, which it uses to start the viewer
        // and to show its install dialog.
        mLink = new ApplicationLinkage(this);
        mResultTbpTextView = (TextView) findViewById(R.id.result_tbp_text);
        mResultEbpTextView = (TextView) findViewById(R.id.result_ebp_text);
        mResultDualFuelCostTextView = (TextView) findViewById(R.id.result_dualfuel_cost_text);
        mResultGasCostTextView = (TextView) findViewById(R.id.result_gas_cost_text);
        mResultRateTextView = (TextView) findViewById(R.id.result_rate_text);

        mReferenceImageView = (ImageView) findViewById(R.id.img_reference);
        // The activity itself handles the tap, and onClick filters by view id.
        mReferenceImageView.setOnClickListener(this);

        mResultTbpTextView.setText(mResultTBP);
        mResultEbpTextView.setText(mResultSetEBP);
        mResultDualFuelCostTextView.setText(mResultTotalDualFuelCost);
        mResultGasCostTextView.setText(mResultTotalGasCost);
        mResultRateTextView.setText(mResultMaxCostSavingRate);
    }

    protected void setActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        setActionBarColor(mToolbar);

        TextView titleTextView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        titleTextView.setText(R.string.dualfuel_title);

        // hide action bar default title
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The home view is hidden by default in the layout's toolbar, so it is made visible here
        // and wired to back navigation.
        View toolbarHome = mToolbar.findViewById(R.id.toolbar_home);
        toolbarHome.setVisibility(View.VISIBLE);
        toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setActionBarColor(Toolbar mToolbar) {
        // Context.getColor(int) and the light status bar flag need API 23. Below that level the
        // toolbar and status bar keep their theme colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mToolbar.setBackgroundColor(getColor(R.color.white));

            getWindow().setStatusBarColor(getColor(R.color.white));
            // The light status bar flag draws dark status icons, so they stay visible on the white
            // bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_reference) {
            // The file is written first and then checked. The viewer opens only if a file now
            // exists in the data folder; otherwise the tap does nothing.
            FileUtil.createDualFuelDipSwitchFile(this);
            // The name must match the file FileUtil writes. The folder comes from
            // getApplicationInfo().dataDir at run time.
            File mDipswitchFile = new File(getApplicationInfo().dataDir, "dualfuel_dipswitch_setting.pdf");
            if (mDipswitchFile.exists()) {
                // The absolute path ends in "pdf", so ApplicationLinkage sends it to its PDF
                // viewer package.
                mLink.startActivity(mDipswitchFile.getPath());
            }
        }
    }

    /**
     * Builds the five display strings from the extras. For example, TBP "25" becomes "(<label> :
     * 25 ℉)". If EBP equals the gas-furnace-only string, EBP is shown unchanged and the rate and
     * dual-fuel cost show "-". Otherwise EBP "30" gives "30 ℉", rate "12" gives "12%", and cost
     * "450" gives "$450". The gas cost always gets a "$" prefix.
     */
    private void setIntentData() {
        Intent receivedIntent = getIntent();
        String mTbpData = receivedIntent.getStringExtra("KEY_RESULT_TBP");
        String mEbpData = receivedIntent.getStringExtra("KEY_RESULT_EBP");
        String mRateData = receivedIntent.getStringExtra("KEY_RESULT_RATE");
        String mDualFuelCostData = receivedIntent.getStringExtra("KEY_RESULT_DUAL_FUEL_COST");
        String mGasCostData = receivedIntent.getStringExtra("KEY_RESULT_GAS_COST");

        mResultTBP = "(" + getString(R.string.dualfuel_result_tbp) + " : " + mTbpData + " ℉)";
        mResultSetEBP = mEbpData;
        // equals is called on the extra itself, so KEY_RESULT_EBP has to be present on the Intent.
        if (mResultSetEBP.equals(getString(R.string.dualfuel_gf_operation_only))) {
            mResultMaxCostSavingRate = "-";
            mResultTotalDualFuelCost = "-";
        } else {
            mResultSetEBP += " ℉";
            mResultMaxCostSavingRate = mRateData + "%";
            mResultTotalDualFuelCost = "$" + mDualFuelCostData;
        }
        mResultTotalGasCost = "$" + mGasCostData;
    }
}
