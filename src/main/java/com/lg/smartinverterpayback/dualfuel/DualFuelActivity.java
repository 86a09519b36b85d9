/*
 * Collects a region, heat-pump capacity, indoor unit type, furnace capacity and AFUE from
 * spinners, plus electricity and gas prices. From these it computes a switch-over temperature and
 * cost savings using tables read through AwhpDBManager. One shared listener stores each spinner's
 * choice in a field. The result button checks the region and both prices, then must call
 * calculateResult before goResultActivity, which passes formatted strings to
 * DualFuelResultActivity. The database opened in onCreate stays open for those queries until
 * onDestroy. The help menu writes a PDF manual into the app's data directory and opens it through
 * ApplicationLinkage.
 */
package com.lg.smartinverterpayback.dualfuel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.FileUtil;
import com.lg.smartinverterpayback.dualfuel.data.DualFuelEBPData;
import com.lg.smartinverterpayback.dualfuel.data.DualFuelTBPData;
import com.lg.smartinverterpayback.dualfuel.util.ApplicationLinkage;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 듀얼 퓨얼 계산기
 */
public class DualFuelActivity extends AppCompatActivity {

    private static final String TAG = "DualFuelActivity";

    private Context mContext;
    private AwhpDBManager mDBManager;
    private ApplicationLinkage mLink;
    private MenuItem mHelpMenuItem;

    private ImageView mGuideImage;
    private Spinner mRegionSpinner;
    private Spinner mHPCapacitySpinner;
    private Spinner mGFCapacitySpinner;
    private Spinner mIDUTypeSpinner;
    private Spinner mGFAfueSpinner;
    private Button mResultButton;

    private EditText mElectricityCostEditText;
    private EditText mGasCostEditText;

    /**
     * Null means no region is chosen: spinner position 0 clears it in setRegionImage, and the
     * result button refuses to go on while it is empty.
     */
    private String mRegion;
    private String mHPCapacity;
    /**
     * Holds "1" when the selected item is "ECM" and "2" for any other item; it is passed as a key
     * to the EBP query.
     */
    private String mIDUType;
    /**
     * Percentage text, parsed and multiplied by 0.01 in calculateResult; for example "96" becomes
     * 0.96.
     */
    private String mGFAfue;
    private String mGFCapacity;

    private ArrayList<DualFuelTBPData> mDualFuelTBPDataList;
    private ArrayList<DualFuelEBPData> mDualFuelEBPDataList;


    private double mElectricityCost;
    private double mGasCost;

    /**
     * mResultTBP is the raw balance point, used only for display; mResultSetTBP is the table's set
     * point and is used as a fallback EBP.
     */
    private double mResultTBP;
    private double mResultSetTBP;
    /**
     * -1 stands for gas-only operation, both in the final cost adjustment and in the text sent to
     * the result screen.
     */
    private double mResultSetEBP;
    private double mResultMaxCostSavingRate;
    private double mResultTotalGasCost;
    private double mResultTotalDualFuelCost;


