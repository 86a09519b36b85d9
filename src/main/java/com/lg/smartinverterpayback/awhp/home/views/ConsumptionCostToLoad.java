package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lg.smartinverterpayback.awhp.data.ConvertedLoad;
import com.lg.smartinverterpayback.awhp.data.PerformanceData;
import com.lg.smartinverterpayback.awhp.data.PeriodData;
import com.lg.smartinverterpayback.awhp.data.ProductInfoData;
import com.lg.smartinverterpayback.awhp.home.AwhpAdvancedActivity;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

import java.util.ArrayList;

/**
 * 연면적/사용량/사용금액 을 입력해서 계산을 할떄 대용량 여부 정보와 Cool/Heat load 값을 전달 받는 클래스
 */
public class ConsumptionCostToLoad {
    private static final String TAG = ConsumptionCostToLoad.class.getSimpleName();

    private Context mContext;

    // ODU 기준 온도
    double[] COOL_ODU_TMP;
    double[] HEAT_ODU_TMP;

    // AWHP DB 정보 관리 class
    private AwhpDBManager mAwhpDBManager;

    /**
     * Every conversion scales this 5 kW base. The converted loads are multiples of it.
     */
    private final int DEFAULT_LOAD = 5; // 계산 기본값 5kW;

    private final int DEFAULT_LOAD_FACTOR = 1; // 냉방부하율

    /* INDOOR DESIGN 값 */
    private final double DEFAULT_INDOOR_HEAT = 20.0;// 난방 실내기준 온도
    private final double DEFAULT_INDOOR_COOL = 24.0;// 냉방 실내기준 온도

    private int mOperationMode; // 운전모드 구분
    private double mCoolDesignOA;// 냉방 설계 온도
    private double mHeatDesignOA;// 난방 설계 온도
    private double mCoolStopTemp;// 냉방 OFF 온도
    private double mHeatStopTemp;// 난방 OFF 온도
    private double mDWTLoad;// 온수 부하

    private double mCoolLoad;// 냉방부하
    private double mHeatLoad;// 난방부하

    private ArrayList<ProductInfoData> mProductInfoDataList;

    private String mSelectBuyerModel = "";
    private String mSelectFactoryModel = "";

    /**
     * Both flags are set and cleared within a single calAnnualConsumption pass.
     */
    private boolean mOverOduCoverageFlag;// ODU용량 정보 DB 해당 온도범위 없을 경우 true
    private boolean mOverLoadFlag;// MAX용량 DB 해당 온도범위 없을 경우 true

    // 냉난방 로직 계산 변수
    private int mBoilerType; // 보일러 타입
    private int mCoolDesignLWT; // 기준 냉방출수온도
    private int mHeatDesignLWT; // 기준 난방출수온도
    private int mDHWStorageTemp = 55; // 급탕 저장 온도 ( Default는 55도로 Setting)

    private PeriodData mCoolPeriodData;
    private PeriodData mHeatPeriodData;
    private String mCountryCode;
    private String mCityCode;

    // 출수온도에 따른 용량 / 소비전력 정보 Column 명
    private String mCoolLwtColumn;
    private String mHeatLwtColumn;
    private String mDHWLwtColumn;

    private double mHEAT_MIN_TMP; // 모델 계열별 난방 최저 운전 외기 온도

    private int mModelType;

    private double mEWT;
    private double mPreHeat;
    private double mPeakHeat;

    // 부하 계산 관련 변수
    private double mAnnualCoolConsumption; // 냉방 사용량
    private double mAnnualHeatConsumption; // 난방 사용량
    private double mAnnualDHWConsumption; // 급탕 사용량

    // AWHP 대용량 여부 확인을 위한 Flag 값
    private boolean mIsBiggerDHW;

    // -------------------------------------------------Cooling-------------------------------------------------

    private int mLoadInputType; // 사용자가 입력한 부하 입력 타입 정보 ( 2, 3, 4 )
    private double mLoadFactor; // 사용자 입력으로 계산된 냉방부하율 값

    // 환산 난방부하 소비전력 차이
    private double mCompareHeatConsumption;
    private double mCompareDHWConsumption;

    public boolean isBiggerDHW() {
        return mIsBiggerDHW;
    }

    public void setBiggerDHW(boolean biggerDHW) {
        mIsBiggerDHW = biggerDHW;
    }

    /**
     * setValues must be called before calculateLoad. The calculations read every field it sets.
     */
    public ConsumptionCostToLoad(Context context, AwhpDBManager dbManager) {
        mContext = context;
        mAwhpDBManager = dbManager;
    }

    /**
     * dwtLoad and modelType may be replaced during calculation: mDWTLoad by the mode-0 base pass
     * and mModelType by Config.
     */
    public void setValues(double coolDesignOA, double heatDesignOA, double coolStopTemp, double heatStopTemp,
                          ArrayList<ProductInfoData> productInfoDataList, int operationMode, double dwtLoad, int modelType,
                          PeriodData coolPeriodData,
                          PeriodData heatPeriodData,
                          String countryCode,
                          String cityCode,
                          double ewt,
                          double preHeat,
                          double peakHeat,
                          int loadInput,
                          int boilerType) {

        mCoolDesignOA = coolDesignOA;
        mHeatDesignOA = heatDesignOA;
        mCoolStopTemp = coolStopTemp;
        mHeatStopTemp = heatStopTemp;
        mProductInfoDataList = productInfoDataList;
        mOperationMode = operationMode;
        mDWTLoad = dwtLoad;
        mModelType = modelType;
        mCoolPeriodData = coolPeriodData;
        mHeatPeriodData = heatPeriodData;
        mCountryCode = countryCode;
        mCityCode = cityCode;
        mEWT = ewt;
        mPreHeat = preHeat;
        mPeakHeat = peakHeat;
        mLoadInputType = loadInput;
        mBoilerType = boilerType;
    }

