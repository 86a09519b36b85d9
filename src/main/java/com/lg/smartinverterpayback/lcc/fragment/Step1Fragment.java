/*
 * Lets the user pick a state (when the country has one), a city and a building type from three
 * spinners, and on Next packs the chosen codes, names and climate zone into an LccStep1Data
 * published through the activity-scoped LccStep1Model. The country code is read from Config on
 * each onStart; refreshSpinner reloads the lists from LccDBManager and resets the selection to the
 * first state and city only when that code differs from the last one seen. onItemSelected keeps
 * the selection fields in step with the spinners, and a new state reloads the city list. The
 * adapters are bound to the string lists, so those lists are changed in place and then notified.
 */
package com.lg.smartinverterpayback.lcc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.data.LccCityData;
import com.lg.smartinverterpayback.lcc.data.LccCountryData;
import com.lg.smartinverterpayback.lcc.data.LccStep1Data;
import com.lg.smartinverterpayback.lcc.model.LccStep1Model;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Step1Fragment extends StepFragment implements AdapterView.OnItemSelectedListener {
    private static final String TAG = "Step1Fragment";

    private Context mContext;
    private int mStatePosition;
    private ArrayAdapter<String> mStateSpinnerAdapter;
    /**
     * These lists are handed to the adapters in initSpinner, so they must be cleared and refilled,
     * never replaced, for the spinners to show changes.
     */
    private ArrayList<String> mCityStringList = new ArrayList<>();
    private ArrayList<String> mStateStringList = new ArrayList<>();
    private ArrayList<String> mStateCodeList = new ArrayList<>();
    private Spinner mStateSpinner;

    /**
     * City records that the city spinner's positions index into; holds either the whole country's
     * cities or one state's cities.
     */
    private List<LccCityData> mCityList;
    private String mCityCode;
    private String mCityName;
    private int mCityPosition;
    private int mZone;

    private String mStateCode;
    private String mStateName;
    private Spinner mCitySpinner;
    private ArrayAdapter<String> mCitySpinnerAdapter;

    private int mBuildingPosition;
    private String mBuildingType;
    private ArrayList<String> mBuildingList = new ArrayList<>();
    private Spinner mBuildingSpinner;
    private ArrayAdapter<String> mBuildingSpinnerAdapter;

    /**
     * Last country code seen by refreshSpinner; it is null before the first call, so the first
     * refresh always counts as a country change.
     */
    private String mCountryCode;
    private String mCountryName;
    private LccCountryData mLccCountryData;

    private LccStep1Model mLccStep1Model;
    private LccStep1Data mLccStep1Data;
    private LccDBManager mLccDBManager;

    /**
     * Arguments are an empty Bundle; every setting comes from Config and the database instead.
     */
    public static Step1Fragment newInstance() {
        Bundle args = new Bundle();
        Step1Fragment fragment = new Step1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers this step's Next handler once; repeat calls find it already in the list and skip
     * it.
     */
    @Override
    public void addNextBtnListener(List<onNextBtnListener> onNextBtnListener) {
        if(!onNextBtnListener.contains(mOnNextBtnListener)) {
            onNextBtnListener.add(mOnNextBtnListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a country code changed in Config since the last start is applied
        // to the spinners.
        refreshSpinner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView1");
        // Scoped to the activity, so the same model instance is shared with whatever else asks
        // that activity for it.
        mLccStep1Model = new ViewModelProvider(requireActivity()).get(LccStep1Model.class);

        View view = inflater.inflate(R.layout.fragment_step_1, container, false);

        mContext = getActivity();

        // The manager is created and opened once per fragment instance and reused when the view is
        // rebuilt.
        if (mLccDBManager == null) {
            mLccDBManager = new LccDBManager(mContext);
            mLccDBManager.openDB();
        }

        View step1Title = view.findViewById(R.id.step_1_title);
        TextView title = step1Title.findViewById(R.id.title);
        title.setText(R.string.title_step_1);

        View buildingView = view.findViewById(R.id.lcc_spinner_building);
        TextView title2 = buildingView.findViewById(R.id.common_title);
        title2.setText(R.string.title_build_type);

        // Must run here, before onStart, because refreshSpinner uses the spinners and adapters
        // this creates.
        initSpinner(view, buildingView);

        mLccStep1Model.getLiveData().observe(getViewLifecycleOwner(), lccStep1Data -> {
            if (mLccStep1Data != null) {

            }
        });

        // Reports to the host that the view for step 1 has been created.
        onCreateViewListener.onSuccess(1);

        return view;
    }

    protected onNextBtnListener mOnNextBtnListener = new onNextBtnListener() {
        @Override
        public void onPrevClick(int step) {

        }

        @Override
        public void onNextClick(int step) {
            Log.d(TAG, TAG+" Fragment custom " + step +" click");
            // The country name is read fresh from Config, while the code is the one cached by the
            // last refresh.
            mCountryName = Config.get("LCC_COUNTRY_NAME",mContext);

            mLccStep1Data = new LccStep1Data();

            mLccStep1Data.setCountryCode(mCountryCode);
            mLccStep1Data.setCountryName(mCountryName);

            mLccStep1Data.setCityCode(mCityCode);
            mLccStep1Data.setCityName(mCityName);

            mLccStep1Data.setStateCode(mStateCode);
            mLccStep1Data.setStateName(mStateName);

            mLccStep1Data.setBuildingType(mBuildingType);
            mLccStep1Data.setZone(mZone);

            mLccStep1Model.setLiveData(mLccStep1Data);
        }

        @Override
        public void onStepClick(int step) {

        }
    };

    /**
     * Rebuilds all three spinner lists for the country stored in Config. Example: on a second
     * start with the same country, isCountryChanged is false, so the state list is rebuilt and the
     * city list narrowed to mStateName, leaving the earlier selection fields untouched.
     */
    private void refreshSpinner() {
        String countryCode = Config.get("LCC_COUNTRY_CODE", mContext);

        boolean isCountryChanged = false;
        if (!countryCode.equals(mCountryCode)) {
            isCountryChanged = true;
        }

        mCountryCode = countryCode;

        // The first city's state code decides hasState for the whole country, so the list needs at
        // least one entry.
        mLccCountryData = mLccDBManager.getCountryData(countryCode);
        // A state code of "-" means the country has no state level
        boolean hasState = !"-".equals(mLccCountryData.city_list.get(0).state_code);

        // GONE rather than INVISIBLE, so the hidden state spinner takes no space in the layout.
        mStateSpinner.setVisibility(hasState ? View.VISIBLE : View.GONE);

        mCityStringList.clear();
        mStateStringList.clear();
        mStateCodeList.clear();

        mCityList = mLccCountryData.city_list;
        if (hasState) {
            // Adds every city name and each state once, keyed by code in first-seen order; cities
            // in states A, A, B give state lists [A, B].
            for (LccCityData cityData : mCityList) {
                mCityStringList.add(cityData.city_name);
                if (!mStateCodeList.contains(cityData.state_code)) {
                    mStateStringList.add(cityData.state_name);
                    mStateCodeList.add(cityData.state_code);
                }
            }

            mStateSpinnerAdapter.notifyDataSetChanged();
            // With the country unchanged, the whole-country city list is replaced by the cities of
            // the state chosen before, looked up by name, so city positions match that state's
            // spinner.
            if (!isCountryChanged) {
                mCityList = mLccDBManager.getCityListByState(mStateName);
                mCityStringList.clear();
                for (LccCityData cityData : mCityList) {
                    mCityStringList.add(cityData.city_name);
                }
            }
            mCitySpinnerAdapter.notifyDataSetChanged();
        } else {
            for (LccCityData cityData : mCityList) {
                mCityStringList.add(cityData.city_name);
            }

            mCitySpinnerAdapter.notifyDataSetChanged();
        }

        // A new country invalidates the old codes, so the selection fields are set to the first
        // city and state of the new lists.
        if (isCountryChanged) {
            mCityCode = mCityList.get(0).city_code;
            mCityName = mCityList.get(0).city_name;
            mZone = (int) mCityList.get(0).zone;

            mCitySpinner.setSelection(0);
            if (hasState) {
                mStateCode = mStateCodeList.get(0);
                mStateName = mStateStringList.get(0);

                mStateSpinner.setSelection(0);
            } else {
                // Null state fields mark a country without states and are passed on unchanged by
                // onNextClick.
                mStateCode = null;
                mStateName = null;
            }
        }

        // The building list is reloaded from resources on every refresh, but mBuildingType keeps
        // its earlier value.
        String[] buildingTypeList = getResources().getStringArray(R.array.building_type_list);
        mBuildingList.clear();
        Collections.addAll(mBuildingList, buildingTypeList);

        mBuildingSpinnerAdapter.notifyDataSetChanged();
    }

    /**
     * Creates three adapters that differ only in their data, each centering its text and applying
     * the shared size and colour. All three spinners report to this fragment, and onItemSelected
     * tells them apart by view id.
     */
    private void initSpinner(View view, View buildingView) {
        mStateSpinner = view.findViewById(R.id.state_spinner);

        mStateSpinnerAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mStateStringList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return setCentered(v);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                return setCentered(v);
            }

            // Applied to both the closed view and each drop-down row, so both look the same.
            private View setCentered(View v) {
                TextView textView = v.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));
                return v;
            }
        };
        mStateSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mStateSpinner.setOnItemSelectedListener(this);
        mStateSpinner.setAdapter(mStateSpinnerAdapter);

        mCitySpinner = view.findViewById(R.id.city_spinner);

        mCitySpinnerAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mCityStringList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                return setCentered(v);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                return setCentered(v);
            }

            private View setCentered(View v) {
                TextView textView = v.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));
                return v;
            }
        };
        mCitySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mCitySpinner.setOnItemSelectedListener(this);
        mCitySpinner.setAdapter(mCitySpinnerAdapter);

        // This spinner sits inside the included building view under the id common_spinner, which
        // is the id onItemSelected matches.
        mBuildingSpinner = buildingView.findViewById(R.id.common_spinner);

        mBuildingSpinnerAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mBuildingList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return setCentered(v);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return setCentered(v);
            }

            private View setCentered(View v) {
                TextView textView = v.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));
                return v;
            }
        };
        mBuildingSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mBuildingSpinner.setOnItemSelectedListener(this);
        mBuildingSpinner.setAdapter(mBuildingSpinnerAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        switch (spinner.getId()) {
            case R.id.common_spinner:
                mBuildingPosition = position;
                mBuildingType = mBuildingList.get(position);

                break;
            case R.id.city_spinner:
                mCityPosition = position;
                // Position indexes mCityList, which matches mCityStringList because both are
                // filled from the same list in the same order.
                mCityCode = mCityList.get(position).city_code;
                mCityName = mCityList.get(mCityPosition).city_name;
                mZone = (int) mCityList.get(mCityPosition).zone;

                break;
            case R.id.state_spinner:
                mStatePosition = position;
                // As in refreshSpinner, cities are looked up by state name, not by code.
                mCityList = mLccDBManager.getCityListByState(mStateStringList.get(position));

                // The old name lets the check below tell a new state apart from reselecting the
                // same one, which keeps the current city.
                String prevStateString = mStateName;

                mStateName = mStateStringList.get(mStatePosition);
                mStateCode = mStateCodeList.get(mStatePosition);

                mCityStringList.clear();
                for (LccCityData cityData : mCityList) {
                    mCityStringList.add(cityData.city_name);
                }

                mCitySpinnerAdapter.notifyDataSetChanged();

                // Reset the city selection only when the state actually changed
                if (!prevStateString.equals(mStateStringList.get(mStatePosition))) {
                    // A different state means the old city is no longer listed, so the first city
                    // of the new list is chosen and the spinner moved to it.
                    mCityCode = mCityList.get(0).city_code;
                    mCityName = mCityList.get(0).city_name;
                    mZone = (int) mCityList.get(0).zone;

                    mCitySpinner.setSelection(0);
                }

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
