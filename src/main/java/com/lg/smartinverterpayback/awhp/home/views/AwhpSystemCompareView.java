/*
 * A panel that binds four heating-fuel price rows (gas, oil, electric, pellet) to an existing
 * layout, filling each row from Config and reporting row selections to a SystemChangeListener as
 * system codes 0 to 3. initView must run before any other method, because it finds every child
 * view and then applies setSettingMode. In setting mode the panel shows the gas-type spinner and
 * the price-calculator image. Otherwise the price fields are read-only and tapping one shows a
 * snackbar that leads to EnergyPriceSettingActivity. The gas price shown depends on the stored
 * GAS_TYPE index, which the spinner, setRefreshPrices and initView all read the same way.
 */
package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.settings.EnergyPriceSettingActivity;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;
import com.lg.smartinverterpayback.awhp.settings.dialog.EnergyPriceDialog;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the row checkboxes, row layouts, calculator image and read-only
 * price fields, and as the item listener for the gas-type spinner.
 */
public class AwhpSystemCompareView implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "AwhpSystemCompareView";

    /**
     * Receives the system code (0 gas, 1 oil, 2 electric, 3 pellet) and the new checked state of
     * that row's checkbox.
     */
    public interface SystemChangeListener{
        void onSystemChange(int systemType, boolean checked);
    }

    private Context mContext;
    private AwhpDBManager mAwhpDBManager;
    private boolean mSettingMode = true;
    private SystemChangeListener mSystemChangeListener;

    private View mGasBoiler, mOilBoiler, mElectricHeater, mPelletBoiler, mPriceView;
    private ImageView mPriceImg;
    private EditText mEditGas,mEditOil,mEditElect,mEditPellet, mEditRatedEER;
    private CheckBox mCheckGas,mCheckOil, mCheckElect,mCheckPellet;
    private View mGasView, mOilView,mElectricView, mPelletView, mSystemCompareView,mCoolingModeView;

    private EnergyPriceDialog mEnergyPriceDialog;

    private Spinner mGasTypeSpinner;
    private int mGasPosition;
    private ArrayAdapter<String> mGasTypeSpinnerAdapter;

    public AwhpSystemCompareView(Context context, AwhpDBManager awhpDBManager){
        mContext = context;
        mAwhpDBManager = awhpDBManager;
    }

    /**
     * Leaves mAwhpDBManager null, so this form suits callers that never need it.
     */
    public AwhpSystemCompareView(Context context){
        mContext = context;
    }

    //외부에서 사용하는 listener 설정
    public void setSystemChangeListener(SystemChangeListener listener){
        // Must be set before any checkbox or row click, because onClick calls it without a null
        // check.
        mSystemChangeListener = listener;
    }
    //가격 리턴
    public double getGasPrice(){
        return  Util.convertStringToDouble(mEditGas.getText().toString());
    }
    public double getOilPrice(){
        return  Util.convertStringToDouble(mEditOil.getText().toString());
    }
    public double getElectricPrice(){
        return  Util.convertStringToDouble(mEditElect.getText().toString());
    }
    public double getPelletPrice(){
        return Util.convertStringToDouble(mEditPellet.getText().toString());
    }
    /**
     * mEditRatedEER is only assigned when setSettingMode runs with false, so call this only after
     * that.
     */
    public double getRatedEER(){ return Util.convertStringToDouble(mEditRatedEER.getText().toString()); }

    //view 에 value 셋팅
    public void setPriceValue(EditText editText, String value){
        // A null field is skipped quietly, so refresh calls made before initView do nothing.
        if(editText != null) {
            editText.setText(value);
            Util.checkEmptyValue(editText);
        }
    }

    //가격 다시 읽어와서 보여주기
    public void setRefreshPrices(){
        // Index 1 picks the LPG price key and any other index picks LNG. For example, a stored 0
        // loads PRICE_GAS_LNG.
        int selIndex = Config.getInt("GAS_TYPE", mContext);
        String gasType = selIndex == 1? "PRICE_GAS_LPG" : "PRICE_GAS_LNG";
        setPriceValue(mEditGas, Config.get(gasType, mContext));
        setPriceValue(mEditOil, Config.get("PRICE_OIL",mContext));
        setPriceValue(mEditElect, Config.get("PRICE_ELECTRIC",mContext));
        setPriceValue(mEditPellet, Config.get("PRICE_PELLET",mContext));
    }

    public void initView(View parent, boolean settingMode){
        // Pressing OK in the dialog reloads all four fields through mDialogClickListener.
        mEnergyPriceDialog = new EnergyPriceDialog(mContext, mDialogClickListener);

        mSystemCompareView = parent;
        mGasBoiler = parent.findViewById(R.id.price_gas);
        ((TextView)mGasBoiler.findViewById(R.id.common_title)).setVisibility(settingMode? View.GONE : View.VISIBLE);

        ((TextView)mGasBoiler.findViewById(R.id.common_title)).setText(settingMode ? R.string.dlg_title_gas : R.string.title_gas_boiler);
        mEditGas= (EditText)mGasBoiler.findViewById(R.id.common_edit2);
        mCheckGas = (CheckBox)mGasBoiler.findViewById(R.id.common_radio);
        mCheckGas.setOnClickListener(this);
        // Only the gas checkbox gets the parent's top and bottom padding. The other rows keep
        // their layout padding.
        mCheckGas.setPadding(0, parent.getPaddingTop(), 0, parent.getPaddingBottom());

        mGasView = mGasBoiler.findViewById(R.id.common_edit_layout);
        mGasView.setOnClickListener(this);

        mOilBoiler = parent.findViewById(R.id.price_oil);
        ((TextView)mOilBoiler.findViewById(R.id.common_title)).setText(settingMode ? R.string.dlg_title_oil : R.string.title_oil_boiler);
        mEditOil= (EditText)mOilBoiler.findViewById(R.id.common_edit2);
        setPriceValue(mEditOil, Config.get("PRICE_OIL",mContext));
        Util.setEditTextSelectionEnd(mEditOil);

        mCheckOil = (CheckBox)mOilBoiler.findViewById(R.id.common_radio);
        mCheckOil.setOnClickListener(this);

        mOilView = mOilBoiler.findViewById(R.id.common_edit_layout);
        mOilView.setOnClickListener(this);

        mElectricHeater = parent.findViewById(R.id.price_electric);
        ((TextView)mElectricHeater.findViewById(R.id.common_title)).setText(settingMode ? R.string.title_electricity : R.string.title_electric_boiler);
        mEditElect= (EditText)mElectricHeater.findViewById(R.id.common_edit2);
        setPriceValue(mEditElect, Config.get("PRICE_ELECTRIC",mContext));
        Util.setEditTextSelectionEnd(mEditElect);

        mCheckElect = (CheckBox)mElectricHeater.findViewById(R.id.common_radio);
        mCheckElect.setOnClickListener(this);
        mElectricView = mElectricHeater.findViewById(R.id.common_edit_layout);
        mElectricView.setOnClickListener(this);

        mPelletBoiler = parent.findViewById(R.id.price_pellet);
        ((TextView)mPelletBoiler.findViewById(R.id.common_title)).setText(settingMode ? R.string.dlg_title_pellet : R.string.title_pellet_boiler);
        mEditPellet= (EditText)mPelletBoiler.findViewById(R.id.common_edit2);
        setPriceValue(mEditPellet, Config.get("PRICE_PELLET",mContext));
        Util.setEditTextSelectionEnd(mEditPellet);

        mCheckPellet = (CheckBox)mPelletBoiler.findViewById(R.id.common_radio);
        mCheckPellet.setOnClickListener(this);
        mPelletView = mPelletBoiler.findViewById(R.id.common_edit_layout);
        mPelletView.setOnClickListener(this);

        // Runs only after all four row views have been found, because it writes into each row's
        // unit label.
        setRefreshUnit();

        mPriceView = parent.findViewById(R.id.title_cal);

        mPriceImg = (ImageView)parent.findViewById(R.id.img_cal);
        mPriceImg.setOnClickListener(this);

        // gas boiler title 에 spinner 추가
        mGasTypeSpinner = (Spinner)mGasBoiler.findViewById(R.id.common_title_spinner);
        mGasTypeSpinner.setVisibility(settingMode? View.VISIBLE : View.GONE);

        // Copied into a mutable list for the ArrayAdapter. The list order defines the indices
        // stored as GAS_TYPE, so index 1 must stay the LPG entry.
        String[] strList = mContext.getResources().getStringArray (R.array.gas_unit_list);;
        List<String> strListScene = new ArrayList<String>();
        for (String str : strList) {
            strListScene.add(str);
        }

        mGasTypeSpinnerAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, strListScene) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Clears only the left padding of the collapsed item so the centered text lines up
                // with the row title.
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                return setCentered(view);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getDropDownView(position, convertView, parent));

            }

            private View setCentered(View view) {
                TextView txtzoneSelected = (TextView) view.findViewById(android.R.id.text1);
                txtzoneSelected.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                txtzoneSelected.setTextSize(13);
                txtzoneSelected.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
                return view;
            }
        };

        // Registered before setAdapter so that the restored selection below goes through
        // onItemSelected. That callback stores the same index again and reloads the same price.
        mGasTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mGasTypeSpinner.setOnItemSelectedListener(this);
        mGasTypeSpinner.setAdapter(mGasTypeSpinnerAdapter);

        //init position
        int selIndex = Config.getInt("GAS_TYPE", mContext);
        // setSelection restores the stored index. The gas price is then loaded directly, so the
        // field is filled even before any spinner callback runs.
        mGasTypeSpinner.setSelection(selIndex);
        String gasType = selIndex == 1? "PRICE_GAS_LPG" : "PRICE_GAS_LNG";
        setPriceValue(mEditGas, Config.get(gasType, mContext));
        Util.setEditTextSelectionEnd(mEditGas);

        // Must come last: it needs mPriceImg, mPriceView and all four checkboxes, which are found
        // above.
        setSettingMode(settingMode);
    }

    //currency 유로 미국 등 단위 변경 대응
    public void setRefreshUnit() {
        // Every row gets the same currency-per-kWh suffix, with a leading space to separate it
        // from the number.
        String kwhUnit = " " + Unit.EURO(mContext) + "/" + mContext.getResources().getString(R.string.kwh);
        ((TextView)mGasBoiler.findViewById(R.id.common_unit)).setText(kwhUnit);
        ((TextView)mOilBoiler.findViewById(R.id.common_unit)).setText(kwhUnit);
        ((TextView)mElectricHeater.findViewById(R.id.common_unit)).setText(kwhUnit);
        ((TextView)mPelletBoiler.findViewById(R.id.common_unit)).setText(kwhUnit);
    }

    //settingMode 에 따라 라디오 버튼 표시 여부 결정
    public void setSettingMode(boolean settingMode){
        mSettingMode = settingMode;
        mCheckGas.setVisibility(settingMode ? View.VISIBLE:View.GONE);
        mCheckOil.setVisibility(settingMode ? View.VISIBLE:View.GONE);
        mCheckElect.setVisibility(settingMode ? View.VISIBLE:View.GONE);
        mCheckPellet.setVisibility(settingMode ? View.VISIBLE:View.GONE);

        // These calls run after the four above, so they decide the final state: the checkboxes end
        // up visible only when settingMode is false.
        mCheckGas.setVisibility(!settingMode ? View.VISIBLE:View.GONE);
        mCheckOil.setVisibility(!settingMode ? View.VISIBLE:View.GONE);
        mCheckElect.setVisibility(!settingMode ? View.VISIBLE:View.GONE);
        mCheckPellet.setVisibility(!settingMode ? View.VISIBLE:View.GONE);

        mPriceImg.setVisibility(settingMode? View.VISIBLE:View.GONE);
        mPriceView.setVisibility(settingMode? View.VISIBLE:View.GONE);

        //가격 항목을 읽기 전용으로 두고 클릭 시 설정 안내
        if(!settingMode){
            // Clicks on these fields reach the common_edit2 case in onClick, which is the only
            // path that shows the settings snackbar.
            mEditGas.setOnClickListener(this);
            mEditOil.setOnClickListener(this);
            mEditElect.setOnClickListener(this);
            mEditPellet.setOnClickListener(this);

            mEditGas.setClickable(true);
            mEditGas.setCursorVisible(false);
            // Making the field unfocusable blocks typing and the keyboard, while setClickable
            // keeps tap events reaching onClick.
            mEditGas.setFocusable(false);
            mEditGas.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));

            mEditOil.setClickable(true);
            mEditOil.setCursorVisible(false);
            mEditOil.setFocusable(false);
            mEditOil.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));

            mEditElect.setClickable(true);
            mEditElect.setCursorVisible(false);
            mEditElect.setFocusable(false);
            mEditElect.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));

            mEditPellet.setClickable(true);
            mEditPellet.setCursorVisible(false);
            mEditPellet.setFocusable(false);
            mEditPellet.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));

            //Cooling EER 항목
            mCoolingModeView = mSystemCompareView.findViewById(R.id.select_price_cooling);

            View cooling_rated_eer = mSystemCompareView.findViewById(R.id.price_rated_eer);
            ((TextView)cooling_rated_eer.findViewById(R.id.common_title)).setText(R.string.title_eer);
            ((TextView)cooling_rated_eer.findViewById(R.id.common_unit)).setText(R.string.title_eer_unit);
            mEditRatedEER = (EditText)cooling_rated_eer.findViewById(R.id.common_edit2);
            // Each non-setting call resets the EER field to 3.0, replacing whatever the user
            // typed.
            mEditRatedEER.setText("3.0");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        // Guards against other spinners sharing this listener. Only the gas-type spinner persists
        // its index and swaps the gas price.
        if(spinner.getId() == R.id.common_title_spinner)
        {
            Config.setInt("GAS_TYPE", position, mContext);
            String gasType = position == 1 ? "PRICE_GAS_LPG" : "PRICE_GAS_LNG";
            setPriceValue(mEditGas, Config.get(gasType, mContext));
            Util.setEditTextSelectionEnd(mEditGas);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }


    @Override
    public void onClick(View v) {
        // The common_edit_layout case falls through into common_radio on purpose. A row tap first
        // toggles that row's checkbox and then reports the new state, just as a direct checkbox
        // tap does.
        switch (v.getId()){
            case R.id.common_edit_layout:
                if(v == mGasView){
                    mCheckGas.setChecked(!mCheckGas.isChecked());
                }else if(v == mOilView){
                    mCheckOil.setChecked(!mCheckOil.isChecked());
                }else if(v == mElectricView){
                    mCheckElect.setChecked(!mCheckElect.isChecked());
                }
                else{
                    mCheckPellet.setChecked(!mCheckPellet.isChecked());
                }
                // 토글 후 아래에서 listener 로 변경 전달
            case R.id.common_radio:
                // A tap on the checkbox already toggled it, so isChecked() is the new state. For
                // example, tapping the unchecked oil row reports (1, true).
                if(v == mCheckGas || v == mGasView)     mSystemChangeListener.onSystemChange(0, mCheckGas.isChecked());
                else if(v == mCheckOil || v == mOilView)     mSystemChangeListener.onSystemChange(1, mCheckOil.isChecked());
                else if(v == mCheckElect || v == mElectricView)     mSystemChangeListener.onSystemChange(2, mCheckElect.isChecked());
                else     mSystemChangeListener.onSystemChange(3, mCheckPellet.isChecked());
                break;

            case R.id.img_cal:
                mEnergyPriceDialog.show();
                break;

            // Reached only for price fields made read-only by setSettingMode(false). The snackbar
            // action opens the energy price settings screen, where the prices are actually edited.
            case R.id.common_edit2:
                Snackbar snackbar = Snackbar.make(mSystemCompareView, mContext.getString(R.string.compare_price_toast_msg),Snackbar.LENGTH_LONG);

                snackbar.setAction("setting", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, EnergyPriceSettingActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                snackbar.show();
        }
    }

    private AwhpBaseDialog.DialogClickListener mDialogClickListener = new AwhpBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            // Prices are read back from Config, not from the dialog, so the dialog must have saved
            // them before calling onOk.
            setRefreshPrices();
        }

        @Override
        public void onCancel() {

        }
    };

    //선택된 프로그램의 체크박스가 꺼져 있으면 클릭 처리
    public void updateSystemCheckBox(int selectedProgram) {
        CheckBox checkBox = null;
        // Programs 0 and 1 both map to the gas row, 2 to oil and 3 to pellet. No program selects
        // the electric row, and unknown codes change nothing.
        switch (selectedProgram) {
            case 0:
            case 1:
                checkBox = mCheckGas;
                break;

            case 2:
                checkBox = mCheckOil;
                break;

            case 3:
                checkBox = mCheckPellet;
                break;
        }
        if(checkBox != null && !checkBox.isChecked()){
            // performClick toggles the CheckBox and then runs onClick, so the listener hears of
            // the change. For example, program 2 with oil unchecked ends with onSystemChange(1,
            // true). An already checked box is never clicked, so this never unchecks one.
            checkBox.performClick();
        }
    }

    // cooling 항목 표시 여부
    public void setCoolingModePriceView(int modeCode){
        Log.d(TAG, "onModeChange in Compare :" + modeCode);
        // Mode codes 3 and 4 count as cooling. Any other code hides the cooling EER section.
        boolean isCoolingMode = 3 == modeCode || 4 == modeCode;

        if(mCoolingModeView != null){
            mCoolingModeView.setVisibility(isCoolingMode? View.VISIBLE : View.GONE);
        }
    }
}