    /**
     * 연면적/사용량/사용금액 을 입력해서 계산을 할떄 대용량 여부 정보와 Cool/Heat load 값을 전달 받는 매소드
     */
    public ConvertedLoad calculateLoad(double inputArea, double inputFactorLoad) {

        //연면적(m2) : inputArea , 냉방 부하율 or 사용량 or 금액

        ConvertedLoad convertedLoad = new ConvertedLoad();

        // Types 2, 3 and 4 are handled. Any other value returns a ConvertedLoad with its default
        // field values, and no calculation runs.
        if( mLoadInputType == 2 ) { // 연면적과 연간 사용량을 입력받은 경우
            Log.d(TAG, "TYPE : TYPE_CONSUMPTION_AREA");

            convertedLoad = calAnnualConsumptionByArea(inputArea, inputFactorLoad);

        } else if( mLoadInputType == 3 ) { // 냉방부하율과 연간 사용량을 입력받은 경우
            Log.d(TAG, "TYPE : TYPE_CONSUMPTION");

           // 하절기 입력한 연간 사용 전력량을 동절기 환산 부하로 변환하는 작업을 수행한다.
            convertedLoad = calAnnualConsumption(inputFactorLoad);

        } else if( mLoadInputType == 4 ) { // 냉방부하율과 연간 사용금액을 입력받은 경우
            Log.d(TAG, "TYPE : TYPE_COST");

            // 하절기 입력한 연간 사용 전력요금을 동절기 환산 부하로 변환하는 작업을 수행한다.
            convertedLoad = calAnnualCost(inputFactorLoad);

        }

        return convertedLoad;
    }

    // 하절기 안분하여 계산된 Total 부하 값을 분리하여 처리하는 작업을 Function화 한다.
    // 하절기, 동절기 기본 부하 5kW 로 고정
    // 하절기, 동절기 냉난방 Load 의 합은 10(5 x2)kW 로 보고, 이 값을 사용량/사용금액 순서로 구하고, 이를 하절기/동절기로 나누는 작업이 필요
    public ConvertedLoad calAnnualConsumptionByArea(double inputArea, double inputLoadFactor) {
        // The base pass must run after mLoadFactor is set, because operation mode 4 sizes the
        // default cooling load as DEFAULT_LOAD * mLoadFactor. That pass fills
        // mAnnualHeat/Cool/DHWConsumption, which scale the area input. The second pass then redoes
        // them from the converted loads.
        ConvertedLoad convertedAreaLoad = new ConvertedLoad();

        // 안분을 위한 Parameter  하절기예상 사용량 , 동절기 예상 사용량
        mLoadFactor = getLoadFactor();

        // 기본 Parameter 설정 수행 - Cal함수 안의 baseObject 생성 로직 없이 기본 파라미터만 설정하고, return은 사용하지 않는다.(Util Function 역할)
        calAnnualConsumption(false, null);

        Log.d(TAG, "inputArea : "+mLoadFactor);

// F : 연면적 * C : 연면적 부하에 따른 소비전력
        double areaLoad = inputArea * inputLoadFactor;
// G : F에서 동절기 DWH 사용량을 빼감
        double calLoad = areaLoad - mAnnualDHWConsumption;
// H : G / 난방소비전력
        double factorLoad = calLoad / (mAnnualHeatConsumption + mAnnualCoolConsumption);

// 하절기 냉방 Load 계산
        double convertCoolLoad = (DEFAULT_LOAD * factorLoad);
        // Worked example: area 100 at 50 per m2 gives F 5000. DHW consumption 1000 leaves G 4000.
        // Heat plus cool consumption 2000 gives H 2.0, so the base load is 5 * 2 = 10 kW. Heating
        // gets 10, cooling gets mLoadFactor * 10, each rounded to two decimals.
        convertedAreaLoad.convertCoolLoad = (double)Math.round((mLoadFactor*convertCoolLoad)*100d)/100d;
// 동절기 난방 Load 계산
        convertedAreaLoad.convertHeatLoad = (double)Math.round((convertCoolLoad)*100d)/100d;

// 동절기 온수 Load 계산
        convertedAreaLoad.convertDHWLoad = mDWTLoad;

        Log.d(TAG, "inputArea : " + inputArea);
        Log.d(TAG, "consumptionByArea : " + inputLoadFactor);
        Log.d(TAG, "F : " + areaLoad);
        Log.d(TAG, "G : " + calLoad);
        Log.d(TAG, "H : " + factorLoad);
        Log.d(TAG, "mAnnualHeatConsumption : " + mAnnualHeatConsumption);
        Log.d(TAG, "mAnnualCoolConsumption : " + mAnnualCoolConsumption);
        Log.d(TAG, "mAnnualDHWConsumption : " + mAnnualDHWConsumption);

        Log.d(TAG, "CoolLoad 1: " + convertedAreaLoad.convertCoolLoad);
        Log.d(TAG, "HeatLoad 1: " + convertedAreaLoad.convertHeatLoad);
        Log.d(TAG, "DHWLoad 1: " + convertedAreaLoad.convertDHWLoad);

        // 환산한 Load 값 기준으로 사용량 기입 하여 다시 Call
        calAnnualConsumption(true, convertedAreaLoad);
        Log.d(TAG, "Converted result AnnualHeatConsumption : " + mAnnualHeatConsumption);
        Log.d(TAG, "Converted result mAnnualDHWConsumption : " + mAnnualDHWConsumption);

        // 동절기 DHW 사용량이 더 크면
        if( mAnnualHeatConsumption <= mAnnualDHWConsumption ) {
            // Only the setter clears this flag. Nothing in these calculations ever sets it back to
            // false, so a caller reusing the instance must reset it.
            mIsBiggerDHW = true;
        }

        return convertedAreaLoad;
    }
// 하절기 입력한 연간 사용 전력량을 동절기 환산 부하로 변환하는 작업을 수행한다.
    public ConvertedLoad calAnnualConsumption(double inputLoadFactor) {
        ConvertedLoad convertedConsumptionLoad = new ConvertedLoad();

        // 기본 Parameter 설정 수행 - Cal함수 안의 baseObject 생성 로직 없이 기본 파라미터만 설정하고, return은 사용하지 않는다.(Util Function 역할)
        // 냉방부하율을 활용한 환산 부하계산을 위해 냉방부하율 변수를 미리 기본값(1)으로 설정한다. (이 변수는 호출 함수에서 변경하는 Global 변수임.)
        mLoadFactor = 1;

        // The base pass leaves mCompareHeatConsumption and mCompareDHWConsumption as boiler-fuel
        // equivalents of a 5 kW heating load. Example: F 12000, DHW equivalent 2000 and heat
        // equivalent 5000 give H 2.0, so the heating load is 10 kW.
        calAnnualConsumption(false, null);

        // F : 하절기 입력 보일러 연간 사용량
        double loadFactorLoad;

        // 보일러 종류에 따라 보일러 상수로 환산
        switch (mBoilerType) {
            case 0: //gas_lng
                loadFactorLoad = 35.7f * inputLoadFactor / 3.6f;
                break;

            case 1: //gas_lpg
                loadFactorLoad = 45.9 * inputLoadFactor / 0.0036;
                break;

            case 2: //oil
                loadFactorLoad = 42.6 * inputLoadFactor / 0.0036;
                break;

            case 3: //pellet
                loadFactorLoad = 16.9 * inputLoadFactor / 0.0036;
                break;

            default:
                loadFactorLoad = 0d;
                break;
        }

// G : F에서 동절기 DWH 사용량을 빼감
        double calLoad = loadFactorLoad - mCompareDHWConsumption;
// H : G / 난방소비전력
        double factorLoad = (calLoad) / (mCompareHeatConsumption);

        // 소비전력 Load 환산 과정을 거쳤기 때문에, 냉방으로 설정된 부하 값은 0으로 처리한다.
        convertedConsumptionLoad.convertCoolLoad = 0d;

        // 동절기 난방 Load 계산
        convertedConsumptionLoad.convertHeatLoad = (double)Math.round((DEFAULT_LOAD * factorLoad)*100d)/100d;

        // 동절기 온수 Load 계산
        convertedConsumptionLoad.convertDHWLoad = mDWTLoad;


        Log.d(TAG, "boilerType : " + mBoilerType);
        Log.d(TAG, "consumption : " + inputLoadFactor);
        Log.d(TAG, "F : " + loadFactorLoad);
        Log.d(TAG, "G : " + calLoad);
        Log.d(TAG, "H : " + factorLoad);
        Log.d(TAG, "mCompareHeatConsumption : " + mCompareHeatConsumption);
        Log.d(TAG, "mAnnualCoolConsumption : " + mAnnualCoolConsumption);
        Log.d(TAG, "mCompareDHWConsumption : " + mCompareDHWConsumption);

        Log.d(TAG, "CoolLoad 2: " + convertedConsumptionLoad.convertCoolLoad);
        Log.d(TAG, "HeatLoad 2: " + convertedConsumptionLoad.convertHeatLoad);
        Log.d(TAG, "DHWLoad 2: " + convertedConsumptionLoad.convertDHWLoad);

        // 환산한 Load 값 기준으로 사용량 기입 하여 다시 Call
        calAnnualConsumption(true, convertedConsumptionLoad);

        Log.d(TAG, "Converted result AnnualHeatConsumption : " + mAnnualHeatConsumption);
        Log.d(TAG, "Converted result mAnnualDHWConsumption : " + mAnnualDHWConsumption);

        // 동절기 DHW 사용량이 더 크면
        if( mAnnualHeatConsumption <= mAnnualDHWConsumption ) {
            mIsBiggerDHW = true;
        }

        return convertedConsumptionLoad;
    }

