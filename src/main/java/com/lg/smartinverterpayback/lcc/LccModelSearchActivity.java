/*
 * Lets the user choose one model for a region and system code and returns it to the screen that
 * launched this one. onCreate reads the region, system code, LccStep2Data and any earlier choice
 * from the Intent. It then opens LccDBManager and fills a region spinner and a model list. When no
 * model came in, searchRecommendModel picks one by comparing the load with each model's capacity.
 * After that, list taps replace mSelectModel, a region change reloads the list, search text
 * filters the adapter, and OK returns mSelectModel as the activity result.
 */
package com.lg.smartinverterpayback.lcc;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.lcc.data.LccAppData;
import com.lg.smartinverterpayback.lcc.data.LccCustomListener;
import com.lg.smartinverterpayback.lcc.data.LccModelData;
import com.lg.smartinverterpayback.lcc.data.LccStep2Data;
import com.lg.smartinverterpayback.lcc.fragment.Step5Fragment;
import com.lg.smartinverterpayback.lcc.fragment.adapter.LccListAdapter;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;
import com.lg.smartinverterpayback.lcc.util.LccUnit;

import java.util.ArrayList;

public class LccModelSearchActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, LccCustomListener {
    private static final String TAG = "LccModelSearchActivity";

    private TextView mRecommendModelTitleText, mRecommendModelText, mSelectDesText;

    private Button mOKBtn;

    private Spinner mRegionSpinner;
    /**
     * Initialised so the field is not null before onCreate replaces it with the list from
     * getRegionList.
     */
    private ArrayList<String> mRegionList = new ArrayList<>();

    /**
     * mModelDataList backs the visible list and is refilled in place on a region change;
     * mSearchModelDataList holds the capacity-ordered list and is used only by
     * searchRecommendModel.
     */
    private ArrayList<LccModelData> mModelDataList, mSearchModelDataList;
    private LccDBManager mLccDBManager;

    private ListView mListView;
    private LccListAdapter mListAdapter;

    private String mRegionName;
    private String mSystemCode;

    private LccStep2Data mLccStep2Data;
    private ArrayAdapter<String> mRegionSpinnerAdapter;

