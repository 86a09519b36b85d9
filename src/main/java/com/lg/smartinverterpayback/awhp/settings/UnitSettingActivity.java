/*
 * Lets the user pick units for temperature, capacity, length, area and volume plus a currency,
 * starting from the indices saved in Config and writing all six back when OK is pressed. onCreate
 * reads the intent extras and Config flags, builds the toolbar, then fills each radio group and
 * the currency spinner. Check-change listeners copy the selected button into an int field, and
 * onClick saves those fields. While FIRST_ENTER is false the screen is a step in a setup flow: OK
 * moves forward to the heat mode or energy price screen, and back or home returns to
 * AwhpLocaleActivity.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpHeatModeActivity;
import com.lg.smartinverterpayback.awhp.home.AwhpLocaleActivity;
import com.lg.smartinverterpayback.awhp.util.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Each unit block is an included layout that reuses the ids radioGroup, first, second, third and
 * fourth, so every lookup is scoped through its block view. The shared listeners compare against
 * those same ids.
 */
public class UnitSettingActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = "UnitSettingActivity";
    private Button mOKBtn;

    private Context mContext;
    private View mTemp;
    private RadioGroup mTempRadioGroup;
    private RadioButton mTempRadioFirst;
    private RadioButton mTempRadioSecond;

    private View mCapacity;
    private RadioGroup mCapacityRadioGroup;
    private RadioButton mCapacityRadioFirst;
    private RadioButton mCapacityRadioSecond;
    private RadioButton mCapacityRadioThird;
    private RadioButton mCapacityRadioFourth;

    private View mLength;
    private RadioGroup mLengthRadioGroup;
    private RadioButton mLengthRadioFirst;
    private RadioButton mLengthRadioSecond;

    private View mArea;
    private RadioGroup mAreaRadioGroup;
    private RadioButton mAreaRadioFirst;
    private RadioButton mAreaRadioSecond;

    private View mVolume;
    private RadioGroup mVolumeRadioGroup;
    private RadioButton mVolumeRadioFirst;
    private RadioButton mVolumeRadioSecond;

    private String mCountryName;

    private Spinner mCurrencySpinner;

    /**
     * Selected index per unit, where 0 means the first radio button. These fields, not the
     * buttons, are what onClick saves.
     */
    int mTempValue;
    int mCapacityValue;
    int mLengthValue;
    int mAreaValue;
    int mVolumeValue;
    int mCurrencyValue;

    private boolean mSimpleMode;
    /**
     * Read from Config in onCreate. False marks the setup pass, which changes where OK, back and
     * home lead. True makes the screen a plain settings page that only finishes.
     */
    private boolean mFirstEnter;
    /**
     * Carried in from the intent so it can be passed on to the next screen. When true, OK goes to
     * the heat mode screen instead of the energy price screen.
     */
    private boolean mHeatMode;

    RadioGroup.OnCheckedChangeListener tempRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only ids first and second are mapped. A check with no match, such as -1 when the
            // group is cleared, leaves mTempValue unchanged.
            if (i == R.id.first) {
                mTempValue = 0;
            } else if (i == R.id.second) {
                mTempValue = 1;
            }
        }
    };

    RadioGroup.OnCheckedChangeListener capacityRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Maps the four capacity buttons to 0 to 3. Third and fourth exist only in this block,
            // which makes them visible in unitSettingMenuInit.
            if (i == R.id.first) {
                mCapacityValue = 0;
            } else if (i == R.id.second) {
                mCapacityValue = 1;
            } else if (i == R.id.third) {
                mCapacityValue = 2;
            } else if (i == R.id.fourth) {
                mCapacityValue = 3;
            }
        }
    };

    RadioGroup.OnCheckedChangeListener lengthRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.first) {
                mLengthValue = 0;
            } else if (i == R.id.second) {
                mLengthValue = 1;
            }
        }
    };

    RadioGroup.OnCheckedChangeListener areaRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.first) {
                mAreaValue = 0;
            } else if (i == R.id.second) {
                mAreaValue = 1;
            }
        }
    };

    RadioGroup.OnCheckedChangeListener volumeRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.first) {
                mVolumeValue = 0;
            } else if (i == R.id.second) {
                mVolumeValue = 1;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_setting);

        mSimpleMode = getIntent().getBooleanExtra("SIMPLE_MODE", false);
        mHeatMode = getIntent().getBooleanExtra("HEATMODE_RESULT", false);
        mContext = this;
        // mCountryName is read here but not used by any other code in this class.
        mCountryName = Config.get("COUNTRY_NAME", this);
        // FIRST_ENTER is only set to true in onClick on the heat mode path. Until some code stores
        // true, every visit behaves as the setup pass.
        mFirstEnter = Config.getBoolean("FIRST_ENTER", mContext);

        setActionBar();

        // The OK button lives in the shared bottom_button_layout include and is hidden by default
        // in that layout, so it is looked up through it and made visible.
        View view = findViewById(R.id.bottom_button_layout);
        mOKBtn = view.findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);

        unitSettingMenuInit();
        initSpinner();
    }

    /**
     * Loads the saved currency index before building the adapter so setSelection can restore it.
     * onItemSelected then keeps mCurrencyValue in step with later picks.
     */
    private void initSpinner() {
        mCurrencyValue = Config.getInt("UNIT_CURRENCY", mContext);
        mCurrencySpinner = (Spinner) findViewById(R.id.currency_spinner);
        String[] items = getResources().getStringArray(R.array.currency_list);
        List<String> itemList = new ArrayList<>();

        for (String s :items) {
            itemList.add(s);
        }

        // Applies the same centering and styling to the closed spinner view and to each dropdown
        // row, so both look alike.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemList) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                return setCentered(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            private View setCentered(final View view) {
                final TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                // getDimension already returns pixels for the current screen, so the size is set
                // in COMPLEX_UNIT_PX to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCurrencySpinner.setOnItemSelectedListener(this);
        mCurrencySpinner.setAdapter(spinnerAdapter);
        // The stored value is treated as a position in currency_list. If entries in that array are
        // reordered, saved choices point at different currencies.
        mCurrencySpinner.setSelection(mCurrencyValue);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        // Checks the id so the activity could serve as listener for more than one spinner. Only
        // currency_spinner updates a field.
        if (spinner.getId() == R.id.currency_spinner) {
            mCurrencyValue = position;
            Log.d(TAG, "position " + position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The listener is attached before setChecked in each block. Checking a button inside a
     * RadioGroup fires the group listener, and mTempValue and mVolumeValue are only loaded that
     * way. For example, a stored UNIT_TEMPERATURE of 1 checks the second button, and the listener
     * sets mTempValue to 1. A stored value outside the button range checks nothing, so the field
     * keeps its previous value, which is 0 on a fresh screen.
     */
    private void unitSettingMenuInit() {

        mTemp = findViewById(R.id.unit_temp);
        mTempRadioGroup = mTemp.findViewById(R.id.radioGroup);
        mTempRadioGroup.setOnCheckedChangeListener(tempRadioChangeListener);
        mTempRadioFirst = mTemp.findViewById(R.id.first);
        mTempRadioSecond = mTemp.findViewById(R.id.second);
        mTempRadioFirst.setText(R.string.title_unit_temp_sub1);
        mTempRadioSecond.setText(R.string.title_unit_temp_sub2);
        int type = Config.getInt("UNIT_TEMPERATURE", mContext);
        mTempRadioFirst.setChecked(type == 0);
        mTempRadioSecond.setChecked(type == 1);

        mCapacity = findViewById(R.id.unit_capacity);
        TextView capacityTitle = mCapacity.findViewById(R.id.title_radio);
        capacityTitle.setText(R.string.title_unit_capacity);
        mCapacityRadioGroup = mCapacity.findViewById(R.id.radioGroup);
        mCapacityRadioGroup.setOnCheckedChangeListener(capacityRadioChangeListener);
        mCapacityRadioFirst = mCapacity.findViewById(R.id.first);
        mCapacityRadioSecond = mCapacity.findViewById(R.id.second);
        mCapacityRadioThird = mCapacity.findViewById(R.id.third);
        mCapacityRadioThird.setVisibility(View.VISIBLE);
        mCapacityRadioFourth = mCapacity.findViewById(R.id.fourth);
        mCapacityRadioFourth.setVisibility(View.VISIBLE);
        mCapacityRadioFirst.setText(R.string.title_unit_capacity_sub1);
        mCapacityRadioSecond.setText(R.string.title_unit_capacity_sub2);
        mCapacityRadioThird.setText(R.string.title_unit_capacity_sub3);
        mCapacityRadioFourth.setText(R.string.title_unit_capacity_sub4);
        // Capacity, length and area are also assigned straight from Config, so they stay correct
        // even if no check-change event fires. Temperature and volume rely only on the listener.
        mCapacityValue = Config.getInt("UNIT_CAPACITY", mContext);
        mCapacityRadioFirst.setChecked(mCapacityValue == 0);
        mCapacityRadioSecond.setChecked(mCapacityValue == 1);
        mCapacityRadioThird.setChecked(mCapacityValue == 2);
        mCapacityRadioFourth.setChecked(mCapacityValue == 3);

        mLength = findViewById(R.id.unit_length);
        TextView lengthTitle = mLength.findViewById(R.id.title_radio);
        lengthTitle.setText(R.string.title_unit_length);
        mLengthRadioGroup = mLength.findViewById(R.id.radioGroup);
        mLengthRadioGroup.setOnCheckedChangeListener(lengthRadioChangeListener);
        mLengthRadioFirst = mLength.findViewById(R.id.first);
        mLengthRadioSecond = mLength.findViewById(R.id.second);
        mLengthRadioFirst.setText(R.string.title_unit_length_sub1);
        mLengthRadioSecond.setText(R.string.title_unit_length_sub2);
        mLengthValue = Config.getInt("UNIT_LENGTH", mContext);
        mLengthRadioFirst.setChecked(mLengthValue == 0);
        mLengthRadioSecond.setChecked(mLengthValue == 1);

        mArea = findViewById(R.id.unit_area);
        TextView areaTitle = mArea.findViewById(R.id.title_radio);
        areaTitle.setText(R.string.title_unit_area);
        mAreaRadioGroup = mArea.findViewById(R.id.radioGroup);
        mAreaRadioGroup.setOnCheckedChangeListener(areaRadioChangeListener);
        mAreaRadioFirst = mArea.findViewById(R.id.first);
        mAreaRadioSecond = mArea.findViewById(R.id.second);
        mAreaRadioFirst.setText(R.string.title_unit_area_sub1);
        mAreaRadioSecond.setText(R.string.title_unit_area_sub2);
        mAreaValue = Config.getInt("UNIT_AREA", mContext);
        mAreaRadioFirst.setChecked(mAreaValue == 0);
        mAreaRadioSecond.setChecked(mAreaValue == 1);

        mVolume = findViewById(R.id.unit_volume);
        TextView voluemTitle = mVolume.findViewById(R.id.title_radio);
        voluemTitle.setText(R.string.title_unit_volume);
        mVolumeRadioGroup = mVolume.findViewById(R.id.radioGroup);
        mVolumeRadioGroup.setOnCheckedChangeListener(volumeRadioChangeListener);
        mVolumeRadioFirst = mVolume.findViewById(R.id.first);
        mVolumeRadioSecond = mVolume.findViewById(R.id.second);
        mVolumeRadioFirst.setText(R.string.title_unit_volume_sub1);
        mVolumeRadioSecond.setText(R.string.title_unit_volume_sub2);
        int volumeType = Config.getInt("UNIT_VOLUME", mContext);
        mVolumeRadioFirst.setChecked(volumeType == 0);
        mVolumeRadioSecond.setChecked(volumeType == 1);
    }

    /**
     * Replaces the default action bar title with the toolbar's own title view and wires the custom
     * home view as a back action.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.title_settings_unit));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches onBackPressed: during the setup pass, leaving goes back to the locale
                // screen. Otherwise the screen just closes.
                if (!mFirstEnter) {
                    setOnBackPressActivity();
                }

                finish();
            }
        });
    }

    /**
     * Reopens the locale screen and passes both mode flags back so the flow can start again with
     * the same choices.
     */
    private void setOnBackPressActivity() {
        Intent intent = new Intent(mContext, AwhpLocaleActivity.class);
        intent.putExtra("SIMPLE_MODE", mSimpleMode);
        intent.putExtra("HEATMODE_RESULT", mHeatMode);
        startActivity(intent);
    }

    private void setActionBarColor(Toolbar toolbar) {
        // Context.getColor(int) and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR need API 23. On older devices
        // the toolbar and status bar keep their theme colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            View decorView = getWindow().getDecorView();
            // The light status bar flag switches the status bar icons to dark so they stay visible
            // on the white background.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.command_ok) {

            // All six indices are written on every OK, whether or not they changed. Cancelling by
            // back or home writes nothing.
            Config.setInt("UNIT_TEMPERATURE", mTempValue, mContext);
            Config.setInt("UNIT_CAPACITY", mCapacityValue, mContext);
            Config.setInt("UNIT_LENGTH", mLengthValue, mContext);
            Config.setInt("UNIT_AREA", mAreaValue, mContext);
            Config.setInt("UNIT_VOLUME", mVolumeValue, mContext);
            Config.setInt("UNIT_CURRENCY", mCurrencyValue, mContext);


            // Navigation happens only during the setup pass. On a settings visit OK simply saves
            // and finishes.
            if (!mFirstEnter) {
                if (mHeatMode) {
                    // Marks setup as complete before opening the heat mode screen, so later visits
                    // to this screen skip the forward navigation.
                    Config.setBoolean("FIRST_ENTER", true, mContext);
                    Intent intent = new Intent(mContext, AwhpHeatModeActivity.class);
                    startActivity(intent);
                } else {
                    // The energy price path forwards SIMPLE_MODE but does not set FIRST_ENTER, so
                    // this screen stays in setup mode afterwards.
                    Intent intent = new Intent(mContext, EnergyPriceSettingActivity.class);
                    intent.putExtra("SIMPLE_MODE", mSimpleMode);
                    startActivity(intent);
                }
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In the setup pass, back restarts the locale screen instead of popping the task stack.
        // Otherwise the default back behaviour returns to the caller.
        if (!mFirstEnter) {
            setOnBackPressActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
