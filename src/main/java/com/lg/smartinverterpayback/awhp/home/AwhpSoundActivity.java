/*
 * Estimates the sound pressure a selected heat pump model produces at a chosen distance, showing a
 * night value and a day value. The user picks a product type, a model of that type and a solid
 * angle, and types a distance; each change updates a field and calls calculateSoundPressure, which
 * reads the noise and rated sound levels from the product row last fetched through AwhpDBManager.
 * All three spinners share this activity as their listener, and onItemSelected tells them apart by
 * view id. Choosing a type refills the model spinner, resets it to the first model and fetches
 * that model's row. A help button opens the solid-angle guide screen.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.ProductInfoData;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class AwhpSoundActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG = AwhpSoundActivity.class.getSimpleName();
    private Context mContext;
    private ImageView mProductImage;

    private Spinner mProductTypeSpinner;

    // 타입 리스트
    private List<String> mProductTypeStringList;
    // 모델명 리스트
    private List<String> mModelStringList;

    /**
     * Kept as a field so that choosing a new product type can clear this adapter and refill it
     * with that type's models.
     */
    private ArrayAdapter<String> mModelAdapter;

    private AwhpDBManager mAwhpDBManager;
    /**
     * Row for the current type and model pair. calculateSoundPressure dereferences it, so it must
     * be fetched by a type or model selection before the first calculation.
     */
    private ProductInfoData mData;
    /**
     * The current type and model names together form the key for getSelectedProduct.
     */
    private String mProductTypeName = null;
    private String mModelName = null;

    private Spinner mModelSpinner;
    private Spinner mSolidAngleSpinner;

    private EditText mEditDistance;
    private TextView mResultNight;
    private TextView mResultDay;

    /**
     * Distance parsed from the edit box. It is 0 when the box is empty or holds only ".", and 0
     * makes both results show "-".
     */
    private double mDistance;
    /**
     * Numeric value of the first character of the chosen solid-angle label, added directly to both
     * levels.
     */
    private int mSolidAngle;
    private ImageButton mHelpButton;

    private View mMenuView1;
    private View mMenuView2;
    private View mMenuView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_sound);
        mContext = this;
        //DB class
        mAwhpDBManager = new AwhpDBManager(mContext);
        // The database must be open before the product type and model queries below.
        mAwhpDBManager.openDB();
        setActionBar();


        mMenuView1 = findViewById(R.id.main_menu_1);
        TextView textView1 = mMenuView1.findViewById(R.id.title);
        textView1.setText(R.string.title_sound_1);

        mMenuView2 = findViewById(R.id.main_menu_2);
        TextView textView2 = mMenuView2.findViewById(R.id.title);
        textView2.setText(R.string.title_sound_2);

        mMenuView3 = findViewById(R.id.main_menu_3);
        TextView textView3 = mMenuView3.findViewById(R.id.title);
        textView3.setText(R.string.title_sound_3);

        mProductTypeSpinner = (Spinner) findViewById(R.id.type_spinner);
        mModelSpinner = (Spinner) findViewById(R.id.model_spinner);

        // The first type's models are loaded up front so the model spinner has items as soon as
        // its adapter is set. get(0) needs at least one product type.
        mProductTypeStringList = mAwhpDBManager.getProductInfoList();
        mProductTypeName = mProductTypeStringList.get(0);
        mModelStringList = mAwhpDBManager.getModelNameList(mProductTypeName);

        initTypeSpinner(mProductTypeSpinner, mProductTypeStringList);
        initModelSpinner(mModelSpinner, mModelStringList);

        mSolidAngleSpinner = (Spinner) findViewById(R.id.solid_angle_spinner);
        initSolidAngleSpinner();






        mProductImage = (ImageView) findViewById(R.id.img_product);

        mEditDistance = (EditText) findViewById(R.id.distance_edit_text);
        // Decimal number input only, so the text is either empty, a lone ".", or a value
        // Double.parseDouble accepts, such as "2.5" or "3.".
        mEditDistance.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEditDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." would make parseDouble throw, so it is treated like an empty box and
                // gives 0.
                mDistance = (TextUtils.isEmpty(s) || s.toString().equals(".")) ? 0 : Double.parseDouble(s.toString());
                calculateSoundPressure();
            }
        });
        mResultNight = (TextView) findViewById(R.id.result_nighttime_text);
        mResultDay = (TextView) findViewById(R.id.result_daytime_text);

        mHelpButton = (ImageButton) findViewById(R.id.btn_solid_angle_guide);
        mHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AwhpSoundGuideActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bundle data = new Bundle();
        // The result event is logged only if a distance was entered at some point before the
        // screen closed.
        if (!mEditDistance.getText().toString().matches(""))
        {
            data.putString("ACTIVITY_LOG", "Therma V > Sound > Result");
            FirebseAnalyticsUtil.sendEvent(data);
        }
    }

    /**
     * Replaces the default action bar title with the toolbar's own title view and wires the
     * toolbar's home view to close this screen.
     */
    private void setActionBar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.title_sound));

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeButton = toolbar.findViewById(R.id.toolbar_home);
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setActionBarColor(Toolbar toolbar) {
        // getColor(int) and the light status bar flag need API 23. On older devices the toolbar
        // keeps its layout colours.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // All spinners report here, so the view id decides which selection changed.
        switch (((Spinner) parent).getId()) {
            case R.id.type_spinner:
                // The image name array is read at the same position as the type list, so both must
                // list types in the same order.
                mProductImage.setImageResource(Util.getResourceId(mContext, "drawable", getResources().getStringArray(R.array.product_image_name)[position]));
                mProductTypeName = mProductTypeStringList.get(position);
                // The adapter is cleared and refilled with the new type's models so the model
                // spinner matches the selected type.
                mModelAdapter.clear();
                mModelStringList = mAwhpDBManager.getModelNameList(mProductTypeName);
                mModelAdapter.addAll(mModelStringList);
                mModelAdapter.notifyDataSetChanged();

                // The first model is selected and its row fetched here so mData matches the new
                // type before recalculating.
                mModelName = mModelStringList.get(0);
                mModelSpinner.setSelection(0);
                mData = mAwhpDBManager.getSelectedProduct(mProductTypeName, mModelName);
                calculateSoundPressure();

                break;

            case R.id.model_spinner:
                mModelName = mModelStringList.get(position);
                mData = mAwhpDBManager.getSelectedProduct(mProductTypeName, mModelName);
                calculateSoundPressure();
                break;

            case R.id.solid_angle_spinner:
                // Only the first character counts. For example, a label starting with '6' gives 6.
                mSolidAngle = Character.getNumericValue(parent.getItemAtPosition(position).toString().charAt(0));
                calculateSoundPressure();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Builds the type spinner with centred, uniformly sized and coloured text in both the closed
     * view and the drop-down rows.
     */
    private void initTypeSpinner (Spinner spinner, List<String> stringList) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, stringList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                return setCentered(v);
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                return setCentered(v);
            }

            private View setCentered(View v) {
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                // The dimension is already in pixels, so it is applied as px to avoid scaling it a
                // second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                tv.setTextColor(mContext.getResources().getColor(R.color.default_text_color));

                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setOnItemSelectedListener(this);
        spinner.setAdapter(adapter);
    }

    /**
     * Same centred styling as the type spinner, but the adapter is stored in mModelAdapter for
     * later refills.
     */
    private void initModelSpinner (Spinner spinner, List<String> stringList) {

        mModelAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, stringList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                return setCentered(v);
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                return setCentered(v);
            }

            private View setCentered(View v) {
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                tv.setTextColor(mContext.getResources().getColor(R.color.default_text_color));

                return v;
            }
        };
        mModelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setOnItemSelectedListener(this);
        spinner.setAdapter(mModelAdapter);
    }

    private void initSolidAngleSpinner() {
        String[] solidAngleList = getResources().getStringArray(R.array.solid_angle_list);
        List<String> solidAngle = new ArrayList<>();
        for (String a : solidAngleList) solidAngle.add(a);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, solidAngle) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                return setCentered(v);
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                return setCentered(v);
            }

            private View setCentered(View v) {
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.spinner_text_size));
                tv.setTextColor(getResources().getColor(R.color.default_text_color));

                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSolidAngleSpinner.setOnItemSelectedListener(this);
        mSolidAngleSpinner.setAdapter(adapter);
        // Selecting position 0 lets the selection callback set mSolidAngle before the user changes
        // anything.
        mSolidAngleSpinner.setSelection(0);
    }

    /**
     * Night level = noiseSound + mSolidAngle − 20·log10(distance) − 11; the day level uses
     * ratedSound and adds 6. Example: noiseSound 50, ratedSound 60, solid angle 3, distance 10
     * gives night 50+3−20−11 = 22 and day 60+3−20−11+6 = 38. Both values are computed even at
     * distance 0, where log10 is negative infinity, but the first branch then discards them.
     */
    private void calculateSoundPressure() {
        int noiseResult = (int) Math.round(mData.noiseSound + mSolidAngle - 20 * Math.log10(mDistance) - 11);
        int rateResult = (int) Math.round(mData.ratedSound + mSolidAngle - 20 * Math.log10(mDistance) - 11 + 6);
        if (mDistance == 0) {
            mResultNight.setText("-");
            mResultDay.setText("-");
        } else if (mData.noiseSound == 0) {
            mResultNight.setText("-");
            mResultDay.setText(String.valueOf(Math.max(rateResult, 0)));
        } else {
            // Negative levels, such as those from very large distances, are clamped to 0 before
            // display.
            mResultNight.setText(String.valueOf(Math.max(noiseResult, 0)));
            mResultDay.setText(String.valueOf(Math.max(rateResult, 0)));
        }
    }
}