    /**
     * 지역 스피너 및 콤보 박스 콤보 클릭리스너
     */
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener
            = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {

            // One listener serves all five spinners, so the spinner's view id decides which field
            // receives the value.
            switch (parent.getId()) {
                // HP Capacity
                case R.id.hp_capacity_spinner:
                    mHPCapacity = (String) parent.getItemAtPosition(position);
                    break;
                // Unit Type
                case R.id.idu_type_spinner:
                    mIDUType = parent.getItemAtPosition(position).equals("ECM")?"1":"2";
                    break;
                // GF Capacity
                case R.id.gf_capacity_spinner:
                    mGFCapacity = (String) parent.getItemAtPosition(position);
                    break;
                // GF AFUE
                case R.id.gf_afue_spinner:
                    mGFAfue = (String) parent.getItemAtPosition(position);
                    break;
                // 지역 스피너 및 콤보 박스
                case R.id.region_spinner:
                    mRegion = (String) parent.getItemAtPosition(position);
                    // Runs after mRegion is stored, so position 0 can reset it to null.
                    setRegionImage(position);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_dual_fuel);
        setActionBar();

        mContext = DualFuelActivity.this;
        mDBManager = new AwhpDBManager(DualFuelActivity.this);
        // The version check is made before openDB; the queries in calculateResult depend on the
        // connection opened here.
        mDBManager.checkDBVersion(mContext);

        mDBManager.openDB();

        // 어플리케이션간 연동
        mLink = new ApplicationLinkage(mContext);

        // firebase 유니타리 로그
        Bundle mLogMap = new Bundle();
        mLogMap.putString("ACTIVITY_LOG", "Main > Unitary Product");
        FirebseAnalyticsUtil.sendEvent("UNITARY_LOG", mLogMap);

        // 지역별 DESIGN OUTDOOR TEMP 이미지
        mGuideImage = (ImageView)findViewById(R.id.guide_image);


        // 지역 스피너 및 콤보 박스
        mRegionSpinner = (Spinner)findViewById(R.id.region_spinner);
        mRegionSpinner.setOnItemSelectedListener(mOnItemSelectedListener);

        mElectricityCostEditText = (EditText) findViewById(R.id.electricity_cost);
        // Numeric decimal input still allows a lone ".", which is why the button rejects that text
        // before parsing.
        mElectricityCostEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mGasCostEditText = (EditText) findViewById(R.id.gas_cost);
        mGasCostEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);



        // HP Capacity
        mHPCapacitySpinner = (Spinner)findViewById(R.id.hp_capacity_spinner);
        mHPCapacitySpinner.setOnItemSelectedListener(mOnItemSelectedListener);

        mGFCapacitySpinner = (Spinner)findViewById(R.id.gf_capacity_spinner);
        mGFCapacitySpinner.setOnItemSelectedListener(mOnItemSelectedListener);

        // Unit Type
        mIDUTypeSpinner = (Spinner)findViewById(R.id.idu_type_spinner);
        mIDUTypeSpinner.setOnItemSelectedListener(mOnItemSelectedListener);

