/*
 * Lets the user pick the measurement units used by the LCC screens, with one radio group per
 * quantity, and stores each choice as a small integer index under its own Config key. onCreate
 * builds the toolbar, reads the first-entry flag and calls initRadioButton, which loads each
 * stored index and checks the matching button. After that, the per-group listeners copy every new
 * selection into an int field. Nothing is written until the OK button is tapped; then all eight
 * fields are saved together and the activity finishes, so leaving by back or home discards any
 * changes. The LCC_FIRST_ENTER flag decides whether leaving opens another settings screen.
 */
package com.lg.smartinverterpayback.lcc.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;

public class UnitsSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "UnitsSettingActivity";
    private Context mContext;

    private RadioGroup mTempRadioGroup;
    private RadioButton mTempRadioFirst;
    private RadioButton mTempRadioSecond;
    /**
     * Selected temperature unit as a button index, 0 for the first button and 1 for the second. It
     * is loaded from UNIT_TEMPERATURE, updated by tempRadioChangeListener and saved only in
     * onClick; the other value fields below follow the same pattern with their own keys.
     */
    int mTempValue;

    private RadioGroup mCoolCapacityRadioGroup;
    private RadioButton mCoolCapacityRadioFirst;
    private RadioButton mCoolCapacityRadioSecond;
    private RadioButton mCoolCapacityRadioThird;
    private RadioButton mCoolCapacityRadioFourth;
    /**
     * Index 0 to 3 of the checked cooling capacity button; this group and the heating capacity
     * group are the ones that use all four button slots.
     */
    int mCoolCapacityValue;

    private RadioGroup mHeatCapacityRadioGroup;
    private RadioButton mHeatCapacityRadioFirst;
    private RadioButton mHeatCapacityRadioSecond;
    private RadioButton mHeatCapacityRadioThird;
    private RadioButton mHeatCapacityRadioFourth;
    int mHeatCapacityValue;

    private RadioGroup mAreaRadioGroup;
    private RadioButton mAreaRadioFirst;
    private RadioButton mAreaRadioSecond;
    int mAreaValue;

    private RadioGroup mCoolEffRadioGroup;
    private RadioButton mCoolEffRadioFirst;
    private RadioButton mCoolEffRadioSecond;
    int mCoolEffValue;

    private RadioGroup mGasLngRadioGroup;
    private RadioButton mGasLngRadioFirst;
    private RadioButton mGasLngRadioSecond;
    private RadioButton mGasLngRadioThird;
    /**
     * Index 0 to 2; the gas LNG group is the only one that uses exactly three buttons.
     */
    int mGasLngValue;

    private RadioGroup mGasLpgRadioGroup;
    private RadioButton mGasLpgRadioFirst;
    private RadioButton mGasLpgRadioSecond;
    int mGasLpgValue;

    private RadioGroup mOilRadioGroup;
    private RadioButton mOilRadioFirst;
    private RadioButton mOilRadioSecond;
    int mOilValue;

    /**
     * Container for one included radio group layout. Every container holds children with the same
     * ids (title_radio, radioGroup, first to fourth), so each lookup must go through its container
     * rather than through the activity.
     */
    private View mTemp;
    private View mCoolCapacity;
    private View mHeatCapacity;
    private View mArea;
    private View mCoolEff;
    private View mGasLng;
    private View mGasLpg;
    private View mOil;

    private Button mOKBtn;

    /**
     * Read once in onCreate. When false, OK moves on to EnergyPriceSettingActivity and back or
     * home go to CurrencySettingActivity; when true, the activity just closes.
     */
    private boolean mLccFirstEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_setting_units);

        setActionBar();

        mContext  = this;

        // Read before any click can arrive, because the home button, the back key and the OK
        // handler all branch on it.
        mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", this);

        initRadioButton();

        mOKBtn = (Button)findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);
    }

    /**
     * Wires each unit group the same way: find its container, style and label the title, register
     * the listener, label the buttons, then check the button whose index equals the stored value.
     * If a stored value falls outside a group's range, no button ends up checked and the field
     * keeps that value, which onClick then writes back unchanged.
     */
    private void initRadioButton() {

        mTemp = (View)findViewById(R.id.unit_temp);
        TextView title = (TextView)mTemp.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mTempRadioGroup = (RadioGroup)mTemp.findViewById(R.id.radioGroup);
        // The listener fields are instance initializers, so they are already set when this runs.
        // Because the listener is registered before setChecked below, checking a button fires it,
        // and it maps the id back to the same index that was just read.
        mTempRadioGroup.setOnCheckedChangeListener(tempRadioChangeListener);
        mTempRadioFirst = (RadioButton)mTemp.findViewById(R.id.first);
        mTempRadioSecond = (RadioButton)mTemp.findViewById(R.id.second);
        mTempRadioFirst.setText(R.string.title_unit_temp_sub1);
        mTempRadioSecond.setText(R.string.title_unit_temp_sub2);

        // check set radio button
        mTempValue = Config.getInt("UNIT_TEMPERATURE", mContext);
        // Exactly one comparison can be true, so at most one button is checked; e.g. a stored 1
        // gives false for the first button and true for the second.
        mTempRadioFirst.setChecked(mTempValue == 0);
        mTempRadioSecond.setChecked(mTempValue == 1);


        // Cool capacity unit
        mCoolCapacity = (View)findViewById(R.id.unit_cool_capacity);
        title = (TextView)mCoolCapacity.findViewById(R.id.title_radio);
        title.setText(R.string.title_lcc_unit_cool_capacity);
        title = (TextView)mCoolCapacity.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mCoolCapacityRadioGroup = (RadioGroup)mCoolCapacity.findViewById(R.id.radioGroup);
        mCoolCapacityRadioGroup.setOnCheckedChangeListener(coolCapacityRadioChangeListener);
        mCoolCapacityRadioFirst = (RadioButton)mCoolCapacity.findViewById(R.id.first);
        mCoolCapacityRadioSecond = (RadioButton)mCoolCapacity.findViewById(R.id.second);
        mCoolCapacityRadioThird = (RadioButton)mCoolCapacity.findViewById(R.id.third);
        mCoolCapacityRadioFourth = (RadioButton)mCoolCapacity.findViewById(R.id.fourth);
        // Only the two capacity groups reveal both the third and fourth slots of the shared
        // layout; the two-option groups never touch those slots.
        mCoolCapacityRadioThird.setVisibility(View.VISIBLE);
        mCoolCapacityRadioFourth.setVisibility(View.VISIBLE);
        mCoolCapacityRadioFirst.setText(R.string.title_lcc_unit_cool_capacity_sub1);
        mCoolCapacityRadioSecond.setText(R.string.title_lcc_unit_cool_capacity_sub2);
        mCoolCapacityRadioThird.setText(R.string.title_lcc_unit_cool_capacity_sub3);
        mCoolCapacityRadioFourth.setText(R.string.title_lcc_unit_cool_capacity_sub4);

        // Example: a stored 2 checks only the third button (false, false, true, false), and the
        // listener then sets mCoolCapacityValue back to 2.
        mCoolCapacityValue = Config.getInt("LCC_UNIT_COOL_CAPACITY", mContext);
        mCoolCapacityRadioFirst.setChecked(mCoolCapacityValue == 0);
        mCoolCapacityRadioSecond.setChecked(mCoolCapacityValue == 1);
        mCoolCapacityRadioThird.setChecked(mCoolCapacityValue == 2);
        mCoolCapacityRadioFourth.setChecked(mCoolCapacityValue == 3);


        // heat capacity unit
        mHeatCapacity = (View)findViewById(R.id.unit_heat_capacity);
        title = (TextView)mHeatCapacity.findViewById(R.id.title_radio);
        title.setText(R.string.title_lcc_unit_heat_capacity);
        title = (TextView)mHeatCapacity.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mHeatCapacityRadioGroup = (RadioGroup)mHeatCapacity.findViewById(R.id.radioGroup);
        mHeatCapacityRadioGroup.setOnCheckedChangeListener(heatCapacityRadioChangeListener);
        mHeatCapacityRadioFirst = (RadioButton)mHeatCapacity.findViewById(R.id.first);
        mHeatCapacityRadioSecond = (RadioButton)mHeatCapacity.findViewById(R.id.second);
        mHeatCapacityRadioThird = (RadioButton)mHeatCapacity.findViewById(R.id.third);
        mHeatCapacityRadioFourth = (RadioButton)mHeatCapacity.findViewById(R.id.fourth);
        mHeatCapacityRadioThird.setVisibility(View.VISIBLE);
        mHeatCapacityRadioFourth.setVisibility(View.VISIBLE);
        mHeatCapacityRadioFirst.setText(R.string.title_lcc_unit_heat_capacity_sub1);
        mHeatCapacityRadioSecond.setText(R.string.title_lcc_unit_heat_capacity_sub2);
        mHeatCapacityRadioThird.setText(R.string.title_lcc_unit_heat_capacity_sub3);
        mHeatCapacityRadioFourth.setText(R.string.title_lcc_unit_heat_capacity_sub4);

        // Same four-way mapping as cooling capacity, under the LCC_UNIT_HEAT_CAPACITY key.
        mHeatCapacityValue = Config.getInt("LCC_UNIT_HEAT_CAPACITY", mContext);
        mHeatCapacityRadioFirst.setChecked(mHeatCapacityValue == 0);
        mHeatCapacityRadioSecond.setChecked(mHeatCapacityValue == 1);
        mHeatCapacityRadioThird.setChecked(mHeatCapacityValue == 2);
        mHeatCapacityRadioFourth.setChecked(mHeatCapacityValue == 3);


        // area unit
        mArea = (View)findViewById(R.id.unit_area);
        title = (TextView)mArea.findViewById(R.id.title_radio);
        title.setText(R.string.title_unit_area);
        title = (TextView)mArea.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mAreaRadioGroup = (RadioGroup)mArea.findViewById(R.id.radioGroup);
        mAreaRadioGroup.setOnCheckedChangeListener(areaRadioChangeListener);
        mAreaRadioFirst = (RadioButton)mArea.findViewById(R.id.first);
        mAreaRadioSecond = (RadioButton)mArea.findViewById(R.id.second);
        mAreaRadioFirst.setText(R.string.title_unit_area_sub1);
        mAreaRadioSecond.setText(R.string.title_unit_area_sub2);

        // check set radio button
        mAreaValue = Config.getInt("UNIT_AREA", mContext);
        mAreaRadioFirst.setChecked(mAreaValue == 0);
        mAreaRadioSecond.setChecked(mAreaValue == 1);


        // cool efficiency
        mCoolEff = (View)findViewById(R.id.unit_cool_eff);
        title = (TextView)mCoolEff.findViewById(R.id.title_radio);
        title.setText(R.string.title_lcc_unit_cool_eff);
        title = (TextView)mCoolEff.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mCoolEffRadioGroup = (RadioGroup)mCoolEff.findViewById(R.id.radioGroup);
        // The cool efficiency group is wired to loadRadioChangeListener, which is the listener
        // that writes mCoolEffValue.
        mCoolEffRadioGroup.setOnCheckedChangeListener(loadRadioChangeListener);
        mCoolEffRadioFirst = (RadioButton)mCoolEff.findViewById(R.id.first);
        mCoolEffRadioSecond = (RadioButton)mCoolEff.findViewById(R.id.second);
        mCoolEffRadioFirst.setText(R.string.title_lcc_unit_cool_eff_sub1);
        mCoolEffRadioSecond.setText(R.string.title_lcc_unit_cool_eff_sub2);

        // check set radio button
        mCoolEffValue = Config.getInt("LCC_UNIT_COOL_EFF", mContext);
        mCoolEffRadioFirst.setChecked(mCoolEffValue == 0);
        mCoolEffRadioSecond.setChecked(mCoolEffValue == 1);



        // gas lng energy unit
        mGasLng = (View)findViewById(R.id.unit_gas_lng);
        title = (TextView)mGasLng.findViewById(R.id.title_radio);
        title.setText(R.string.title_lcc_unit_gas_lng);
        title = (TextView)mGasLng.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mGasLngRadioGroup = (RadioGroup)mGasLng.findViewById(R.id.radioGroup);
        mGasLngRadioGroup.setOnCheckedChangeListener(gasLngRadioChangeListener);
        mGasLngRadioFirst = (RadioButton)mGasLng.findViewById(R.id.first);
        mGasLngRadioSecond = (RadioButton)mGasLng.findViewById(R.id.second);
        mGasLngRadioThird = (RadioButton)mGasLng.findViewById(R.id.third);
        // Only the third slot is revealed here, so the LNG index ranges from 0 to 2.
        mGasLngRadioThird.setVisibility(View.VISIBLE);
        mGasLngRadioFirst.setText(R.string.title_lcc_unit_gas_lng_sub1);
        mGasLngRadioSecond.setText(R.string.title_lcc_unit_gas_lng_sub2);
        mGasLngRadioThird.setText(R.string.title_lcc_unit_gas_lng_sub3);

        mGasLngValue = Config.getInt("LCC_UNIT_GAS_LNG", mContext);
        mGasLngRadioFirst.setChecked(mGasLngValue == 0);
        mGasLngRadioSecond.setChecked(mGasLngValue == 1);
        mGasLngRadioThird.setChecked(mGasLngValue == 2);


        // gas lpg energy unit
        mGasLpg = (View)findViewById(R.id.unit_gas_lpg);
        title = (TextView)mGasLpg.findViewById(R.id.title_radio);
        title.setText(R.string.title_lcc_unit_gas_lpg);
        title = (TextView)mGasLpg.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mGasLpgRadioGroup = (RadioGroup)mGasLpg.findViewById(R.id.radioGroup);
        mGasLpgRadioGroup.setOnCheckedChangeListener(gasLpgRadioChangeListener);
        mGasLpgRadioFirst = (RadioButton)mGasLpg.findViewById(R.id.first);
        mGasLpgRadioSecond = (RadioButton)mGasLpg.findViewById(R.id.second);
        mGasLpgRadioFirst.setText(R.string.title_lcc_unit_gas_lpg_sub1);
        mGasLpgRadioSecond.setText(R.string.title_lcc_unit_gas_lpg_sub2);

        // check set radio button
        mGasLpgValue = Config.getInt("LCC_UNIT_GAS_LPG", mContext);
        mGasLpgRadioFirst.setChecked(mGasLpgValue == 0);
        mGasLpgRadioSecond.setChecked(mGasLpgValue == 1);

        // oil
        mOil = (View)findViewById(R.id.unit_oil);
        title = (TextView)mOil.findViewById(R.id.title_radio);
        title.setText(R.string.title_lcc_unit_oil);
        title = (TextView)mOil.findViewById(R.id.title_radio);
        title.setTextAppearance(R.style.main_title);

        mOilRadioGroup = (RadioGroup)mOil.findViewById(R.id.radioGroup);
        mOilRadioGroup.setOnCheckedChangeListener(oilRadioChangeListener);
        mOilRadioFirst = (RadioButton)mOil.findViewById(R.id.first);
        mOilRadioSecond = (RadioButton)mOil.findViewById(R.id.second);
        mOilRadioFirst.setText(R.string.title_lcc_unit_oil_sub1);
        mOilRadioSecond.setText(R.string.title_lcc_unit_oil_sub2);

        // check set radio button
        mOilValue = Config.getInt("LCC_UNIT_OIL", mContext);
        mOilRadioFirst.setChecked(mOilValue == 0);
        mOilRadioSecond.setChecked(mOilValue == 1);
    }

    /**
     * 액션바 구성
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Colors are applied right after setSupportActionBar so the toolbar is styled before its
        // title and home button are set up.
        setActionBarColor(toolbar);

        TextView title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_setting_units);

        // The default action bar title is hidden so that only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: outside the first entry it opens the currency screen
                // before closing this one. Unsaved radio choices are dropped on both paths.
                if(!mLccFirstEnter) {
                    setOnBackPressActivity();
                }
                finish();
            }
        });
    }

    /**
     * Starts CurrencySettingActivity with no extras; both callers finish this activity right after
     * the call.
     */
    private void setOnBackPressActivity() {
        Intent intent = null;
        intent = new Intent(mContext, CurrencySettingActivity.class);
        startActivity(intent);
    }

    private void setActionBarColor(Toolbar toolbar) {

        // getColor(int) and the light status bar flag need API 23, so on older devices the toolbar
        // and status bar keep their colors as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));

            getWindow().setStatusBarColor(getColor(R.color.white));
            // The light status bar flag switches the status bar icons to dark so they stay visible
            // on the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

    }

    @Override
    public void onClick(View view) {
        // The id check keeps this handler limited to the OK button even if this activity is later
        // set as the listener of other views.
        if (view.getId() == R.id.command_ok) {
            if(!mLccFirstEnter) {
                // startActivity only queues the launch, so the saves below finish before the
                // energy price screen is created.
                startActivity(new Intent(mContext, EnergyPriceSettingActivity.class));
            }

            // Each field holds the last index a listener recorded, or the loaded value if the user
            // never changed that group.
            Config.setInt("UNIT_TEMPERATURE", mTempValue, mContext);
            Config.setInt("LCC_UNIT_COOL_CAPACITY", mCoolCapacityValue, mContext);
            Config.setInt("LCC_UNIT_HEAT_CAPACITY", mHeatCapacityValue, mContext);
            Config.setInt("UNIT_AREA", mAreaValue, mContext);
            Config.setInt("LCC_UNIT_COOL_EFF", mCoolEffValue, mContext);
            Config.setInt("LCC_UNIT_GAS_LNG", mGasLngValue, mContext);
            Config.setInt("LCC_UNIT_GAS_LPG", mGasLpgValue, mContext);
            Config.setInt("LCC_UNIT_OIL", mOilValue, mContext);

            // Finishing after saving closes this screen; outside the first entry, the energy price
            // screen started above comes to the front.
            finish();
        }
    }


    /**
     * Maps the checked button id to an index. Any other id, such as -1 when a group's check is
     * cleared, leaves the field unchanged.
     */
    RadioGroup.OnCheckedChangeListener tempRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mTempValue = 0;
            } else if(checkedId == R.id.second) {
                mTempValue = 1;
            }
        }
    };

    /**
     * Example: tapping the fourth button passes R.id.fourth and sets 3. The ids are shared by
     * every group, which works because each listener is registered on exactly one group.
     */
    RadioGroup.OnCheckedChangeListener coolCapacityRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mCoolCapacityValue = 0;
            } else if(checkedId == R.id.second) {
                mCoolCapacityValue = 1;
            } else if(checkedId == R.id.third) {
                mCoolCapacityValue = 2;
            } else if(checkedId == R.id.fourth) {
                mCoolCapacityValue = 3;
            }
        }
    };


    /**
     * Same mapping as the cooling listener, writing mHeatCapacityValue for the heating capacity
     * group.
     */
    RadioGroup.OnCheckedChangeListener heatCapacityRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mHeatCapacityValue = 0;
            } else if(checkedId == R.id.second) {
                mHeatCapacityValue = 1;
            } else if(checkedId == R.id.third) {
                mHeatCapacityValue = 2;
            } else if(checkedId == R.id.fourth) {
                mHeatCapacityValue = 3;
            }
        }
    };


    /**
     * Two-way mapping for the area group; a third or fourth id cannot occur because those slots
     * stay untouched for this group.
     */
    RadioGroup.OnCheckedChangeListener areaRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mAreaValue = 0;
            } else if(checkedId == R.id.second) {
                mAreaValue = 1;
            }
        }
    };

    /**
     * Despite its name, this listener serves the cool efficiency group and writes mCoolEffValue.
     */
    RadioGroup.OnCheckedChangeListener loadRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mCoolEffValue = 0;
            } else if(checkedId == R.id.second) {
                mCoolEffValue = 1;
            }
        }
    };

    /**
     * Three-way mapping; R.id.fourth is not handled because the LNG group reveals only up to the
     * third slot.
     */
    RadioGroup.OnCheckedChangeListener gasLngRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mGasLngValue = 0;
            } else if(checkedId == R.id.second) {
                mGasLngValue = 1;
            } else if(checkedId == R.id.third) {
                mGasLngValue = 2;
            }
        }
    };


    /**
     * Two-way mapping for the LPG group, saved under LCC_UNIT_GAS_LPG.
     */
    RadioGroup.OnCheckedChangeListener gasLpgRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mGasLpgValue = 0;
            } else if(checkedId == R.id.second) {
                mGasLpgValue = 1;
            }
        }
    };

    /**
     * Two-way mapping for the oil group, saved under LCC_UNIT_OIL.
     */
    RadioGroup.OnCheckedChangeListener oilRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == R.id.first) {
                mOilValue = 0;
            } else if(checkedId == R.id.second) {
                mOilValue = 1;
            }
        }
    };


    /**
     * Outside the first entry, back opens the currency setting screen instead of returning to the
     * previous activity on the stack, then closes this one. During the first entry, the default
     * back behavior applies. Changes are not saved on either path.
     */
    @Override
    public void onBackPressed() {
        if(!mLccFirstEnter) {
            setOnBackPressActivity();
            finish();
        } else {
            super.onBackPressed();
        }
    }



}