    // 하절기 입력한 연간 사용 전력요금을 동절기 환산 부하로 변환하는 작업을 수행한다.
    public ConvertedLoad calAnnualCost(double inputLoadFactor) {
        ConvertedLoad convertedCostLoad = new ConvertedLoad();

        // 기본 Parameter 설정 수행 - Cal 함수 안의 baseObject 생성 로직 없이 기본 파라미터만 설정하고, return은 사용하지 않는다.(Util Function 역할)
        // 냉방부하율을 활용한 환산 부하계산을 위해 냉방부하율 변수를 미리 기본값(1)으로 설정한다. (이 변수는 호출 함수에서 변경하는 Global 변수임.)
        mLoadFactor = 1;

        // Same two-pass order as calAnnualConsumption(double): the base pass provides the mCompare
        // totals, and the final pass recomputes annual use from the converted load.
        calAnnualConsumption(false, null);

        // 저장된 가격정보를 세팅한다.
        double price_gas_lng = Util.convertStringToDouble(Config.get("PRICE_GAS_LNG", mContext));
        double price_gas_lpg = Util.convertStringToDouble(Config.get("PRICE_GAS_LPG", mContext));
        double price_oil = Util.convertStringToDouble(Config.get("PRICE_OIL", mContext));
        double price_pellet = Util.convertStringToDouble(Config.get("PRICE_PELLET", mContext));

// F : 하절기 입력 보일러 연간 사용량
        double loadFactorLoad;
// 보일러 종류에 따라 사용금액을 사용량으로 환산
        switch (mBoilerType) {
            case 0: //gas_lng
                // Cost divided by unit price gives quantity. The prices are read from Config on
                // every call, so a price changed in settings applies on the next calculation.
                loadFactorLoad = inputLoadFactor / price_gas_lng;
                break;

            case 1: //gas_lpg
                loadFactorLoad = inputLoadFactor / price_gas_lpg;
                break;

            case 2: //oil
                loadFactorLoad = inputLoadFactor / price_oil;
                break;

            case 3: //pellet
                loadFactorLoad = inputLoadFactor / price_pellet;
                break;

            default:
                loadFactorLoad = 0d;
                break;
        }

// G : F에서 동절기 DWH 사용량을 빼감
        double calLoad = loadFactorLoad - mCompareDHWConsumption;
// H : G / 난방소비전력
        double factorLoad = (calLoad) / (mCompareHeatConsumption);

        // 소비전력 Load 환산 과정을 거쳤기 때문에, 냉방으로 설정된 부하 값은 0으로 처리한다.
        convertedCostLoad.convertCoolLoad = 0d;

        // 동절기 난방 Load 계산
        convertedCostLoad.convertHeatLoad = (double)Math.round((DEFAULT_LOAD * factorLoad)*100d)/100d;

        // 동절기 온수 Load 계산
        convertedCostLoad.convertDHWLoad = mDWTLoad;

        Log.d(TAG, "cost : " + inputLoadFactor);
        Log.d(TAG, "F : " + loadFactorLoad);
        Log.d(TAG, "G : " + calLoad);
        Log.d(TAG, "H : " + factorLoad);
        Log.d(TAG, "mCompareHeatConsumption : " + mCompareHeatConsumption);
        Log.d(TAG, "mAnnualCoolConsumption : " + mAnnualCoolConsumption);
        Log.d(TAG, "mCompareDHWConsumption : " + mCompareDHWConsumption);

        Log.d(TAG, "CoolLoad 3: " + convertedCostLoad.convertCoolLoad);
        Log.d(TAG, "HeatLoad 3: " + convertedCostLoad.convertHeatLoad);
        Log.d(TAG, "DHWLoad 3: " + convertedCostLoad.convertDHWLoad);

        // 환산한 Load 값 기준으로 사용량 기입 하여 다시 Call
        calAnnualConsumption(true, convertedCostLoad);

        Log.d(TAG, "Converted result AnnualHeatConsumption : " + mAnnualHeatConsumption);
        Log.d(TAG, "Converted result mAnnualDHWConsumption : " + mAnnualDHWConsumption);

        // 동절기 DHW 사용량이 더 크면
        if( mAnnualHeatConsumption <= mAnnualDHWConsumption ) {
            mIsBiggerDHW = true;
        }

        return convertedCostLoad;
    }