        mGFAfueSpinner = (Spinner)findViewById(R.id.gf_afue_spinner);
        mGFAfueSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
        // 결과 보기
        mResultButton = (Button)findViewById(R.id.result_button);
        mResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(mRegion)){

                    String electricityCost = mElectricityCostEditText.getText().toString();
                    String gasCost = mGasCostEditText.getText().toString();

                    // Empty fields or a single "." would make Double.parseDouble throw, so they
                    // get a message instead.
                    if(electricityCost.length()!=0 && gasCost.length() != 0
                            && !electricityCost.equals(".") && !gasCost.equals(".")){

                        // Hides the keyboard for both fields before the result screen opens.
                        InputMethodManager mInputMethodManager = (InputMethodManager)mContext.getSystemService(INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(mElectricityCostEditText.getWindowToken(), 0);
                        mInputMethodManager.hideSoftInputFromWindow(mGasCostEditText.getWindowToken(), 0);

                        mElectricityCost = Double.parseDouble(mElectricityCostEditText.getText().toString());
                        mGasCost = Double.parseDouble(mGasCostEditText.getText().toString());

                        calculateResult();
                        goResultActivity();
                    }else{
                        Toast.makeText(mContext, getResources().getString(R.string.dualfuel_edittext_empty_message), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, getResources().getString(R.string.dualfuel_spinner_empty_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed once and set to null, so a second pass through onDestroy skips it.
        if (mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }
        super.onDestroy();
    }


    protected void setActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        // 툴바 타이틀
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.dualfuel_title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // 툴바 홈 버튼
        View mHomeMenuLayout = toolbar.findViewById(R.id.toolbar_home);
        mHomeMenuLayout.setVisibility(View.VISIBLE);
        mHomeMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void setActionBarColor(Toolbar toolbar) {
        // getColor(int) and the light status bar flag need API 23, so older devices keep the
        // theme's colors.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        toolbar.setBackgroundColor(getColor(R.color.white));


        // 상단 안드로이드 바 색상 설정 및 타이틀 글자색 검은색 처리(앱에서는 white이지만 실제 안드로이드에서는 검은색이 됨)
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        mHelpMenuItem = menu.findItem(R.id.menu_help);
        mHelpMenuItem.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_help:
                FileUtil.createDualFuelManualFile(mContext);
                // The name must match the file that FileUtil writes; when the file is missing
                // nothing opens and no message is shown.
                File dualFuelManualFile = new File(getApplicationInfo().dataDir, "dualfuel_manual.pdf");
                if(dualFuelManualFile.exists()){
                    mLink.startActivity(dualFuelManualFile.getPath());
                }
                return true;
            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Position 0 is the placeholder and clears mRegion. Positions above 6 show the placeholder
     * image but keep the region.
     */
    private void setRegionImage(int position){
        switch (position){
            case 0:
                mGuideImage.setImageResource(R.drawable.img_region_guide_0);
                mRegion = null;
                break;
            case 1:
                mGuideImage.setImageResource(R.drawable.img_region_guide_1);
                break;
            case 2:
                mGuideImage.setImageResource(R.drawable.img_region_guide_2);
                break;
            case 3:
                mGuideImage.setImageResource(R.drawable.img_region_guide_3);
                break;
            case 4:
                mGuideImage.setImageResource(R.drawable.img_region_guide_4);
                break;
            case 5:
                mGuideImage.setImageResource(R.drawable.img_region_guide_5);
                break;
            case 6:
                mGuideImage.setImageResource(R.drawable.img_region_guide_6);
                break;
            default:
                mGuideImage.setImageResource(R.drawable.img_region_guide_0);
                break;
        }
    }

    private void calculateResult(){
        /*
        로직 순서

        1. 기준 온도 TBP 구하기
        2. 기준 온도 EBP 구하기

        3-1. 열원별 가열비용을 계산

        4-1. 각 시간대 별로 듀얼 퓨얼 총 비용 계산(설치 후 유지 비용)
        4-2. 각 시간대 별로 가스 총 비용 계산(설치 전 현재 사용 비용)
        4-3. 비용 절감율 산출
        4-4. 가장 비용 절감율이 높은 온도를 RESULT 온도로 결정
        */


        /*
        1. 기준 온도 TBP 구하기
         */
        mDualFuelTBPDataList = mDBManager.getDualFuelTBPData(mRegion, mHPCapacity);

        // With no matching row, both TBP fields keep the values from the previous run, or 0 on the
        // first run.
        if(!mDualFuelTBPDataList.isEmpty()){
            mResultTBP = mDualFuelTBPDataList.get(0).thermalBalancePoint;
            mResultSetTBP = mDualFuelTBPDataList.get(0).setThermalBalancePoint;
        }


        /*
        2. 기준 온도 EBP 구하기
         */
        mDualFuelEBPDataList = mDBManager.getDualFuelEBPData(mRegion, mHPCapacity, mIDUType);
        // 18 outdoor temperatures from 62 down to -23 in steps of 5. EBP row i is read as
        // temperature EBPTemperatures[i], so rows run from warmest to coldest.
        int [] EBPTemperatures = new int []{62, 57, 52, 47, 42, 37, 32, 27, 22, 17, 12, 7, 2, -3, -8, -13, -18, -23};
        int EBPIndex = -1;
        double [] hpHeatingCosts = new double[mDualFuelEBPDataList.size()];
        // Gas cost per unit of delivered heat, found by dividing the price by the AFUE fraction;
        // gas 1.2 with AFUE "96" gives 1.2 / 0.96 = 1.25.
        double gfHeatingCost = mGasCost/(Double.parseDouble(mGFAfue)*0.01);
        double hpHeatingCostMin = 0;
        double hpHeatingCostMax = 0;


        // 2-1 전기 가열비가 가스 가열비 보다 높아지는 첫번째 온도, EBP 범위 -23도 ~ 62도
        for(int i=0; i < mDualFuelEBPDataList.size(); i++){
            // A zero heat-pump cost ends the scan; later entries of hpHeatingCosts stay 0 and are
            // left out of the min and max.
            if(mDualFuelEBPDataList.get(i).hpHeatingCost == 0){
                break;
            }else{
                hpHeatingCosts[i] = mDualFuelEBPDataList.get(i).hpHeatingCost * mElectricityCost;
                // EBPIndex keeps the first row where the heat pump costs more than gas.
                if(hpHeatingCosts[i] - gfHeatingCost > 0){
                    if(EBPIndex < 0){
                        EBPIndex = i;
                    }
                }
                if(i==0){
                    hpHeatingCostMin = hpHeatingCosts[i];
                    hpHeatingCostMax = hpHeatingCosts[i];
                }
                if(hpHeatingCosts[i] < hpHeatingCostMin){
                    hpHeatingCostMin = hpHeatingCosts[i];
                }
                if(hpHeatingCosts[i] > hpHeatingCostMax){
                    hpHeatingCostMax = hpHeatingCosts[i];
                }
            }
        }

        // 2-2. 2개의 전기 가열비를 활용한 EBP 계산 TS = 구간별 기울기, Y = hp 가열비, X = 외기온도
        if(EBPIndex > 0){
            double TS = ((hpHeatingCosts[EBPIndex] - hpHeatingCosts[EBPIndex-1])/(EBPTemperatures[EBPIndex] - EBPTemperatures[EBPIndex-1]));
            double TC = -TS*EBPTemperatures[EBPIndex] + hpHeatingCosts[EBPIndex];
            // This simplifies to (TC - g) / (1E-5 - TS) scaled by 1E-5, which is about where the
            // cost line meets gas cost g. For example, 32 at 1.20 and 27 at 1.30 with g = 1.25
            // give TS = -0.02, TC = 1.84 and a crossing near 29.49.
            double X = (TC*1E-5 - TS*gfHeatingCost)/(1E-5 - TS) - gfHeatingCost;
            // Rounds to the nearest multiple of 5: 29.49 / 5 = 5.9, which rounds to 6 and gives
            // 30.0.
            mResultSetEBP = Math.round((X/1E-5)*2/10)*10/2.0;
        }

        // 전기 가열비가 가스 가열비 보다 크고, 전기 가열비 최소값도 가스 가열비를 넘어 갈 경우 EBP는 -1로 설정한다.
        if(hpHeatingCostMin > gfHeatingCost){
            mResultSetEBP = -1;
        }else if(hpHeatingCostMax < gfHeatingCost){
            mResultSetEBP = mResultSetTBP;
        }else{
            if(mResultTBP > mResultSetEBP){
                mResultSetEBP = mResultSetTBP;
            }else{
                if(mResultSetEBP>50){
                    mResultSetEBP = 50;
                }
            }
        }

        /*
        3-1. 열원별 가열 비용을 계산
         */
        double [] hpTotalCosts = new double[mDualFuelEBPDataList.size()];
        double [] gfTotalCosts = new double[mDualFuelEBPDataList.size()];
        double totalGasCost = 0;
        for(int i=0; i < mDualFuelEBPDataList.size(); i++) {
            // Hours times building load divided by 100000; for example 200 hours at a load of
            // 50000 gives 100.
            double hourTemp = mDualFuelEBPDataList.get(i).hour*mDualFuelEBPDataList.get(i).buildingLoad/100000.0;
            hpTotalCosts[i] = hourTemp*hpHeatingCosts[i];
            // Gas-side cost per row: load times the gas cost per unit of heat, plus blower energy
            // per unit of furnace capacity priced at the electricity rate.
            gfTotalCosts[i] = hourTemp*(mGasCost/(Double.parseDouble(mGFAfue)*0.01)) + (mDualFuelEBPDataList.get(i).gfBlowerCost/Double.parseDouble(mGFCapacity))*mElectricityCost;
            totalGasCost += gfTotalCosts[i];
        }
        mResultTotalGasCost = totalGasCost;
        mResultTotalDualFuelCost = 0.0;

        /*
        4-1. 각 시간대 별로 듀얼 퓨얼 총 비용 계산(설치 후 유지 비용)
        4-2. 각 시간대 별로 가스 총 비용 계산(설치 전 현재 사용 비용)
         */
        int coolIndex = 0;

        for(int i=0; i < mDualFuelEBPDataList.size(); i++){
            double tempHPCost = 0;
            double tempGFCost = 0;

            // Candidate i runs rows 0..i on the heat pump and the colder rows on gas; a row with
            // zero COP ends the search.
            if(mDualFuelEBPDataList.get(i).cop == 0){
                break;
            }else{
                for(int j=0; j<=i; j++){
                    tempHPCost += hpTotalCosts[j];
                }
                for(int j=i+1; j<mDualFuelEBPDataList.size(); j++){
                    tempGFCost += gfTotalCosts[j];
                }
            }
            double tempTotalDualFuelCost = tempHPCost + tempGFCost;

            // Percentage saved against gas only; a gas total of 1000 with a dual-fuel total of 800
            // gives 20.
            double costSavingRate = ((mResultTotalGasCost - tempTotalDualFuelCost)/mResultTotalGasCost)*100;

            // Seeded from the first candidate; the strict comparison below keeps the earliest
            // split when two rates tie.
            if(i==0){
                mResultMaxCostSavingRate =  costSavingRate;
                mResultTotalDualFuelCost = tempTotalDualFuelCost;
            }
            /*
            4-4. 가장 비용 절감율이 높은 온도를 RESULT 온도로 결정
             */
            if(costSavingRate > mResultMaxCostSavingRate){
                mResultMaxCostSavingRate = costSavingRate;
                mResultTotalDualFuelCost = tempTotalDualFuelCost;
                coolIndex = i;
            }
        }

        /*
        EBP보다 낮은 온도 구간은 히트펌프 비용 대신 가스 비용으로 계산
         */
        for(int i=0; i <= coolIndex; i++){
            // Heat-pump rows colder than the EBP are moved to gas, or all of them when EBP is -1.
            // With EBP 30 and coolIndex 8, rows 7 (27) and 8 (22) switch.
            if(mResultSetEBP == -1 || EBPTemperatures[i] < mResultSetEBP) {
                mResultTotalDualFuelCost = mResultTotalDualFuelCost + gfTotalCosts[i] - hpTotalCosts[i];
            }
        }
        // The rate follows the dual-fuel cost as it now stands.
        mResultMaxCostSavingRate = ((mResultTotalGasCost - mResultTotalDualFuelCost)/mResultTotalGasCost)*100;
    }

    private void goResultActivity(){
        Intent resultIntent = new Intent(DualFuelActivity.this, DualFuelResultActivity.class);
        // Rounded to one decimal and then formatted in the default locale, so 23.46 shows as 23.5,
        // or as "23,5" where a comma is the decimal mark.
        resultIntent.putExtra("KEY_RESULT_TBP",
                NumberFormat.getInstance().format(Math.round(mResultTBP*10)/10.0));

        // Only the -1 of the all-gas case shows the gas-only text; a switch-over at 0 F or below is shown as it is.
        if(mResultSetEBP != -1){
            resultIntent.putExtra("KEY_RESULT_EBP",
                    NumberFormat.getInstance().format(mResultSetEBP));
        }else{
            resultIntent.putExtra("KEY_RESULT_EBP", getString(R.string.dualfuel_gf_operation_only));
        }

        resultIntent.putExtra("KEY_RESULT_RATE",
                NumberFormat.getInstance().format(Math.round(mResultMaxCostSavingRate*10)/10.0));
        // Costs are rounded to whole numbers and grouped by locale, so 12345.6 becomes "12,346"
        // under US formatting.
        resultIntent.putExtra("KEY_RESULT_DUAL_FUEL_COST",
                NumberFormat.getInstance().format(Math.round(mResultTotalDualFuelCost)));
        resultIntent.putExtra("KEY_RESULT_GAS_COST",
                NumberFormat.getInstance().format(Math.round(mResultTotalGasCost)));

        startActivity(resultIntent);

        // The analytics event is sent after the result screen is started, using the overload that
        // takes only the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("ACTIVITY_LOG", "Unitary Product > Result");
        FirebseAnalyticsUtil.sendEvent(bundle);
    }

}
