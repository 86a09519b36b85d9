/*
 * Drives the design-conditions section of a screen: three leaving-water temperature seek bars for
 * heating, cooling and hot water, plus two collapsible panels with design and stop temperature
 * fields. The constructor only stores its arguments, and initView must run first because it binds
 * every view that the other methods and callbacks use. Moving a seek bar writes HEAT_DESIGN_LWT,
 * COOL_DESIGN_LWT or DHW_DESIGN_LWT to Config. Editing a stop field rewrites NO_HEAT_REQUIRED and
 * NO_COOL_REQUIRED. The operation mode decides which seek bar rows are visible, and the advanced
 * switch decides which panels are visible. Mode and city changes from outside arrive through the
 * listener returned by getOnLoadDesignChangedListener.
 */
package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpModeChangedListener;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.Collections;

public class AwhpDesignView {
    private static final String TAG = "AwhpDesignView";

    private Context mContext;
    private int mOperationMode;
    private TextView mHeatingTemp;
    private TextView mCoolingTemp;
    private TextView mDHWTemp;

    /**
     * Parses the field's current text through Util.convertStringToDouble on every call, so the
     * result tracks unsaved edits. Like the other three getters, it needs initView to have bound
     * the field.
     */
    public double getHeatDesignTemp() {
        return Util.convertStringToDouble(mEditHeatDesign.getText().toString());
    }

    public double getCoolDesignTemp() {
        return Util.convertStringToDouble(mEditCoolDesign.getText().toString());
    }

    public double getHeatStopTemp() {
        return Util.convertStringToDouble(mEditHeatStop.getText().toString());
    }

    public double getCoolStopTemp() {
        return Util.convertStringToDouble(mEditCoolStop.getText().toString());
    }

    public AwhpModeChangedListener getOnLoadDesignChangedListener() {
        return mAwhpModeChangedListener;
    }


    /**
     * Created when the object is built, but its callbacks touch views that only exist after
     * initView, so callers should register it after initView has run.
     */
    private AwhpModeChangedListener mAwhpModeChangedListener = new AwhpModeChangedListener() {

        @Override
        public void onModeChange(int mode) {
            Log.d(TAG, "DesignChangedListener onModeChange :" + mode);
            mOperationMode = mode;
            // setLWTDesign uses the row views and the switch without null checks, so a mode change
            // before initView would fail here.
            setLWTDesign(mode);
            // setChecked(false) fires AdvancedSwitchListener only when the switch was on, and that
            // collapses both panels; an already-off switch stays quiet.
            if(mAdvancedSwitch != null)
                mAdvancedSwitch.setChecked(false);
        }

        @Override
        public void onCityChange(double cityMaxTemp, double cityMinTemp) {
            Log.d(TAG, "DesignChangedListener onCityChange :" + cityMaxTemp);
            // Heating design uses the city minimum and cooling design uses the city maximum, the
            // same pairing initView applies. For example, onCityChange(32.5, -7.0) puts "-7.0" in
            // the heating field and "32.5" in the cooling field.
            mEditHeatDesign.setText(String.valueOf(cityMinTemp));
            mEditCoolDesign.setText(String.valueOf(cityMaxTemp));
        }

        @Override
        public void onLoadModeChange(int mode) {
            Log.d(TAG, "DesignChangedListener onLoadModeChange :" + mode);

            // For mode 1, finds the position of the stored DHW_DESIGN_LWT among the sorted keys of
            // HEAT_LWT_MAP_HIGH and logs it. indexOf yields -1 when the stored value is not one of
            // the keys.
            if (mode == 1) {
                ArrayList<Integer> mHeatTempArray = new ArrayList<>(Config.HEAT_LWT_MAP_HIGH.keySet());
                Collections.sort(mHeatTempArray);

                int heatLWT = Config.getInt("DHW_DESIGN_LWT", mContext);
                int currentSeekBarProgress = mHeatTempArray.indexOf(heatLWT);

                Log.d(TAG, "DesignChangedListener index :" + currentSeekBarProgress);
            }
        }
    };
    private NestedScrollView mNestedScrollView;

    /**
     * Starting values for the three seek bars and their labels. Only the hot water value is also
     * written to Config by setRefreshSeekBarStatus.
     */
    private static final int COOL_LWT_DEFAULT_TEMP = 18;
    private static final int HEAT_LWT_DEFAULT_TEMP = 35;
    private static final int DWH_LWT_DEFAULT_TEMP = 50;

    private AwhpDBManager mAwhpDBManager;

    private View mLeavingWaterSub1;
    private View mLeavingWaterSub2;
    private View mLeavingWaterSub3;