    private double getLoadFactor() {
        // Both design temperatures equal to their indoor reference return 1, which keeps the
        // division defined. Example: cool design 35 and heat design -10 give (35-24)/(20-(-10)) =
        // 11/30, about 0.37.
        if( mCoolDesignOA == DEFAULT_INDOOR_COOL ) {
            return 1;
        }

        if( DEFAULT_INDOOR_HEAT == mHeatDesignOA ) {
            return 1;
        }

        return (mCoolDesignOA - DEFAULT_INDOOR_COOL) / (DEFAULT_INDOOR_HEAT - mHeatDesignOA);
    }

    /**
     * convertedLoad may be null only when isConvertCalculation is false. Mode 2 sets no loads here
     * and keeps the current mCoolLoad, mHeatLoad and mDWTLoad. Mode 0 zeroes mDWTLoad on the base
     * pass, so the DHW load it then hands back in the converted result is 0.
     */
    private void calAnnualConsumption(boolean isConvertCalculation, ConvertedLoad convertedLoad) {

        // 운전모드에 따라 기본 부하 또는 환산 부하 설정
        if ( 0 == mOperationMode ) {
            mCoolLoad = isConvertCalculation ? convertedLoad.convertCoolLoad : 0;
            mHeatLoad = isConvertCalculation ? convertedLoad.convertHeatLoad : DEFAULT_LOAD;
            mDWTLoad = isConvertCalculation ? convertedLoad.convertDHWLoad : 0.0d;

        } else if ( 1 == mOperationMode ) {
            mCoolLoad = isConvertCalculation ? convertedLoad.convertCoolLoad : 0;
            mHeatLoad = isConvertCalculation ? convertedLoad.convertHeatLoad : DEFAULT_LOAD;

        } else if ( 3 == mOperationMode ) {
            mCoolLoad = isConvertCalculation ? convertedLoad.convertCoolLoad :  DEFAULT_LOAD;
            mHeatLoad = isConvertCalculation ? convertedLoad.convertHeatLoad : 0;

        } else if ( 4 == mOperationMode ) {
            // 환산운전은 냉방부하율을 거친 최종 냉방부하율이 Raw 값으로 사용되도록 한다.
            mCoolLoad = isConvertCalculation ? convertedLoad.convertCoolLoad :  DEFAULT_LOAD * mLoadFactor;
            mHeatLoad = isConvertCalculation ? convertedLoad.convertHeatLoad : DEFAULT_LOAD;
        }

        // Mode 0 sizes by heating alone and modes 2 and 3 by DHW alone. Every other mode uses the
        // larger of heating and DHW load.
        double tempLoad = 0; // 운전모드에 따라 Maximum 값 찾기

        if ( mOperationMode == 0 ) {
            tempLoad = mHeatLoad;

        } else if ( mOperationMode == 2 || mOperationMode == 3 ) {
            tempLoad = mDWTLoad;

        } else {
            // 동절기 최대 Load 를 찾기 위한 로직 ( mDWTLoad 와 난방 최대부하 중 큰 값을 동절기 최대 부하로 설정 )
            if (mHeatLoad > mDWTLoad) {
                tempLoad = mHeatLoad;
            } else {
                tempLoad = mDWTLoad;
            }
        }


        // These design temperatures are re-read from Config on every pass and overwrite any
        // earlier value, including the mDHWStorageTemp default of 55.
        mCoolDesignLWT = Config.getInt("COOL_DESIGN_LWT", mContext);
        mHeatDesignLWT = Config.getInt("HEAT_DESIGN_LWT", mContext);
        mDHWStorageTemp = Config.getInt("DHW_DESIGN_LWT", mContext);

        mDHWLwtColumn = Config.HEAT_LWT_MAP_HIGH.get(mDHWStorageTemp);

        // This replaces the modelType given to setValues, so PRODUCT_MODEL_TYPE in Config decides
        // the table family.
        mModelType = Config.getInt("PRODUCT_MODEL_TYPE", mContext);

        // 1. ODU 정보  DB 기준온도 가져오기
        COOL_ODU_TMP = mAwhpDBManager.getOduTempList("Cooling", "TC", mModelType); // 냉방 TC ODU 온도 리스트
        HEAT_ODU_TMP = mAwhpDBManager.getOduTempList("Heating", "TC", mModelType); // 난방 TC ODU 온도

        // 2. 출수온도에 따른 용량 / 소비전력 기본 Column 설정
        mCoolLwtColumn = Config.COOL_LWT_MAP.get(mCoolDesignLWT);

        int modelType = mModelType;

        // Types 1 to 7 use the R32 table with a -25 minimum and types 8 and 9 use the R410A table
        // with -20. Any other type uses the HIGH table with -25.
        if( modelType == 1
                || modelType == 2
                || modelType == 3
                || modelType == 5
                || modelType == 6
                || modelType == 4
                || modelType == 7
                ) {
            mHeatLwtColumn = Config.HEAT_LWT_MAP_R32.get(mHeatDesignLWT);
            mHEAT_MIN_TMP = -25d;

        } else if ( modelType == 8
                || modelType == 9 ) {
            mHeatLwtColumn = Config.HEAT_LWT_MAP_R410A.get(mHeatDesignLWT);
            mHEAT_MIN_TMP = -20d;

        } else {
            mHeatLwtColumn = Config.HEAT_LWT_MAP_HIGH.get(mHeatDesignLWT);
            mHEAT_MIN_TMP = -25d;

        }

        // 3. 냉방부하 적정 ODU 온도 설정
        for (int i = COOL_ODU_TMP.length - 1 ; i >= 0 ; i--) {

            // This expects COOL_ODU_TMP in ascending order. A is the largest table temperature not
            // above the design, and B is the next one up. At 45, A equals B. If the design is
            // below every entry, A and B keep their values from the previous run.
            if (mCoolDesignOA >= COOL_ODU_TMP[i]) {
                mCoolInterA = COOL_ODU_TMP[i];

                if (mCoolInterA == 45) {
                    mCoolInterB = COOL_ODU_TMP[i];

                } else {
                    mCoolInterB = COOL_ODU_TMP[i + 1];
                }

                break;
            }
        }

        // 4. 난방부하 적정 ODU 온도 설정
        for (int i = HEAT_ODU_TMP.length - 1 ; i >= 0 ; i--) {

            // Below the model family's minimum, the flag skips capacity checks and model selection
            // for this pass only. Step 7 clears it again.
            if (mHeatDesignOA < mHEAT_MIN_TMP) {
                mOverOduCoverageFlag = true;
            }

            if (mHeatDesignOA >= HEAT_ODU_TMP[i]) {
                mHeatInterA = HEAT_ODU_TMP[i];

                if (mHeatInterA == HEAT_ODU_TMP[HEAT_ODU_TMP.length - 1]) {
                    mHeatInterB = HEAT_ODU_TMP[i];

                } else {
                    mHeatInterB = HEAT_ODU_TMP[i + 1];
                }

                break;
            }
        }

        // 5. 용량 성능 값 가져와서 구하기

        if (!mOverOduCoverageFlag) { // 설계온도 ODU 용량 범위 내에 존재할 경우 수행

            // 5-1. 해당 ODU범위 값들을 가져와서 Ta , Tb , TaTb 구하기
            for (ProductInfoData productInfo : mProductInfoDataList) {
                double coolTaCapacity = mAwhpDBManager.getProductPerformance(mCoolLwtColumn, productInfo.factoryModelName, "Cooling", "TC", productInfo.modelType, mCoolInterA);
                double coolTbCapacity = mAwhpDBManager.getProductPerformance(mCoolLwtColumn, productInfo.factoryModelName, "Cooling", "TC", productInfo.modelType, mCoolInterB);

                // Linear interpolation between the two table temperatures. Example: A 30, B 35,
                // design 33, capacity 10 at A and 8 at B gives (35-33)/(35-30) * (10-8) + 8 = 8.8.
                double estimateCooling = ( (mCoolInterB - mCoolDesignOA) / (mCoolInterB - mCoolInterA) ) * (coolTaCapacity - coolTbCapacity) + coolTbCapacity;

                double heatTaCapacity = mAwhpDBManager.getProductPerformance(mHeatLwtColumn, productInfo.factoryModelName, "Heating", "TC", productInfo.modelType, mHeatInterA);
                double heatTbCapacity = mAwhpDBManager.getProductPerformance(mHeatLwtColumn, productInfo.factoryModelName, "Heating", "TC", productInfo.modelType, mHeatInterB);

                double estimateHeating = ( (mHeatInterB - mHeatDesignOA) / (mHeatInterB - mHeatInterA) ) * (heatTaCapacity - heatTbCapacity) + heatTbCapacity;

                productInfo.suitableCoolCap = false;
                productInfo.suitableHeatCap = false;

                // A zero capacity at either end means no data, so the model is marked unsuitable
                // rather than interpolated toward zero.
                if( coolTaCapacity == 0.0 || coolTbCapacity == 0.0 ) {
                    estimateCooling = 0.0;
                }

                if( heatTaCapacity == 0.0 || heatTbCapacity == 0.0 ) {
                    estimateHeating = 0.0;
                }

                productInfo.designCoolTC = estimateCooling;
                if( estimateCooling == 0.0 ) { // 냉방 용량이 ODU 용량정보 성능이 0.0 임 ( 용량이 0으로 처리해야함 )
                    productInfo.suitableCoolCap = false;

                } else { // 냉방 용량이 ODU 용량정보 성능이 0.0 이 아님
                    productInfo.suitableCoolCap = productInfo.designCoolTC >= mCoolLoad;// 해당 모델의 설계냉방용량이 냉방 설계 부하보다 크거나 같은 경우 해당 모델 냉방 TC 적용가능
                }

                productInfo.designHeatTC = estimateHeating;
                if( estimateHeating == 0.0 ) { // 난방 용량이 ODU 용량정보 성능이 0.0 임 ( 용량이 0으로 처리해야함 )
                    productInfo.suitableHeatCap = false;

                } else {
                    // Heating suitability is tested against tempLoad, so in combined modes the DHW
                    // load can decide it.
                    productInfo.suitableHeatCap = productInfo.designHeatTC >= tempLoad;
                }
            }
        }

        // 6. MAX용량 DB 확인하여 기준온도 이하 존재 여부 확인
        mOverLoadFlag = mAwhpDBManager.isMaxCapacityOverLoad(mModelType , mOperationMode, tempLoad, mCoolLoad);

        // 7. Buyer Model & 공장 Model 명 설정
        if (mOverOduCoverageFlag) { // ODU Coverage Area 지정범위 내에 없는 설계온도 일경우, 해당 Flag 값을 다시 FALSE 처리한다.
            // Both flags are cleared once read, so neither carries into the next pass. When either
            // is set, no model is chosen in this pass.
            mOverOduCoverageFlag = false;
        } else if (!mOverLoadFlag) {

            // The first suitable entry in list order wins. Reordering mProductInfoDataList changes
            // the selected model.
            for (ProductInfoData pdata : mProductInfoDataList) {

                if (0 == mOperationMode ||
                        1 == mOperationMode ||
                        2 == mOperationMode) {

                    if (pdata.suitableHeatCap) {
                        mSelectBuyerModel = pdata.buyerModelName;
                        mSelectFactoryModel = pdata.factoryModelName;
                        break;
                    }
                } else {

                    if (pdata.suitableCoolCap && pdata.suitableHeatCap ) {
                        mSelectBuyerModel = pdata.buyerModelName;
                        mSelectFactoryModel = pdata.factoryModelName;
                        break;
                    }
                }
            }

        } else {

            // 사용자 모델 DB Max용량의 Column을 형성할 수 없는 경우 > TRUE ( 에러 )
            // 입력하신 조건의 대용량 Simulation은 고려되지 않았습니다.
            // 대용량 사용자를 위한 별도의 환산 작업이 필요합니다.
            mOverLoadFlag = false;
        }

        // With no model selected, the annual totals are not recomputed and keep their previous
        // values.
        if ( TextUtils.isEmpty(mSelectBuyerModel) || TextUtils.isEmpty(mSelectFactoryModel) ) {
            mSelectBuyerModel = "";
            mSelectFactoryModel = "";

            mIsBiggerDHW = true;
        } else {
            // 연간사용량 계산
            calculateAnnualConsumption(mModelType, mCoolLwtColumn, mHeatLwtColumn, mCoolPeriodData, mHeatPeriodData, mCountryCode, mCityCode);
        }
    }

