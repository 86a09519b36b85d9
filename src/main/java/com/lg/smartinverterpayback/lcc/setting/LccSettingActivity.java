/*
 * Edits LCC analysis settings: a year chosen from a spinner, plus four percentage fields, one for
 * the proposed option and three for alternatives. onCreate fills every field from Config, and the
 * spinner keeps its position in mLccYearValue. Only the OK button writes them back, so leaving by
 * home or back drops any edits. When mLccFirstEnter is false, the screen sits in a chained
 * settings flow: OK continues to UnitsSettingActivity, and back or home return to
 * CO2EmissionFactorActivity.
 */
package com.lg.smartinverterpayback.lcc.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

import java.util.ArrayList;
import java.util.Arrays;

public class LccSettingActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = "LCCSettingActivity";

    private Context mContext;

    private View mAlt1;
    private EditText mEditAlt1;
    private View mAlt2;
    private EditText mEditAlt2;
    private View mAlt3;
    private EditText mEditAlt3;
    private View mProposed;
    private EditText mEditProposed;

    private Button mOKBtn;

    private Spinner mLccYearSpinner;
    /**
     * Spinner position, not a year. It is saved under LCC_YEAR and restored with setSelection, so
     * it depends on the order of lcc_year_list.
     */
    private int mLccYearValue;
    private boolean mLccFirstEnter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_setting);

        setActionBar();
        mContext = this;

        mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", this);

        // Must come after the mContext assignment, because initSpinner reads Config and resources
        // through it.
        initSpinner();

        mProposed = findViewById(R.id.discount_proposed);

        ((TextView) mProposed.findViewById(R.id.common_title)).setText(R.string.title_proposed);
        ((TextView) mProposed.findViewById(R.id.common_unit)).setText(R.string.title_percentage);
        mEditProposed = mProposed.findViewById(R.id.common_edit2);
        // Values are kept as text: shown as stored and saved back exactly as typed.
        mEditProposed.setText(Config.get("LCC_DISCOUNT_PROPOSED", mContext));
        Util.setEditTextSelectionEnd(mEditProposed);

        mAlt1 = findViewById(R.id.discount_alt1);
        ((TextView) mAlt1.findViewById(R.id.common_title)).setText(R.string.title_alt_1);
        ((TextView) mAlt1.findViewById(R.id.common_unit)).setText(R.string.title_percentage);
        mEditAlt1 = mAlt1.findViewById(R.id.common_edit2);
        mEditAlt1.setText(Config.get("LCC_DISCOUNT_ALT1", mContext));
        Util.setEditTextSelectionEnd(mEditAlt1);

        mAlt2 = findViewById(R.id.discount_alt2);
        ((TextView) mAlt2.findViewById(R.id.common_title)).setText(R.string.title_alt_2);
        ((TextView) mAlt2.findViewById(R.id.common_unit)).setText(R.string.title_percentage);
        mEditAlt2 = mAlt2.findViewById(R.id.common_edit2);
        mEditAlt2.setText(Config.get("LCC_DISCOUNT_ALT2", mContext));
        Util.setEditTextSelectionEnd(mEditAlt2);

        mAlt3 = findViewById(R.id.discount_alt3);
        ((TextView) mAlt3.findViewById(R.id.common_title)).setText(R.string.title_alt_3);
        ((TextView) mAlt3.findViewById(R.id.common_unit)).setText(R.string.title_percentage);
        mEditAlt3 = mAlt3.findViewById(R.id.common_edit2);
        mEditAlt3.setText(Config.get("LCC_DISCOUNT_ALT3", mContext));
        Util.setEditTextSelectionEnd(mEditAlt3);


        mOKBtn = findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);
    }


    private void initSpinner() {
        mLccYearValue = Config.getInt("LCC_YEAR", mContext);
        mLccYearSpinner = (Spinner) findViewById(R.id.year_spinner);
        String[] yearArray = getResources().getStringArray(R.array.lcc_year_list);
        ArrayList<String> spinnerList = new ArrayList<String>(Arrays.asList(yearArray));

        // Both the collapsed view and the drop-down rows pass through setCentered, so the two look
        // the same.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                return setCentered(view);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                return setCentered(view);
            }

            private View setCentered(View view) {
                // Both simple_spinner_item and simple_spinner_dropdown_item have a TextView with
                // id text1, so this lookup works for either.
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                // getDimension already returns pixels, so the size is applied in PX units to avoid
                // scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));

                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mLccYearSpinner.setOnItemSelectedListener(this);
        mLccYearSpinner.setAdapter(adapter);
        // Set after the adapter so the saved index exists. The selection callback then reports
        // that same index and leaves mLccYearValue as loaded.
        mLccYearSpinner.setSelection(mLccYearValue);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinnerAdapter = (Spinner) adapterView;
        int id = spinnerAdapter.getId();
        // Only the year spinner is handled; selections from any other view are ignored.
        switch (id) {
            case R.id.year_spinner:
                mLccYearValue = i;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        TextView mTitleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitleText.setText(R.string.title_setting_lcc);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeBtn = toolbar.findViewById(R.id.toolbar_home);
        homeBtn.setVisibility(View.VISIBLE);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //go back activity Co2EmissionFactor
                if (!mLccFirstEnter) {
                    setOnBackPressActivity();
                }
                finish();
            }
        });
    }

    private void setOnBackPressActivity() {
        Intent intent = new Intent(mContext, CO2EmissionFactorActivity.class);
        startActivity(intent);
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
        if (view.getId() == R.id.command_ok) {
            // The next screen is only launched here; the Config writes below still run in this
            // same click handler.
            if (!mLccFirstEnter) {
                //continue to the units setting
                Intent intent = new Intent(mContext, UnitsSettingActivity.class);
                startActivity(intent);
            }
                //Config 저장
                //LCC Year
                Config.setInt("LCC_YEAR", mLccYearValue, mContext);
                //LCC Discount
                Config.set("LCC_DISCOUNT_PROPOSED", mEditProposed.getText().toString(), mContext);
                Config.set("LCC_DISCOUNT_ALT1", mEditAlt1.getText().toString(), mContext);
                Config.set("LCC_DISCOUNT_ALT2", mEditAlt2.getText().toString(), mContext);
                Config.set("LCC_DISCOUNT_ALT3", mEditAlt3.getText().toString(), mContext);

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the home button, so both ways out behave the same in the chained flow.
        if (!mLccFirstEnter) {
            setOnBackPressActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