    private View mHeatDesignView;
    private EditText mEditHeatDesign;
    private EditText mEditHeatStop;
    private View mHeatDesignSub1;
    private View mHeatDesignSub2;

    private View mCoolDesignView;
    private EditText mEditCoolDesign;
    private EditText mEditCoolStop;
    private View mCoolDesignSub1;
    private View mCoolDesignSub2;

    private Switch mAdvancedSwitch;

    private double mCityMaxTemp;
    private double mCityMinTemp;

    private StopTempWatcherListener mStopTempWatcherListener;

    public AwhpDesignView(Context context, AwhpDBManager manager, NestedScrollView nestedScrollView) {
        mContext = context;
        mAwhpDBManager = manager;
        mNestedScrollView = nestedScrollView;
    }

    /**
     * Maps the mode to visible rows. Mode 0 shows heating only, 1 shows heating and hot water, 2
     * shows hot water only, 3 shows cooling and hot water, and any other value shows all three.
     * The switch is hidden only in mode 2, the one mode where AdvancedSwitchListener would open no
     * panel.
     */
    private void setLWTDesign(int mode) {
        if (mode == 0) {
            mLeavingWaterSub1.setVisibility(View.VISIBLE);
            mLeavingWaterSub2.setVisibility(View.GONE);
            mLeavingWaterSub3.setVisibility(View.GONE);
            mAdvancedSwitch.setVisibility(View.VISIBLE);
        } else if (1 == mode) {
            mLeavingWaterSub1.setVisibility(View.VISIBLE);
            mLeavingWaterSub2.setVisibility(View.GONE);
            mLeavingWaterSub3.setVisibility(View.VISIBLE);
            mAdvancedSwitch.setVisibility(View.VISIBLE);
        } else if (2 == mode) {
            mLeavingWaterSub1.setVisibility(View.GONE);
            mLeavingWaterSub2.setVisibility(View.GONE);
            mLeavingWaterSub3.setVisibility(View.VISIBLE);
            mAdvancedSwitch.setVisibility(View.GONE);
        } else if (3 == mode) {
            mLeavingWaterSub1.setVisibility(View.GONE);
            mLeavingWaterSub2.setVisibility(View.VISIBLE);
            mLeavingWaterSub3.setVisibility(View.VISIBLE);
            mAdvancedSwitch.setVisibility(View.VISIBLE);
        } else {
            mLeavingWaterSub1.setVisibility(View.VISIBLE);
            mLeavingWaterSub2.setVisibility(View.VISIBLE);
            mLeavingWaterSub3.setVisibility(View.VISIBLE);
            mAdvancedSwitch.setVisibility(View.VISIBLE);
        }
    }