    // 년 사용량 계산 측정
    private void calculateAnnualConsumption(int modelType, String coolLwtColumn, String heatLwtColumn, PeriodData coolPeriodData, PeriodData heatPeriodData, String countryCode, String cityCode) {

        // Cooling uses only the selected period rows, while heating uses every row for the heating
        // period.
        ArrayList<PerformanceData> selectedCoolList = mAwhpDBManager.getSelectedPeriodList(countryCode, cityCode, coolPeriodData.getMonth(), coolPeriodData.getTime());
        ArrayList<PerformanceData> selectedHeatList = mAwhpDBManager.getAllPeriodList(countryCode, cityCode, heatPeriodData.getMonth(), heatPeriodData.getTime());

        double[] mAnnualCoolConsumptionArray = new double[12];
        double[] mAnnualHeatConsumptionArray = new double[12];
        double[] mAnnualHeatDHWConsumptionArray = new double[12];

        // 운전모드 별로 환산부하 적용되는 로직이 변경됨
        switch (mOperationMode) {
            case 0:
                calHeatPayback(modelType, heatLwtColumn, selectedHeatList, mAnnualHeatConsumptionArray, mAnnualHeatDHWConsumptionArray, true, false);
                break;

            case 1:
                calHeatPayback(modelType, heatLwtColumn, selectedHeatList, mAnnualHeatConsumptionArray, mAnnualHeatDHWConsumptionArray, true, true);
                break;

            case 2:
                calHeatPayback(modelType, heatLwtColumn, selectedHeatList, mAnnualHeatConsumptionArray, mAnnualHeatDHWConsumptionArray, false, true);
                break;

            case 3:
                calCoolPayback(modelType, coolLwtColumn, selectedCoolList, mAnnualCoolConsumptionArray);
                calHeatPayback(modelType, heatLwtColumn, selectedHeatList, mAnnualHeatConsumptionArray, mAnnualHeatDHWConsumptionArray, false, true);
                break;

            case 4:
                calCoolPayback(modelType, coolLwtColumn, selectedCoolList, mAnnualCoolConsumptionArray);
                calHeatPayback(modelType, heatLwtColumn, selectedHeatList, mAnnualHeatConsumptionArray, mAnnualHeatDHWConsumptionArray, true, true);
                break;

        }

        // The selection is cleared after each use, so every pass must select a model again before
        // annual figures are computed.
        mSelectBuyerModel = "";
        mSelectFactoryModel = "";
    }