    /**
     * The model returned on OK. It comes from the Intent, from searchRecommendModel or from a list
     * tap, and it can still be null.
     */
    private LccModelData mSelectModel;
    protected SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_model_search);

        mRegionName = getIntent().getStringExtra(Step5Fragment.INTENT_KEY_REGION);
        mSystemCode = getIntent().getStringExtra(Step5Fragment.INTENT_KEY_SYSTEM_CODE);
        mLccStep2Data = (LccStep2Data) getIntent().getSerializableExtra(Step5Fragment.INTENT_KEY_LCC_STEP2);
        mSelectModel = (LccModelData) getIntent().getSerializableExtra(Step5Fragment.INTENT_KEY_MODEL_DATA);

        setActionBar();

        mLccDBManager = new LccDBManager(this);
        mLccDBManager.openDB();

        mOKBtn = findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);

        mRecommendModelTitleText = findViewById(R.id.recommend_title);
        mRecommendModelText = findViewById(R.id.recommend_model);
        mSelectDesText = findViewById(R.id.select_dsc);

        mRegionList = mLccDBManager.getRegionList();
        // Passes null as the order argument, unlike searchRecommendModel, which passes a capacity
        // column name.
        mModelDataList = mLccDBManager.getModelListByRegion(mRegionName, mSystemCode, null);
        mRegionSpinner = findViewById(R.id.region_spinner);

        // An anonymous adapter gives the closed spinner and its drop-down rows the same centered
        // text, size and color through setCentered. It relies on each row view containing
        // android.R.id.text1, which both platform layouts used here provide.
        mRegionSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mRegionList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                return setCentered(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            private View setCentered(View view) {

                TextView txt = (TextView) view.findViewById(android.R.id.text1);
                txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); // 센터 설정
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.spinner_text_size)); // 글자 사이즈 설정
                txt.setTextColor(getResources().getColor(R.color.default_text_color)); // 글자 색상 설정

                return view;
            }
        };

        mRegionSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The listener is set before the selection, so Android's Spinner can report the initial
        // selection to onItemSelected, which reloads mModelDataList for the same region.
        mRegionSpinner.setOnItemSelectedListener(this);
        mRegionSpinner.setAdapter(mRegionSpinnerAdapter);

        int position = mRegionSpinnerAdapter.getPosition(mRegionName);
        mRegionSpinner.setSelection(position);

        mListView = findViewById(R.id.list_view);

        mListAdapter = new LccListAdapter(this, mModelDataList, 1);
        mListAdapter.makeDefaultCheckList(false);
        mListAdapter.addListener(this);
        mListView.setAdapter(mListAdapter);

        // A model passed in is shown under the select title, and no recommendation search runs.
        if(mSelectModel != null) {
            mRecommendModelText.setText(mSelectModel.modelName);
            mRecommendModelTitleText.setText(R.string.sp_select_model);
            mSelectDesText.setVisibility(View.GONE);
        } else {
            searchRecommendModel();
        }
    }

    /**
     * Picks a recommended model from the step-2 load. The load string is converted to kW by
     * LccUnit and parsed with Double.parseDouble, so a non-numeric result throws
     * NumberFormatException. If no model passes the test below, mSelectModel stays null and the
     * no-model text and selection hint are shown.
     */
    private void searchRecommendModel() {

        double loadKW;
        String modeOrder;
        int mode = mLccStep2Data.getOperationMode();

        // operation mode 1 uses the heating load and heating capacity
        if (mode != 1) {
            loadKW = Double.parseDouble(LccUnit.coolLoadTokW(LccModelSearchActivity.this, mLccStep2Data.getCoolLoad()));
            modeOrder = "COOLING_CAPA";
        } else {
            loadKW = Double.parseDouble(LccUnit.heatLoadTokW(LccModelSearchActivity.this, mLccStep2Data.getHeatLoad()));
            modeOrder = "HEATING_CAPA";
        }

        // The mode's capacity column name goes in as the order argument, and the loop keeps the
        // first match in the order this list comes back in.
        mSearchModelDataList = mLccDBManager.getModelListByRegion(mRegionName, mSystemCode, modeOrder);

        for (LccModelData data : mSearchModelDataList) {

            double modelVal = 0.0;

            if (mode != 1) {
                modelVal = data.coolCapacity;
            } else {
                modelVal = data.heatCapacity;
            }

            // Capacity is divided by 1000 and scaled by 252/860 before the comparison. For
            // example, a capacity of 10000 gives 10 * 252 / 860 ≈ 2.93, so a 2.5 kW load picks
            // this model while 3.0 kW moves on. The test is strict, so a load exactly equal to the
            // scaled value does not match.
            if (loadKW < (modelVal / 1000) * 252 / 860) {

                mSelectModel = data;
                break;
            }
        }

        mRecommendModelTitleText.setText(R.string.sp_recommend);

        if(mSelectModel != null) {
            mRecommendModelText.setText(mSelectModel.modelName);
            mSelectDesText.setVisibility(View.GONE);
        } else {
            mRecommendModelText.setText(R.string.sp_no_model);
            mSelectDesText.setVisibility(View.VISIBLE);
        }
    }

    protected void setActionBar() {

        Toolbar toolbar = findViewById(R.id.actionBar);

        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        toolbar.setTitleTextColor(getColor(R.color.black));
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//왼쪽 버튼 사용 여부
            actionBar.setTitle(getString(R.string.result_search_title));
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        // Below API 23 the toolbar and status bar keep their theme colors. From API 23 both turn
        // white, and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status-bar icons so they stay
        // visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        switch (id) {

            case R.id.command_ok :

                Intent intent = new Intent();
                // mSelectModel is sent even when it is null, for instance when no model was found
                // and none was tapped.
                intent.putExtra(Step5Fragment.INTENT_KEY_MODEL_DATA, mSelectModel);
                setResult(Step5Fragment.MODEL_RESULT_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.action_menu, menu);
        setSearchView(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setSearchView(Menu menu){

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        //검색 Menu 체크
        mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        menu.findItem(R.id.menu_search).setVisible(true);
        //액션바에 표시할 텍스트 설정
        mSearchView.setQueryHint(getString(R.string.action_search_input));
        //입력 조건 설정
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        //액션바에 검색 아이콘을 기본으로 보여줄 것인지 설정
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setPadding(getResources().getDimensionPixelSize(R.dimen.search_view_minus), 0, 0, 0);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering runs on every keystroke through the adapter's Filter, so the list
                // follows the text without a submit.
                mListAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Only the region spinner registers this listener, so the cast to Spinner holds for each
        // call that arrives here.
        switch (((Spinner) parent).getId()) {

            case R.id.region_spinner:

                Log.d(TAG, "position : " + position);

                // mRegionName now tracks the spinner, while mSelectModel and the recommendation
                // text keep their earlier values.
                mRegionName = mRegionList.get(position);

                // The list object is cleared and refilled rather than replaced, so the reference
                // given to LccListAdapter in onCreate stays the same object.
                mModelDataList.clear();
                mModelDataList.addAll(mLccDBManager.getModelListByRegion(mRegionName, mSystemCode, null));

                mListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCustomClick(LccAppData data, int position) {

        // The cast assumes each item the adapter reports is an LccModelData; any other LccAppData
        // would throw ClassCastException.
        LccModelData modelData = (LccModelData) data;
        Log.d(TAG, "onCustomClick modelData : " + modelData.modelName);

        mSelectModel = modelData;

        // Only the model text changes; the title and the selection hint stay as they were.
        if(mRecommendModelText != null) {
            mRecommendModelText.setText(modelData.modelName);
        }
    }
}