    public void initView(View view) {
        mOperationMode = Config.getInt("OPERATION_MODE", mContext);

        // The parsed city extremes are kept here, but the edit fields below are filled from the
        // raw Config strings instead.
        mCityMaxTemp = Util.convertStringToDouble(Config.get("CITY_MAX_TEMP", mContext));
        mCityMinTemp = Util.convertStringToDouble(Config.get("CITY_MIN_TEMP", mContext));

        mAdvancedSwitch = view.findViewById(R.id.advancedSwitch);
        mAdvancedSwitch.setOnCheckedChangeListener(new AdvancedSwitchListener());

        mLeavingWaterSub1 = view.findViewById(R.id.water_spinner1);
        mLeavingWaterSub2 = view.findViewById(R.id.water_spinner2);
        mLeavingWaterSub3 = view.findViewById(R.id.water_spinner3);

        TextView textHeatTitle = mLeavingWaterSub1.findViewById(R.id.common_title);
        textHeatTitle.setText(R.string.period_heat_title);
        TextView textCoolTitle = mLeavingWaterSub2.findViewById(R.id.common_title);
        textCoolTitle.setText(R.string.period_cool_title);
        TextView textDwhTitle = mLeavingWaterSub3.findViewById(R.id.common_title);
        textDwhTitle.setText(R.string.period_dhw_title);

        TextView textHeatUnit = mLeavingWaterSub1.findViewById(R.id.common_unit);
        textHeatUnit.setText(R.string.title_unit_temp_sub1);
        TextView textCoolUnit = mLeavingWaterSub2.findViewById(R.id.common_unit);
        textCoolUnit.setText(R.string.title_unit_temp_sub1);
        TextView textDwhUnit = mLeavingWaterSub3.findViewById(R.id.common_unit);
        textDwhUnit.setText(R.string.title_unit_temp_sub1);

        mHeatingTemp = mLeavingWaterSub1.findViewById(R.id.common_text);
        mCoolingTemp = mLeavingWaterSub2.findViewById(R.id.common_text);
        mDHWTemp = mLeavingWaterSub3.findViewById(R.id.common_text);

        // Must come after the three rows and three value labels are bound, because it looks up
        // each row's seek bar and writes the labels without null checks.
        setRefreshSeekBarStatus();

        mHeatDesignView = view.findViewById(R.id.heat_design_layout);
        mHeatDesignSub1 = mHeatDesignView.findViewById(R.id.heat_design_edit1);
        mHeatDesignSub2 = mHeatDesignView.findViewById(R.id.heat_design_edit2);
        TextView textHeatDesignTitle = mHeatDesignSub1.findViewById(R.id.common_title);
        textHeatDesignTitle.setText(R.string.design_temp);
        TextView textHeatStopTitle = mHeatDesignSub2.findViewById(R.id.common_title);
        textHeatStopTitle.setText(R.string.design_no_heat);

        TextView textHeatDesignUnit = mHeatDesignSub1.findViewById(R.id.common_unit);
        textHeatDesignUnit.setText(R.string.title_unit_temp_sub1);
        TextView textHeatStopUnit = mHeatDesignSub2.findViewById(R.id.common_unit);
        textHeatStopUnit.setText(R.string.title_unit_temp_sub1);

        mEditHeatDesign = mHeatDesignSub1.findViewById(R.id.common_edit2);
        mEditHeatStop = mHeatDesignSub2.findViewById(R.id.common_edit2);

        mCoolDesignView = view.findViewById(R.id.cool_design_layout);
        mCoolDesignSub1 = mCoolDesignView.findViewById(R.id.cool_design_edit1);
        mCoolDesignSub2 = mCoolDesignView.findViewById(R.id.cool_design_edit2);
        TextView textCoolDesignTitle = mCoolDesignSub1.findViewById(R.id.common_title);
        textCoolDesignTitle.setText(R.string.design_temp);
        TextView textCoolStopTitle = mCoolDesignSub2.findViewById(R.id.common_title);
        textCoolStopTitle.setText(R.string.design_no_cool);

        TextView textCoolDesignUnit = mCoolDesignSub1.findViewById(R.id.common_unit);
        textCoolDesignUnit.setText(R.string.title_unit_temp_sub1);
        TextView textCoolStopUnit = mCoolDesignSub2.findViewById(R.id.common_unit);
        textCoolStopUnit.setText(R.string.title_unit_temp_sub1);

        mEditCoolDesign = mCoolDesignSub1.findViewById(R.id.common_edit2);
        mEditCoolStop = mCoolDesignSub2.findViewById(R.id.common_edit2);

        // Fills the fields with the raw stored strings, heating design from the city minimum and
        // cooling design from the city maximum.
        mEditHeatDesign.setText(Config.get("CITY_MIN_TEMP", mContext));
        mEditHeatStop.setText(Config.get("NO_HEAT_REQUIRED", mContext));
        mEditCoolDesign.setText(Config.get("CITY_MAX_TEMP", mContext));
        mEditCoolStop.setText(Config.get("NO_COOL_REQUIRED", mContext));

        // The watcher is attached only after the setText calls above, so filling the fields does
        // not trigger a write back to Config.
        mStopTempWatcherListener = new StopTempWatcherListener(mContext);
        mEditHeatStop.addTextChangedListener(mStopTempWatcherListener);
        mEditCoolStop.addTextChangedListener(mStopTempWatcherListener);

        Util.setEditTextSelectionEnd(mEditHeatDesign);
        Util.setEditTextSelectionEnd(mEditHeatStop);
        Util.setEditTextSelectionEnd(mEditCoolDesign);
        Util.setEditTextSelectionEnd(mEditCoolStop);

        // Both panels start hidden whatever the switch state, then setLWTDesign runs last because
        // it needs the rows and the switch bound above.
        mHeatDesignView.setVisibility(View.GONE);
        mCoolDesignView.setVisibility(View.GONE);
        setLWTDesign(mOperationMode);
    }