    // 냉방부하 적정 ODU 온도 A,B
    private double mCoolInterA;
    private double mCoolInterB;

    // 난방부하 적정 ODU 온도 A,B
    private double mHeatInterA;
    private double mHeatInterB;

    // 냉방운전 환산부하 계산
    private void calCoolPayback(int modelType, String lwtColumn, ArrayList<PerformanceData> selectedList, double[] coolTCap) {

        // These arrays are indexed in the same order as COOL_ODU_TMP. selected_ODU_index + 1 must
        // exist whenever A and B differ.
        double[] mCoolingTcArray = mAwhpDBManager.getPerformanceDataArray(lwtColumn, mSelectFactoryModel, "Cooling", "TC", modelType); // TC export 해당 ODU 온도 리스트
        double[] mCoolingPiArray = mAwhpDBManager.getPerformanceDataArray(lwtColumn, mSelectFactoryModel, "Cooling", "PI", modelType); // PI export 해당 ODU 온도 리스트

        for (PerformanceData pdata : selectedList) {

            double oduTempRatioCoolTC = 0.0;
            // Load scales linearly from 0 at the stop temperature to the full design load at the
            // design temperature. Example: stop 20, design 35, outdoor 30 gives 10/15, about 0.67
            // of mCoolLoad.
            if (mCoolStopTemp > pdata.oduTemp) {
                oduTempRatioCoolTC = 0.0;

            } else {
                oduTempRatioCoolTC = (pdata.oduTemp - mCoolStopTemp) / (mCoolDesignOA - mCoolStopTemp);
            }

            // 3-1. ODU별 냉방 부하 = (해당 ODU별 기온 - 냉방 OFF 온도) / (냉방 설계온도 - 냉방 OFF 온도) * 설계부하
            double CoolingLoad = oduTempRatioCoolTC * mCoolLoad;

            // 3-2 COOLING TC and PI export
            if ( pdata.oduTemp > mCoolStopTemp ) {

                double oduTemp = pdata.oduTemp;

                double Cooling_Ta;
                double Cooling_Tb;
                int selected_ODU_index;

                // Above 45, A and B are equal, so TC and PI are 0. Cooling_PI then comes to 0 * -1
                // = 0, and those hours add nothing.
                if (oduTemp > 45) {
                    // 45도 초과 구간은 성능값 없음
                    Cooling_Ta = 45;
                    Cooling_Tb = 45;
                    selected_ODU_index = 0;

                } else {
                    // Readings below the table's lower bound are raised to 10 or 20 before lookup.
                    // The load itself still uses the true outdoor temperature.
                    if (oduTemp < 20) { // 조견표 따른 ODU 온도 범위 설정
                        if( ( modelType == 1 ||
                                modelType == 2 ||
                                modelType == 3 ||
                                modelType == 5 ||
                                mModelType == 6 ||
                                mModelType == 4 ||
                                mModelType == 7) ) {
                            if (oduTemp < 10) {
                                oduTemp = 10;
                            }

                        } else {
                            oduTemp = 20;
                        }
                    }

                    Cooling_Ta = 0;
                    selected_ODU_index = 0;

                    for (int i = COOL_ODU_TMP.length -1 ; i >= 0  ; i--) {

                        if (oduTemp >= COOL_ODU_TMP[i]) {
                            Cooling_Ta = COOL_ODU_TMP[i];
                            selected_ODU_index = i;
                            break;
                        }
                    }

                    if( Cooling_Ta == 45 ) {
                        Cooling_Tb = Cooling_Ta;

                    } else {
                        Cooling_Tb = COOL_ODU_TMP[selected_ODU_index + 1];
                    }
                }

                double selected_Cooling_TC_export = 0.0;
                double selected_Cooling_PI_export = 0.0;

                if( Cooling_Ta == Cooling_Tb ) {
                    selected_Cooling_TC_export = 0.0;
                    selected_Cooling_PI_export = 0.0;
                } else {
                    // Example: A 30, B 35, outdoor 32 gives a weight of 0.6, so TC = (TC at A - TC
                    // at B) * 0.6 + TC at B.
                    double Tb_PerformanceDegree = ( (Cooling_Tb - oduTemp) / (Cooling_Tb - Cooling_Ta)) ;
                    selected_Cooling_TC_export = (mCoolingTcArray[selected_ODU_index] - mCoolingTcArray[selected_ODU_index + 1]) * Tb_PerformanceDegree + mCoolingTcArray[selected_ODU_index + 1];

                    selected_Cooling_PI_export = Tb_PerformanceDegree * (mCoolingPiArray[selected_ODU_index] - mCoolingPiArray[selected_ODU_index + 1]) + mCoolingPiArray[selected_ODU_index + 1];
                }

                // 3-3. 소비전력 = 부하 / TC
                double CoolingLoadbyTC;
                if( selected_Cooling_TC_export == 0 ) { // 환간 제약 조건에 대한 TC 처리
                    // -1 marks "no capacity data". The product with PI is then 0 here, because PI
                    // is also 0 on that branch.
                    CoolingLoadbyTC = -1;
                } else {
                    CoolingLoadbyTC = (CoolingLoad / selected_Cooling_TC_export);
                }
                // Monthly input is load divided by capacity times power input. pdata.mm runs 1 to
                // 12 and indexes the month array.
                double Cooling_PI = (selected_Cooling_PI_export * CoolingLoadbyTC);

                //3-4. 해당 월에 냉방소비전력 합산
                coolTCap[pdata.mm - 1] = coolTCap[pdata.mm - 1] + Cooling_PI;
            }
        }

        mAnnualCoolConsumption = 0.0;

        for (int i = 0; i <= coolTCap.length - 1 ; i++) {
            // Each month is rounded to a whole number before summing, so the annual total is a sum
            // of rounded months.
            coolTCap[i] =  (double)Math.round(coolTCap[i]*1)/1;
            mAnnualCoolConsumption += coolTCap[i];
        }
    }

