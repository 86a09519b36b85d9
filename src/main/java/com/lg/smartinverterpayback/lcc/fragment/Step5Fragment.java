/*
 * Step 5 of the LCC flow, where the user picks which of the proposed system and up to three
 * alternatives to compare, and a model for each through a search screen. The checkboxes decide
 * which of four fixed LccExpendData entries appear as groups in the expandable list. A model
 * picked in LccModelSearchActivity comes back through onActivityResult, which writes it and its
 * derived EER and COP into the expanded group's entry. Checkbox states and the group map are
 * pushed to the activity-scoped LccStep5Model on step, next or previous navigation, and restored
 * from it when the view is rebuilt.
 */
package com.lg.smartinverterpayback.lcc.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.LccModelSearchActivity;
import com.lg.smartinverterpayback.lcc.data.LccExpendData;
import com.lg.smartinverterpayback.lcc.data.LccModelData;
import com.lg.smartinverterpayback.lcc.data.LccStep2Data;
import com.lg.smartinverterpayback.lcc.data.LccStep5Data;
import com.lg.smartinverterpayback.lcc.data.LccSystemData;
import com.lg.smartinverterpayback.lcc.fragment.adapter.SystemExpandableListAdapter;
import com.lg.smartinverterpayback.lcc.model.LccStep2Model;
import com.lg.smartinverterpayback.lcc.model.LccStep5Model;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class Step5Fragment extends StepFragment implements View.OnClickListener {
    private static final String TAG = "Step5Fragment";

    /**
     * Intent extra keys shared with LccModelSearchActivity; the model key is used both for the
     * current selection sent out and for the chosen model sent back.
     */
    public static String INTENT_KEY_REGION = "region";
    public static String INTENT_KEY_SYSTEM_CODE = "systemCode";
    public static String INTENT_KEY_MODEL_DATA = "INTENT_KEY_MODEL_DATA";
    public static String INTENT_KEY_LCC_STEP2 = "INTENT_KEY_LCC_STEP2";

    /**
     * onActivityResult acts only when this request code comes back paired with MODEL_RESULT_CODE,
     * so any other result code from the search screen is ignored.
     */
    public static int MODEL_REQUEST_CODE = 1000;
    public static int MODEL_RESULT_CODE = 1001;

    private LccStep2Model mLccStep2Model;
    private LccStep5Model mLccStep5Model;
    private LccStep5Data mLccStep5Data;

    private ExpandableListView mExpandableListView;
    private SystemExpandableListAdapter mExpandableListAdapter;
    private List<String> mExpandableListTitle;
    private LinkedHashMap<String, LccExpendData> mExpandableListDetail;

    private LccDBManager mLccDBManager;
    private String mRegionName;
    private LccStep2Data mLccStep2Data;

    private ArrayList<LccSystemData> mLccSystemDataList;

    private View mProposedView;
    private CheckBox mCheckBoxPro;

    private View mAlt1View;
    private View mAlt2View;
    private View mAlt3View;
    private CheckBox mCheckBoxAlt1;
    private CheckBox mCheckBoxAlt2;
    private CheckBox mCheckBoxAlt3;

    private List<CheckBox> mCheckboxList;
    /**
     * Titles by position, matching mCheckboxList and mExpendDataArr index for index: proposed,
     * then alternatives 1 to 3.
     */
    private int[] mSystemTitleList = {R.string.sp_step5_proposed, R.string.sp_step5_base1,
            R.string.sp_step5_base2, R.string.sp_step5_base3};

    private LccExpendData mLccExpendData1 = new LccExpendData();
    private LccExpendData mLccExpendData2 = new LccExpendData();
    private LccExpendData mLccExpendData3 = new LccExpendData();
    private LccExpendData mLccExpendData4 = new LccExpendData();
    /**
     * The four entries live as long as the fragment instance, so selected models and values
     * survive checkbox toggles and list rebuilds.
     */
    private LccExpendData[] mExpendDataArr = {mLccExpendData1, mLccExpendData2, mLccExpendData3, mLccExpendData4};
    /**
     * One flag per system type, in the order LG_ODU, HEATING, IDU, VENTI, so initDefaultData takes
     * only the first matching row of each type.
     */
    private boolean[] mIsFirstExpendList = {true, true, true, true};

    public static Step5Fragment newInstance() {
        Bundle args = new Bundle();
        Step5Fragment fragment = new Step5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    //LiveData 값 저장을 위해 Fragment 이동 버튼 클릭 시 리스너 등록후 호출
    private void setLiveData(){
        // A new LccStep5Data is built each time, but it holds the same mExpandableListDetail map
        // and the same LccExpendData objects the list shows. Before onCreateView has built
        // mCheckboxList nothing is posted.
        mLccStep5Data = new LccStep5Data();
        List<Boolean> isCheckedList =new ArrayList<>();

        if(mCheckboxList != null){

            for (CheckBox cb : mCheckboxList){
                isCheckedList.add(cb.isChecked());
            }

            mLccStep5Data.setCheckedList(isCheckedList);
            mLccStep5Data.setExpandableListDetail(mExpandableListDetail);
            mLccStep5Model.setLiveData(mLccStep5Data);
        }
    }

    /**
     * Redefined because this class declares its own mOnNextBtnListener, which hides the base
     * field; without this, the base no-op listener would be registered instead.
     * StepFragment.getOnClickListener still returns the base one. A listener already in the list
     * is not added twice.
     */
    public void addNextBtnListener(List<onNextBtnListener> onNextBtnListenerList) {
        if(!onNextBtnListenerList.contains(mOnNextBtnListener)){
            onNextBtnListenerList.add(mOnNextBtnListener);
        }
    }

    //Next 버튼 클릭 영향 받는 곳에 리스너 등록
    protected onNextBtnListener mOnNextBtnListener = new onNextBtnListener() {
        @Override
        public void onStepClick(int pos) {
            Log.d(TAG, "Step5Fragment " + pos + " onStepClick");
            setLiveData();
        }

        @Override
        public void onNextClick(int pos) {
            Log.d(TAG, "Step5Fragment " + pos + " onNextClick");
            setLiveData();
        }

        @Override
        public void onPrevClick(int pos) {
            Log.d(TAG, "Step5Fragment " + pos + " onPrevClick");
            setLiveData();
        }
    };

    private void startLccModelActivity(){
        Log.d(TAG, "mOnClickListener onGroupExpand : " + mGroupExpandPos);
        Log.d(TAG, "mRegionName : " + mRegionName);

        // The adapter's child 0 of a group is that group's LccExpendData; mGroupExpandPos is the
        // group last expanded, so the search is always for the open group.
        LccExpendData lccExpendData = (LccExpendData) mExpandableListAdapter.getChild(mGroupExpandPos, 0);
        LccSystemData systemData = lccExpendData.systemTypeData;

        // Search Model
        if(mLccDBManager.isModelExist(systemData.systemCode)){
            // Start Model Search Activity
            Intent intent = new Intent(getActivity(), LccModelSearchActivity.class);
            // The current selection is passed along so the search screen can start from it; the
            // result returns with MODEL_RESULT_CODE under INTENT_KEY_MODEL_DATA.
            intent.putExtra(INTENT_KEY_REGION, mRegionName);
            intent.putExtra(INTENT_KEY_SYSTEM_CODE, systemData.systemCode);
            intent.putExtra(INTENT_KEY_LCC_STEP2, mLccStep2Data);
            intent.putExtra(INTENT_KEY_MODEL_DATA, lccExpendData.getSelectModel());
            startActivityForResult(intent, MODEL_REQUEST_CODE);
        }else{
            // Notice: no model exists
            Toast.makeText(getActivity(), getString(R.string.sp_model_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Given to the adapter for the model search button inside each group.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startLccModelActivity();
        }
    };

    // onActivityResult 동작
    // * Activity 간의 통신 시, 값을 넘겨 받았을 때 이벤트 콜백
    // * startActivityForResult() 를 통해 호출된 Activity가
    // * finish() 가 호출되면 설정된 intent 값을 넘겨준다.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MODEL_REQUEST_CODE && resultCode == MODEL_RESULT_CODE) {
            Log.d(TAG, "onActivityResult");
            if(data != null){
                LccModelData modelData = (LccModelData) data.getSerializableExtra(INTENT_KEY_MODEL_DATA);
                if(modelData != null){
                    Log.d(TAG, "modelName : " + modelData.modelName);
                    // The model goes to the group that is expanded now, read from mGroupExpandPos.
                    // Expanding a group collapses the others, so this is the group the search was
                    // started from, unless the expanded group changed in between.
                    LccExpendData lccExpendData = (LccExpendData) mExpandableListAdapter.getChild(mGroupExpandPos, 0);
                    lccExpendData.setSelectModel(modelData);
                    // Worked example: coolCapacity 7000 gives 7.0, then 1764.0, then about 2.051;
                    // with coolPI 2000 giving 2.0, coolEER is about 1.0256, rounded to 1.03.
                    double coolCapKw = (double)modelData.coolCapacity / 1000.0;
                    double coolLdKBtuH = coolCapKw * 252.0;
                    double coolLdKw =  coolLdKBtuH / 860.0;
                    double heatCapKw = (double)modelData.heatCapacity / 1000.0;
                    double heatLdKBtuH = heatCapKw * 252.0;
                    double heatLdKw =  heatLdKBtuH / 860.0;
                    double coolPowerKw = (double)modelData.coolPI / 1000.0;
                    double heatPowerKw = (double)modelData.heatPI / 1000.0;
                    double heatCOP = 0.0;
                    // A heatPI of 0 leaves heatCOP at 0.0, and the entry is then flagged as
                    // cooling only.
                    if(heatPowerKw != 0.0){
                        heatCOP = heatLdKw / heatPowerKw;
                    }
                    double coolEER = coolLdKw / coolPowerKw;
                    // Rounds to two decimals: multiply by 100, Math.round, then divide by 100.0.
                    coolEER = (Math.round(coolEER * 100)) / 100.0;
                    heatCOP = (Math.round(heatCOP * 100)) / 100.0;
                    Log.d(TAG, "modelData.coolEER : " + coolEER);
                    Log.d(TAG, "modelData.heatCOP : " + heatCOP);
                    lccExpendData.setCoolingOnly(heatPowerKw == 0.0);
                    lccExpendData.setCoolEER(coolEER);
                    lccExpendData.setHeatingCOP(heatCOP);
                    if (mExpandableListAdapter != null) {
                        mExpandableListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private int mGroupExpandPos = 0;
    /**
     * The adapter calls this when the A coil system is chosen. The dialog cannot be dismissed by
     * back or an outside tap, and its single button leads into the model search for the open
     * group.
     */
    private SystemExpandableListAdapter.ACoilListener mACoilListener = new SystemExpandableListAdapter.ACoilListener() {
        @Override
        public void setACoilSystem() {
            // A 코일 : A Coil
            // A 코일 선택 시 모델 검색으로 이동하는 메시지 창을 띄운다.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dlg_a_coil_model_title);
            builder.setMessage(R.string.dlg_a_coil_model_msg);
            builder.setPositiveButton(R.string.dlg_a_coil_go_to, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startLccModelActivity();
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_step_5, container, false);

        // Both ViewModels are scoped to the activity, so their data is shared with the other step
        // fragments and outlives this view. Step 2 data is read once here and later supplies the
        // operation mode and loads in initData.
        mLccStep2Model = new ViewModelProvider(requireActivity()).get(LccStep2Model.class);
        mLccStep2Data = (LccStep2Data) mLccStep2Model.getLiveData().getValue();


        mLccStep5Model = new ViewModelProvider(requireActivity()).get(LccStep5Model.class);

        // The DB is opened once per fragment instance and reused when the view is recreated.
        if (mLccDBManager == null) {
            mLccDBManager = new LccDBManager(getActivity());
            mLccDBManager.openDB();
        }

        //모델 조회를 위한 테이블 전부 조회
        mLccSystemDataList = mLccDBManager.getSystemData();

        // Defaults are seeded only while no Step 5 data has been saved. After setLiveData has run,
        // a recreated view keeps the entries as they are.
        if (mLccStep5Data == null) {
            initDefaultData();
        }

        //현재 선택 국가명으로 지역코드 구하기
        String countryName = Config.get("LCC_COUNTRY_NAME", getActivity());
        mRegionName = mLccDBManager.getRegionByCountryName(countryName);


        View title = view.findViewById(R.id.step_5_title);
        ((TextView) title.findViewById(R.id.title)).setText(R.string.title_step_5);

        View infoTitle = view.findViewById(R.id.step_5_info_title);
        ((TextView) infoTitle.findViewById(R.id.title)).setText(R.string.info_title_step_5);

        //CheckBox 생성 -----------------------------------------------------------------
        mProposedView = view.findViewById(R.id.proposed_view);
        // The proposed system cannot be unchecked, so the proposed group always exists and group 0
        // is always there for the expandGroup call below.
        mCheckBoxPro = mProposedView.findViewById(R.id.lcc_cb);
        mCheckBoxPro.setEnabled(false);
        mCheckBoxPro.setChecked(true);
        ((TextView) mProposedView.findViewById(R.id.lcc_cb_title)).setText(R.string.sp_step5_proposed);
        ((TextView) mProposedView.findViewById(R.id.lcc_cb_title)).setVisibility(View.GONE);

        // Tapping a row toggles its checkbox in onClick. A tap on the checkbox itself is toggled
        // by the widget, and onClick only rebuilds the list.
        mAlt1View = view.findViewById(R.id.alt1_view);
        mAlt2View = view.findViewById(R.id.alt2_view);
        mAlt3View = view.findViewById(R.id.alt3_view);

        mAlt1View.setOnClickListener(this);
        mAlt2View.setOnClickListener(this);
        mAlt3View.setOnClickListener(this);

        mCheckBoxAlt1 = mAlt1View.findViewById(R.id.lcc_cb);
        mCheckBoxAlt2 = mAlt2View.findViewById(R.id.lcc_cb);
        mCheckBoxAlt3 = mAlt3View.findViewById(R.id.lcc_cb);

        mCheckBoxAlt1.setOnClickListener(this);
        mCheckBoxAlt2.setOnClickListener(this);
        mCheckBoxAlt3.setOnClickListener(this);

        ((TextView) mAlt1View.findViewById(R.id.lcc_cb_title)).setText(R.string.sp_step5_base1);
        ((TextView) mAlt2View.findViewById(R.id.lcc_cb_title)).setText(R.string.sp_step5_base2);
        ((TextView) mAlt3View.findViewById(R.id.lcc_cb_title)).setText(R.string.sp_step5_base3);

        // The order must match mSystemTitleList and mExpendDataArr; initData and the saved checked
        // list rely on the index.
        mCheckboxList = new ArrayList<>();
        mCheckboxList.add(mCheckBoxPro);
        mCheckboxList.add(mCheckBoxAlt1);
        mCheckboxList.add(mCheckBoxAlt2);
        mCheckboxList.add(mCheckBoxAlt3);

        //ExpandablelistView 생성 -----------------------------------------------------------------
        mExpandableListView = view.findViewById(R.id.expandableListView);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListTitle = new ArrayList<>();
        mExpandableListDetail = new LinkedHashMap<>();

        initData();

        mExpandableListAdapter = new SystemExpandableListAdapter(getActivity(), mExpandableListTitle,
                mExpandableListDetail, mOnClickListener, mLccDBManager, mACoilListener);
        mExpandableListView.setDivider(null);
        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                Log.d(TAG, "onGroupExpand : " + groupPosition);
                // Records the open group for the model search and its result, then collapses every
                // other group so only one stays open.
                mGroupExpandPos = groupPosition;
                for (int i = 0; i < mExpandableListAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        mExpandableListView.collapseGroup(i);
                    }
                }
            }
        });

        mGroupExpandPos = 0;
        mExpandableListView.expandGroup(0);

        //data observe
        mLccStep5Model.getLiveData().observe(getViewLifecycleOwner(), lccStep5Data -> {

            if (mLccStep5Data != null) {
                mLccStep5Data = (LccStep5Data) lccStep5Data;

                List<Boolean> isCheckedList = mLccStep5Data.getCheckedList();

                for (int i = 0; i < isCheckedList.size(); i++) {
                    mCheckboxList.get(i).setChecked(isCheckedList.get(i));
                }
            }
            // CheckBox 저장된 값과 연동 위함
            initData();
            mExpandableListAdapter.notifyDataSetChanged();

        });

        // Tells the host that step 5 has built its view; addCreateViewListener must have been
        // called first.
        onCreateViewListener.onSuccess(5);
        return view;
    }

    private void initDefaultData() {
        // Each of the four entries gets the first row of each type from the DB list. Later rows of
        // a type are skipped because the flag is cleared.
        for (LccSystemData systemData : mLccSystemDataList) {

            if(mIsFirstExpendList[0] && systemData.systemType.equals("LG_ODU")){
                mExpendDataArr[0].setSystemTypeData(systemData);
                mExpendDataArr[1].setSystemTypeData(systemData);
                mExpendDataArr[2].setSystemTypeData(systemData);
                mExpendDataArr[3].setSystemTypeData(systemData);
                mIsFirstExpendList[0] = false;
            }

            if(mIsFirstExpendList[1] && systemData.systemType.equals("HEATING")){
                mExpendDataArr[0].setHeatingData(systemData);
                mExpendDataArr[1].setHeatingData(systemData);
                mExpendDataArr[2].setHeatingData(systemData);
                mExpendDataArr[3].setHeatingData(systemData);
                mIsFirstExpendList[1] = false;
            }

            if(mIsFirstExpendList[2] && systemData.systemType.equals("IDU")){
                mExpendDataArr[0].setIduData(systemData);
                mExpendDataArr[1].setIduData(systemData);
                mExpendDataArr[2].setIduData(systemData);
                mExpendDataArr[3].setIduData(systemData);
                mIsFirstExpendList[2] = false;
            }

            if(mIsFirstExpendList[3] && systemData.systemType.equals("VENTI")){
                mExpendDataArr[0].setVenData(systemData);
                mExpendDataArr[1].setVenData(systemData);
                mExpendDataArr[2].setVenData(systemData);
                mExpendDataArr[3].setVenData(systemData);
                mIsFirstExpendList[3] = false;
            }
        }

        // Default EER and COP come from the LG_ODU row, so this relies on that type having matched
        // above.
        for (int i = 0; i < mExpendDataArr.length; i++) {
            mExpendDataArr[i].setCoolEER(mExpendDataArr[i].systemTypeData.eer);
            mExpendDataArr[i].setHeatingCOP(mExpendDataArr[i].systemTypeData.cop);
        }
    }

    private void initData() {
        // Rebuilds the titles and the map from the checkboxes. A LinkedHashMap keeps the map in
        // the same order as the title list the adapter reads.
        mExpandableListDetail.clear();
        mExpandableListTitle.clear();

        for (int i = 0; i < mSystemTitleList.length; i++) {
             // Example: with only proposed and alternative 2 checked, the list has two groups and
             // the map holds mExpendDataArr[0] and mExpendDataArr[2] under their titles.
             if (mCheckboxList.get(i).isChecked()) {
                String title = getResources().getString(mSystemTitleList[i]);
                mExpandableListTitle.add(title);
                mExpendDataArr[i].type = title;

                mExpendDataArr[i].systemDataList.clear();
                mExpendDataArr[i].systemDataList.addAll(mLccSystemDataList);

                // Loads and operation mode are copied from step 2 on every rebuild, so a change
                // there shows up here; mLccStep2Data must not be null.
                mExpendDataArr[i].operationMode = mLccStep2Data.getOperationMode();
                mExpendDataArr[i].coolLoad = mLccStep2Data.getCoolLoad();
                mExpendDataArr[i].heatLoad = mLccStep2Data.getHeatLoad();

                mExpandableListDetail.put(title, mExpendDataArr[i]);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (mAlt1View == v) {
            mCheckBoxAlt1.setChecked(!mCheckBoxAlt1.isChecked());
        } else if (mAlt2View == v) {
            mCheckBoxAlt2.setChecked(!mCheckBoxAlt2.isChecked());
        } else if (mAlt3View == v) {
            mCheckBoxAlt3.setChecked(!mCheckBoxAlt3.isChecked());
        }

        // CheckBox 저장된 값과 연동위함
        initData();

        ((SystemExpandableListAdapter) mExpandableListAdapter).notifyDataSetChanged();
        // All groups are collapsed because group positions shift when groups are added or removed.
        for (int i = 0; i < mExpandableListAdapter.getGroupCount(); i++) {
            mExpandableListView.collapseGroup(i);
        }
    }
}
