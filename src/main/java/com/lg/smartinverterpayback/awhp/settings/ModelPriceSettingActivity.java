/*
 * Lets the user edit the material, install and maintain costs of each product model and writes
 * them back to the database. On creation it opens an AwhpDBManager, asks it for the list of model
 * types, and loads each type's price rows into an insertion-ordered map. That map feeds a
 * ModelPriceListAdapter, with one group per type and one child per model. When OK is tapped, every
 * child the adapter holds is read back as ModelPriceData, its three costs are written to the
 * product_info row with the same buyer model name, and the screen closes; the toolbar's home
 * button closes it without writing.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.ModelPriceData;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity itself is the OK button's click listener, so onClick checks the view id before
 * acting.
 */
public class ModelPriceSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private AwhpDBManager               mAwhpDBManager;
    /**
     * Keyed by model type in the order the database returns the types; each value is that type's
     * list of price rows, shown as the children of one group.
     */
    private LinkedHashMap<String, ArrayList<?>> mExpandableListDetail;
    /**
     * Group titles are copied from the map's keys, so group position N is the N-th model type.
     */
    private List<String>                mExpandableListTitle;
    private ExpandableListView          mExpandableListView;
    private ExpandableListAdapter       mExpandableListAdapter;
    private ArrayList<String>           mProductTypeList;
    private Context                     mContext;
    private Button                      mOKBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_price_setting);
        // Kept so the database manager and the adapter can be given this activity as their
        // Context.
        mContext = this;

        View btnLayout = findViewById(R.id.bottom_button_layout);
        mOKBtn = btnLayout.findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);

        setActionBar();

        // ExpandableList 설정
        // HashMap<모델 타입, ArrayList<모델 타입별 모델가격 정보(material, install, maintain, ...)>
        mAwhpDBManager = new AwhpDBManager(mContext);
        // The database is opened before any query below, and the same manager is reused by onClick
        // for the updates.
        mAwhpDBManager.openDB();

        mExpandableListDetail = new LinkedHashMap<>();
        mProductTypeList = mAwhpDBManager.getProductModelTypeList();

        // Each type maps to the rows whose model_type column equals it; if the type list repeated
        // a value, put would replace the earlier list while the key kept its first position,
        // leaving one group.
        for(int i=0; i<mProductTypeList.size(); i++){
            String modelType = mProductTypeList.get(i);
            mExpandableListDetail.put(modelType, mAwhpDBManager.getModelPriceInfoList("model_type", modelType));
        }

        // Runs only after the map is filled, because the adapter is built from it and takes its
        // group titles from its keys.
        expandableInit();
    }

    private void expandableInit() {

        mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // Null removes the default expand/collapse arrow drawn beside each group.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListTitle = new ArrayList<>(mExpandableListDetail.keySet());
        mExpandableListAdapter = new ModelPriceListAdapter(mContext, mExpandableListTitle, mExpandableListDetail);

        mExpandableListView.setAdapter(mExpandableListAdapter);

        // Null removes the divider lines between rows.
        mExpandableListView.setDivider(null);
        mExpandableListView.setAdapter(mExpandableListAdapter);

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The loop walks every group and every child of the adapter, so the values held in the
        // ModelPriceData objects at this moment are what gets saved.
        if (view.getId() == R.id.command_ok) {
            int groupCount = mExpandableListAdapter.getGroupCount();
            for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
                int childCount = mExpandableListAdapter.getChildrenCount(groupPosition);

                String groupName = (String) mExpandableListAdapter.getGroup(groupPosition);
                Log.d("Test", "groupName : " + groupName);
                Log.d("Test", "childCount : " + childCount);

                for (int childPosition = 0; childPosition < childCount; childPosition++) {
                    // The cast requires the adapter's children to be ModelPriceData objects,
                    // matching the price lists loaded in onCreate.
                    ModelPriceData data = (ModelPriceData) mExpandableListAdapter.getChild(groupPosition, childPosition);
                    Log.d("Test", "materialCost : "+data.materialCost);
                    Log.d("Test", "installCost : "+data.installCost);
                    Log.d("Test", "maintainCost : "+data.maintainCost);
                    // Rows are matched on buyer model name: for a child whose buyer model name is
                    // X the clause reads model_name_buyer='X'.
                    String whereClause = "model_name_buyer='"+data.buyerModelName+"'";
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("material_cost", data.materialCost);
                    contentValues.put("install_cost", data.installCost);
                    contentValues.put("maintain_cost", data.maintainCost);
                    // One update is issued per child, in group order and then child order.
                    mAwhpDBManager.updateRow("product_info", whereClause, null, contentValues);
                }
                Log.d("Test", "========================================================");
            }
            // Closes only after the updates for all groups have been issued.
            finish();
        }
    }

    /**
     * Hides the action bar's own title in favour of the custom title view, and makes the home view
     * close the screen without saving anything.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.title_settings_lg_model));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void setActionBarColor(Toolbar toolbar) {

        // From API 23 the toolbar and status bar turn white and the light-status-bar flag asks for
        // dark status icons so they stay visible; on older versions the theme's colors remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

}