    // 난방 환산부하 계산 ( DHW 도 난방과 같은 함수를 공용으로 쓰되, deviceFlag 가 true 인 경우 DHW 연산을 추가하여 처리한다. )
    private void calHeatPayback(int modelType, String lwtColumn, ArrayList<PerformanceData> selectedList, double[] heatChargeArray, double[] dhwChargeArray, boolean heatingFlag, boolean deviceFlag) {

        double mEWTFactor = mEWT; // ewt 이용한 (출수온도-귀환수온도) 온도차 계산

        double[] mHeatingTcArray = mAwhpDBManager.getPerformanceDataArray(lwtColumn, mSelectFactoryModel, "Heating", "TC", modelType); // TC export 해당 ODU 온도 리스트
        double[] mHeatingPiArray = mAwhpDBManager.getPerformanceDataArray(lwtColumn, mSelectFactoryModel, "Heating", "PI", modelType); // PI export 해당 ODU 온도 리스트

        String mDHWColumn = mDHWLwtColumn;

        // DHW 용량 Column 은 최대 55도 기준으로 설정
        int dhwStorageTemp = mDHWStorageTemp;
        // The R32 and R410A DHW columns are looked up at no more than 55. Other model types keep
        // mDHWLwtColumn built from the uncapped storage temperature.
        if (dhwStorageTemp >= 55){
            dhwStorageTemp = 55;
        }

        if( modelType == 1 ||
                modelType == 2 ||
                modelType == 3 ||
                modelType == 5 ||
                modelType == 6 ||
                modelType == 4 ||
                modelType == 7 ) {

            mDHWColumn = Config.HEAT_LWT_MAP_R32.get(dhwStorageTemp);

        } else if ( modelType == 8 ||
                modelType == 9 ) {

            mDHWColumn = Config.HEAT_LWT_MAP_R410A.get(dhwStorageTemp);
        }

        double[] mDHWTcArray = mAwhpDBManager.getPerformanceDataArray(mDHWColumn, mSelectFactoryModel, "Heating", "TC", modelType); // DHW TC export 해당 ODU 온도 리스트
        double[] mDHWPiArray = mAwhpDBManager.getPerformanceDataArray(mDHWColumn, mSelectFactoryModel, "Heating", "PI", modelType); // DHW PI export 해당 ODU 온도 리스트

        double[] mCompareHeatArray = new double[12];
        double[] mCompareHeatDHWArray = new double[12];

        double mHeatEff; // 보일러 종류에 따라 보일러 효율 설정
        // mHeatEff is a percentage used as load * 100 / mHeatEff. A boiler type outside 0 to 3
        // leaves it at 0.
        if( mBoilerType == 0 //gas_lng
                || mBoilerType == 1 ) { //gas_lpg
            mHeatEff = Util.convertStringToDouble(Config.get("EFFICIENCY_GAS", mContext));

        } else if ( mBoilerType == 2 ) { //oil
            mHeatEff = Util.convertStringToDouble(Config.get("EFFICIENCY_OIL", mContext));

        } else  if ( mBoilerType == 3 ) { //pellet
            mHeatEff = Util.convertStringToDouble(Config.get("EFFICIENCY_PELLET", mContext));

        } else {
            mHeatEff = 0.0;
        }

        // 1. 선정된 PERFOMANCE (기온 , 거주자)에 대하여 PERIOD DATA 값을 가져와서 계산 수행 (DB)
        for (PerformanceData pdata : selectedList) {

            double oduTempRatio = 0.0;

            // Example: stop 15, design -10, outdoor 0 gives (0-15)/(-10-15) = 0.6 of mHeatLoad. At
            // or above the stop temperature the load is 0.
            if (pdata.oduTemp > mHeatStopTemp) {
                oduTempRatio = 0.0;

            } else {
                oduTempRatio = (pdata.oduTemp - mHeatStopTemp) / (mHeatDesignOA - mHeatStopTemp);
            }

            // 1-1. ODU별 난방 부하 = (해당 ODU별 기온 - 난방 OFF 온도) / (난방 설계온도 - 난방 OFF 온도) * 설계부하

            double heatingLoad = 0.0;
            if (pdata.oduTemp < mHeatStopTemp) {
                heatingLoad = (oduTempRatio) * mHeatLoad;

            } else {
                heatingLoad = 0.0;
            }

            // 2. HEATING TC and PI export
            int lastODUIndex = HEAT_ODU_TMP.length - 1;
            int selected_ODU_index = 0;
            double Heating_Ta = 0;
            double Heating_Tb = 0;

            // This expects HEAT_ODU_TMP in ascending order. At the last table entry, A equals B
            // and the heating TC and PI become 0, so no heating consumption is added there.
            for (int i = lastODUIndex; i >= 0  ; i--) {

                if (pdata.oduTemp >= HEAT_ODU_TMP[i]) {
                    Heating_Ta = HEAT_ODU_TMP[i];
                    selected_ODU_index = i;
                    break;
                }
            }

            if( Heating_Ta == HEAT_ODU_TMP[lastODUIndex] ) {
                Heating_Tb = HEAT_ODU_TMP[lastODUIndex];
            } else {
                Heating_Tb = HEAT_ODU_TMP[selected_ODU_index + 1];
            }

            double selected_Heating_TC_export = 0.0;
            double selected_Heating_PI_export = 0.0;
            if( Heating_Ta == Heating_Tb ) {
                selected_Heating_TC_export = 0.0;
                selected_Heating_PI_export = 0.0;
            } else {
                // Slope form of the same straight line as the cooling interpolation: value at A
                // plus slope times (outdoor - A).
                double tcSlope = (mHeatingTcArray[selected_ODU_index] - mHeatingTcArray[selected_ODU_index + 1]) / (Heating_Ta - Heating_Tb);
                selected_Heating_TC_export = mHeatingTcArray[selected_ODU_index] - tcSlope * Heating_Ta + tcSlope * pdata.oduTemp;
                double piSlope = (mHeatingPiArray[selected_ODU_index] - mHeatingPiArray[selected_ODU_index + 1]) / (Heating_Ta - Heating_Tb);
                selected_Heating_PI_export = mHeatingPiArray[selected_ODU_index] - piSlope * Heating_Ta + piSlope * pdata.oduTemp;
            }
            // 2-1. 소비전력 = 부하 / TC
            double heatingLoadByTC = selected_Heating_TC_export != 0 ? heatingLoad / selected_Heating_TC_export : 0.0;

            // 난방부분
            if (pdata.use == 1 && heatingFlag && pdata.oduTemp < mHeatStopTemp) {
                // Only rows with use == 1 below the stop temperature count, and only when the mode
                // includes heating. Example for the boiler equivalent: load 3 at efficiency 90
                // adds 3.33.
                heatChargeArray[pdata.mm - 1] += selected_Heating_PI_export * heatingLoadByTC;
                // 난방 부하 대비 보일러 소비량 환산
                mCompareHeatArray[pdata.mm - 1] += heatingLoad * 100 / mHeatEff;
            }

            // 선예열 로직 수행
            double mPreTime = mPreHeat;
            double mPeakTime = mPeakHeat;
            // Casting truncates fractional hours. With mPreHeat 2, the pre-heat window covers
            // TIME-2 through TIME, and the peak window covers TIME through TIME + mPeakHeat. An
            // hour in either window counts once.
            int preHeatFlag = (((int) (AwhpAdvancedActivity.TIME - mPreTime) <= pdata.tt) && (pdata.tt <= AwhpAdvancedActivity.TIME)) ? 1 : 0; // 선예열 시작 시간
            int peakHeatFlag = ((AwhpAdvancedActivity.TIME <= pdata.tt) && (pdata.tt <= (int) (AwhpAdvancedActivity.TIME + mPeakTime))) ? 1 : 0; // 부하 예측 시작 시간

            if( deviceFlag && ( preHeatFlag != 0 || peakHeatFlag != 0 )) {

                double selected_DHW_TC_export = 0.0;
                double selected_DHW_PI_export = 0.0;

                if( Heating_Ta == Heating_Tb ) {
                    // Unlike heating, DHW at the top table entry takes the table value directly
                    // instead of 0.
                    selected_DHW_TC_export = mDHWTcArray[selected_ODU_index];
                    selected_DHW_PI_export = mDHWPiArray[selected_ODU_index];
                } else {
                    double tcSlope = (mDHWTcArray[selected_ODU_index] - mDHWTcArray[selected_ODU_index + 1]) / (Heating_Ta - Heating_Tb); // Heating 참조
                    selected_DHW_TC_export = mDHWTcArray[selected_ODU_index] - tcSlope * Heating_Ta + tcSlope * pdata.oduTemp;
                    double piSlope = (mDHWPiArray[selected_ODU_index] - mDHWPiArray[selected_ODU_index + 1]) / (Heating_Ta - Heating_Tb);
                    selected_DHW_PI_export = mDHWPiArray[selected_ODU_index] - piSlope * Heating_Ta + piSlope * pdata.oduTemp;
                }

                // dhw 부하 계산 : 저장온도 60도 미만이면 설계 온수 부하 그대로, 이상이면 55도 기준 비율만큼 히트펌프 부하로 산정
                double dhwLoad = (55.0 - mEWTFactor) / (mDHWStorageTemp - mEWTFactor) * mDWTLoad;
                // Example at or above 60: EWT 10, storage 65, load 3 gives (55-10)/(65-10) * 3 =
                // 2.45 for the heat pump. The remaining 0.55 is heated directly at 0.99
                // efficiency.
                if (mDHWStorageTemp < 60) {
                    dhwLoad = mDWTLoad;
                }

                // 히트펌프가 처리하지 못하는 나머지 부하
                double dwhLoadHeatTotal = (Math.round((mDWTLoad - dhwLoad)*100d)/100d);

                // dhw 소비전력 계산
                double dhwTCLoad = 0.0;
                if( selected_DHW_TC_export == 0 ) { // 환간 제약 조건에 대한 TC 처리
                    // -1 routes the whole heat-pump share to direct heating at 0.99 efficiency.
                    dhwTCLoad = -1;
                } else {
                    dhwTCLoad = dhwLoad / selected_DHW_TC_export ;
                }

                // TC 가 없으면 효율 0.99 로 직접 가열하는 것으로 계산
                double dhwConsumption = (dhwTCLoad < 0 ? dhwLoad / 0.99 : selected_DHW_PI_export * dhwTCLoad) + dwhLoadHeatTotal / 0.99;
                // The boiler equivalent added next uses the full mDWTLoad, not the heat-pump
                // share.
                dhwChargeArray[pdata.mm - 1] += dhwConsumption;

                // 온수 부하 대비 보일러 소비량 환산
                mCompareHeatDHWArray[pdata.mm - 1] += mDWTLoad * 100 / mHeatEff;
            }
        }

        // The totals are reset before summing, so each call replaces the previous annual figures
        // rather than adding to them.
        mAnnualHeatConsumption = 0.0;
        mAnnualDHWConsumption = 0.0;
        mCompareHeatConsumption = 0.0;
        mCompareDHWConsumption = 0.0;


        for (int i = 0; i <= heatChargeArray.length - 1 ; i++) {
            // Months are rounded to whole numbers. The boiler-equivalent totals are summed
            // unrounded.
            heatChargeArray[i] = (double) Math.round(heatChargeArray[i]*1)/1;
            mAnnualHeatConsumption += heatChargeArray[i];
            mCompareHeatConsumption += mCompareHeatArray[i];
        }

        for (int i = 0; i <= dhwChargeArray.length - 1 ; i++) {
            dhwChargeArray[i] =  (double)Math.round(dhwChargeArray[i] * 1d) / 1d;
            mAnnualDHWConsumption += dhwChargeArray[i];
            mCompareDHWConsumption += mCompareHeatDHWArray[i];
        }
    }
}
