/*
 * Shows a spinner of currencies from the lcc_currency_list array and stores the chosen position,
 * not its text, as the integer LCC_UNIT_CURRENCY in Config. mCurrencyValue carries that position
 * through the screen: initSpinner seeds it from Config, onItemSelected updates it, and the OK
 * handler writes it back. LCC_FIRST_ENTER, read in onCreate, decides navigation. While it is
 * false, OK opens UnitsSettingActivity, and back or home opens LccLocaleActivity. Otherwise each
 * of these actions just finishes the screen.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurrencySettingActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = CurrencySettingActivity.class.getSimpleName();

    private Context mContext;
    private boolean mLccFirstEnter;

    private Spinner mCurrencySpinner;
    /**
     * Holds a position in the currency list and is saved unchanged, so reordering
     * lcc_currency_list changes which currency an already stored value refers to.
     */
    private int mCurrencyValue;
    private Button mOKBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_setting_currency);

        setActionBar();
        // Must be assigned before initSpinner, which uses mContext for the Config read and for the
        // adapter's text size.
        mContext = this;

        mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", this);

        initSpinner();

        mOKBtn = findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);
    }

    private void initSpinner() {
        // The stored integer is used directly as a spinner position in setSelection below.
        mCurrencyValue = Config.getInt("LCC_UNIT_CURRENCY", mContext);

        mCurrencySpinner = findViewById(R.id.currency_spinner);

        String[] currency_list = getResources().getStringArray(R.array.lcc_currency_list);
        List<String> spinnerItem = new ArrayList<>(Arrays.asList(currency_list));

        // The anonymous subclass sends both the closed spinner view and each dropdown row through
        // setCentered, so both show centered text in the app's size and color.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItem) {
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
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                // getDimension returns pixels, so the size is passed with COMPLEX_UNIT_PX; passing
                // it as sp would scale it a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                tv.setTextColor(getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The listener is attached before the selection is set, so the spinner's first selection
        // callback reports the index already held in mCurrencyValue.
        mCurrencySpinner.setOnItemSelectedListener(this);
        mCurrencySpinner.setAdapter(spinnerAdapter);
        mCurrencySpinner.setSelection(mCurrencyValue);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        // The id check keeps a selection on any other spinner that shares this listener from
        // changing the currency.
        if (spinner.getId() == R.id.currency_spinner) {
            mCurrencyValue = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setActionBarColor(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_settings_unit);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View toolbarHome = toolbar.findViewById(R.id.toolbar_home);
        toolbarHome.setVisibility(View.VISIBLE);
        toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the first-enter flow the previous screen is started explicitly before this
                // one finishes, as in onBackPressed.
                if (mLccFirstEnter == false) {
                    setOnBackPressActivity();
                }
                finish();
            }
        });
    }

    private void setOnBackPressActivity() {
        Intent intent = new Intent(mContext, LccLocaleActivity.class);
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
                // Only navigation depends on the flag; the selection below is saved in both modes.
                if (mLccFirstEnter == false) {
                    Intent intent = new Intent(mContext, UnitsSettingActivity.class);
                    startActivity(intent);
                }

                // Saves the last position reported by onItemSelected, or the value loaded in
                // initSpinner if the user made no change.
                Config.setInt("LCC_UNIT_CURRENCY", mCurrencyValue, mContext);

                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In the first-enter flow, back jumps to LccLocaleActivity and finishes this screen
        // instead of using the default behavior.
        if (mLccFirstEnter == false) {
            setOnBackPressActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