    /**
     * Rebuilds all three seek bars from Config data and can be called again to refresh them. Each
     * bar's range runs from the smallest to the largest sorted key of its map, and its section
     * count is the key count minus one, so a map with five keys gives four sections. Every map
     * used must be non-empty, or get(0) throws.
     */
    public void setRefreshSeekBarStatus() {

        ArrayList<Integer> mHeatTempArray;
        int model_type = Config.getInt("PRODUCT_MODEL_TYPE", mContext);

        // Model types 1 to 7 use the R32 heating scale, 8 and 9 use R410A, and any other value,
        // including one that is not set, falls back to HEAT_LWT_MAP_HIGH.
        if (model_type == 1 || model_type == 2 || model_type == 3 || model_type == 5 || model_type == 6
         || model_type == 4 || model_type == 7) {
            mHeatTempArray = new ArrayList<>(Config.HEAT_LWT_MAP_R32.keySet());
        } else if (model_type == 8 || model_type == 9) {
            mHeatTempArray = new ArrayList<>(Config.HEAT_LWT_MAP_R410A.keySet());
        } else {
            mHeatTempArray = new ArrayList<>(Config.HEAT_LWT_MAP_HIGH.keySet());
        }
        Collections.sort(mHeatTempArray);

        final ArrayList<Integer> mCoolTempArray = new ArrayList<>(Config.COOL_LWT_MAP.keySet());
        Collections.sort(mCoolTempArray);

        // The hot water bar always uses the HIGH map keys, whatever the model type.
        final ArrayList<Integer> mDwhTempArray = new ArrayList<>(Config.HEAT_LWT_MAP_HIGH.keySet());
        Collections.sort(mDwhTempArray);

        BubbleSeekBar heatingSeekBar = mLeavingWaterSub1.findViewById(R.id.temp_seek_bar);
        heatingSeekBar.getConfigBuilder().
                min(mHeatTempArray.get(0)).
                max(mHeatTempArray.get(mHeatTempArray.size() - 1)).
                progress(2.0f).
                trackSize(2).
                secondTrackSize(3).
                thumbRadius(5).
                thumbRadiusOnDragging(10).
                sectionCount(mHeatTempArray.size() - 1).
                sectionTextColor(ContextCompat.getColor(mContext, R.color.color_red)).
                secondTrackColor(ContextCompat.getColor(mContext, R.color.color_red)).
                thumbColor(ContextCompat.getColor(mContext, R.color.color_red)).
                thumbTextColor(ContextCompat.getColor(mContext, R.color.color_red)).
                bubbleColor(ContextCompat.getColor(mContext, R.color.color_red)).
                build();
        // Progress is measured in degrees because min and max are key values, so this puts the
        // thumb at 35 and overrides the builder's progress(2.0f).
        heatingSeekBar.setProgress(HEAT_LWT_DEFAULT_TEMP);
        // Listeners are attached after the default progress is set, so that initial move does not
        // reach them. The label is therefore set explicitly below.
        heatingSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                Log.d(TAG, "Heating LWT onProgressChanged :" + progressFloat);
                // The float is truncated to an int, so 35.9 is stored as 35, unlike the cooling
                // bar, which rounds up.
                Config.setInt("HEAT_DESIGN_LWT", (int) progressFloat, mContext);
                if(mHeatingTemp != null){
                    mHeatingTemp.setText(String.valueOf((int) progressFloat));
                }
            }
        });
        mHeatingTemp.setText(String.valueOf(HEAT_LWT_DEFAULT_TEMP));

        BubbleSeekBar coolingSeekBar = mLeavingWaterSub2.findViewById(R.id.temp_seek_bar);
        coolingSeekBar.getConfigBuilder().
                min(mCoolTempArray.get(0)).
                max(mCoolTempArray.get(mCoolTempArray.size() - 1)).
                progress(2.0f).
                trackSize(2).
                secondTrackSize(3).
                thumbRadius(5).
                thumbRadiusOnDragging(10).
                sectionCount(mCoolTempArray.size() - 1).
                secondTrackColor(ContextCompat.getColor(mContext, R.color.color_blue)).
                sectionTextColor(ContextCompat.getColor(mContext, R.color.color_blue)).
                thumbColor(ContextCompat.getColor(mContext, R.color.color_blue)).
                thumbTextColor(ContextCompat.getColor(mContext, R.color.color_blue)).
                bubbleColor(ContextCompat.getColor(mContext, R.color.color_blue)).
                build();
        // Labels the section marks with the sorted cooling keys by index, 0 to n-1, so the marks
        // show actual key values even if the keys are unevenly spaced.
        coolingSeekBar.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
            @Override
            public SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array) {
                array.clear();
                int index = 0;
                for (Integer num : mCoolTempArray) {
                    array.put(index++, String.valueOf(num));
                }
                return array;
            }
        });
        // 17.1 sits just above 17. Under the cooling listener's Math.ceil it would read as 18, the
        // value written to the label below.
        coolingSeekBar.setProgress(17.1f);
        coolingSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                Log.d(TAG, "Cooling LWT onProgressChanged :" + (int) Math.ceil(progressFloat));
                // Math.ceil rounds up, so 17.1 is stored as 18, whereas the heating and hot water
                // listeners would store 17.
                Config.setInt("COOL_DESIGN_LWT", (int) Math.ceil(progressFloat), mContext);
                if(mCoolingTemp != null) {
                    mCoolingTemp.setText(String.valueOf((int) Math.ceil(progressFloat)));
                }
            }
        });
        mCoolingTemp.setText(String.valueOf(COOL_LWT_DEFAULT_TEMP));

        BubbleSeekBar dhwSeekBar = mLeavingWaterSub3.findViewById(R.id.temp_seek_bar);
        dhwSeekBar.getConfigBuilder().
                min(mDwhTempArray.get(0)).
                max(mDwhTempArray.get(mDwhTempArray.size() - 1)).
                progress(2.0f).
                trackSize(2).
                secondTrackSize(3).
                thumbRadius(5).
                thumbRadiusOnDragging(10).
                sectionCount(mDwhTempArray.size() - 1).
                secondTrackColor(ContextCompat.getColor(mContext, R.color.color_orange)).
                thumbColor(ContextCompat.getColor(mContext, R.color.color_orange)).
                thumbTextColor(ContextCompat.getColor(mContext, R.color.color_orange)).
                sectionTextColor(ContextCompat.getColor(mContext, R.color.color_orange)).
                bubbleColor(ContextCompat.getColor(mContext, R.color.color_orange)).
                build();
        dhwSeekBar.setProgress(DWH_LWT_DEFAULT_TEMP);
        // Unlike heating and cooling, the hot water default is written straight to Config. Every
        // refresh therefore resets DHW_DESIGN_LWT to 50, which onLoadModeChange later reads, while
        // the other two keys keep their last values until their bars move.
        Config.setInt("DHW_DESIGN_LWT", DWH_LWT_DEFAULT_TEMP, mContext);
        if(mDHWTemp != null){
            mDHWTemp.setText(String.valueOf(DWH_LWT_DEFAULT_TEMP));
        }

        dhwSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                Log.d(TAG, "DHW LWT onProgressChanged :" + progressFloat);
                Config.setInt("DHW_DESIGN_LWT", (int) progressFloat, mContext);
                if(mDHWTemp != null) {
                    mDHWTemp.setText(String.valueOf((int) progressFloat));
                }
            }
        });
        mDHWTemp.setText(String.valueOf(DWH_LWT_DEFAULT_TEMP));

        // setOnScrollChangeListener replaces any earlier listener, so after a refresh only the
        // newest three bars are corrected. Each bar is told to recompute its offset so its bubble
        // follows the scrolled container.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                heatingSeekBar.correctOffsetWhenContainerOnScrolling();
                coolingSeekBar.correctOffsetWhenContainerOnScrolling();
                dhwSeekBar.correctOffsetWhenContainerOnScrolling();
            }
        });
    }

    /**
     * When on, opens the panels that match mOperationMode: heating for 0 or 1, none for 2, cooling
     * for 3, and both for any other value. When off, it hides both. It reads the mode field, so
     * onModeChange must update mOperationMode before resetting the switch.
     */
    class AdvancedSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (mOperationMode == 0 || 1 == mOperationMode) {
                    mHeatDesignView.setVisibility(View.VISIBLE);
                    mCoolDesignView.setVisibility(View.GONE);
                } else if (2 == mOperationMode) {
                    mHeatDesignView.setVisibility(View.GONE);
                    mCoolDesignView.setVisibility(View.GONE);
                } else if (3 == mOperationMode) {
                    mHeatDesignView.setVisibility(View.GONE);
                    mCoolDesignView.setVisibility(View.VISIBLE);
                } else {
                    mHeatDesignView.setVisibility(View.VISIBLE);
                    mCoolDesignView.setVisibility(View.VISIBLE);
                }
            } else {
                mHeatDesignView.setVisibility(View.GONE);
                mCoolDesignView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by both stop fields. An edit in either one rewrites both keys.
     */
    public class StopTempWatcherListener implements TextWatcher {
        private final Context context;

        private StopTempWatcherListener(Context mContext) {
            this.context = mContext;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Values go through parse and String.valueOf(double), so typing "16" stores "16.0".
            // The context used is the mContext passed in by initView.
            Config.set("NO_HEAT_REQUIRED", String.valueOf(getHeatStopTemp()), context);
            Config.set("NO_COOL_REQUIRED", String.valueOf(getCoolStopTemp()), context);
        }
    }
}
