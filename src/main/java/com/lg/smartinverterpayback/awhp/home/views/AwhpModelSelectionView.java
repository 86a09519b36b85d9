/*
 * Drives the model selection screen: a horizontal RecyclerView of product names read from
 * AwhpDBManager, and a power-supply Spinner whose entries depend on the chosen product. A click on
 * a product card looks up its model type in the database, stores it under PRODUCT_MODEL_TYPE in
 * Config and notifies the registered onModelChangedListener. It then reloads the supply list and
 * resets the spinner to its first entry. Each supply pick sets mPowerSupplyValue to 100 or 200,
 * and getSelectedProductList queries the database with the current product name, model type and
 * supply value. initView must run before any card click, because the click handler uses the supply
 * adapter and spinner that initView creates, and addListener must be called before that click.
 */
package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.ProductInfoData;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;

import java.util.ArrayList;
import java.util.List;

public class AwhpModelSelectionView implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "AwhpModelSpinnerView";

    private static final int VOLTAGE_100 = 100;
    private static final int VOLTAGE_200 = 200;
    private static String STRING_VOLTAGE_100 = "220-240, 1, 50";
    private static String STRING_VOLTAGE_200 = "380-415, 3, 50";
    /**
     * Index into mSupplyStringList of the chosen supply; it is reset to 0 whenever the list is
     * reloaded for a new product.
     */
    private int mSupplyPosition;
    private int mModelTypePosition;
    /**
     * Stays 0 until setSupplyVoltage first runs; after that it only ever holds VOLTAGE_100 or
     * VOLTAGE_200.
     */
    private int mPowerSupplyValue = 0;

    private String mProductName;
    private List<String> mSupplyStringList;

    private Context mContext;
    private AwhpDBManager mAwhpDBManager;
    private ArrayAdapter<String> mSupplyAdapter;
    private Spinner mSupplySpinner;
    /**
     * Product names are loaded once at construction. A card's adapter position indexes this list,
     * and the same list backs AwhpModelTypeAdapter.
     */
    private ArrayList<String> mProductStringList;

    public AwhpModelSelectionView(Context context, AwhpDBManager awhpDBManager) {
        mContext = context;
        mAwhpDBManager = awhpDBManager;
        mProductStringList = mAwhpDBManager.getProductInfoList();
    }

    private onModelChangedListener mOnModelChangedListener;

    public interface onModelChangedListener {
        void onModelChange();
    }

    public void addListener(onModelChangedListener listener) {
        mOnModelChangedListener = listener;
    }

    /**
     * Receives clicks forwarded by AwhpModelTypeAdapter, whose item views carry their adapter
     * position as the tag.
     */
    private View.OnClickListener mModelSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int idx = (int) v.getTag();
            Log.d(TAG, "click : " + idx);
            // Config is written and the listener notified before the supply list is reloaded, so
            // the listener runs while the spinner still holds the previous product's supply types.
            mModelTypePosition = mAwhpDBManager.getModelType(mProductStringList.get(idx));
            Config.setInt("PRODUCT_MODEL_TYPE", mModelTypePosition, mContext);
            mOnModelChangedListener.onModelChange();

            mProductName = mProductStringList.get(idx);
            Log.d(TAG, "Select model type :  " + mProductName);
            mSupplyAdapter.clear();
            mSupplyStringList = mAwhpDBManager.getSupplyTypeList(mProductName);
            mSupplyAdapter.addAll(mSupplyStringList);
            mSupplyAdapter.notifyDataSetChanged();
            // Resets the index directly so setSupplyVoltage reads the new list's first entry; an
            // index left over from a longer previous list could point past the end of a shorter
            // one.
            mSupplyPosition = 0;
            mSupplySpinner.setSelection(0);
            setSupplyVoltage();
        }
    };

    public void initView(View v) {
        RecyclerView modelRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);

        modelRecyclerView.setLayoutManager(linearLayoutManager);
        modelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        AwhpModelTypeAdapter adapter = new AwhpModelTypeAdapter(mContext, mModelSelectListener, mProductStringList);
        modelRecyclerView.setAdapter(adapter);

        // Select the first model once the list has been laid out
        new Handler().postDelayed(
                () -> modelRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(), 1000);

        // This runs immediately, before the delayed click. About a second later, that click
        // overwrites the value with the first product's model type from the database.
        Config.setInt("PRODUCT_MODEL_TYPE", 1, mContext);

        Spinner spinner = (Spinner) v.findViewById(R.id.common_spinner);
        TextView title =  (TextView) v.findViewById(R.id.common_title);
        title.setText(mContext.getText(R.string.power_supply_title));
        // Fills the spinner from the first product straight away, so it has entries before the
        // delayed click reloads it for that same product.
        mProductName = mProductStringList.get(0);
        mSupplyStringList = mAwhpDBManager.getSupplyTypeList(mProductName);
        initSupplySpinner(spinner, mSupplyStringList);
    }

    private void initSupplySpinner(Spinner spinner, List<String> list) {
        mSupplyAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item,
                mSupplyStringList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            // Styles the built-in text1 view of both the closed spinner and its drop-down rows the
            // same way: centred text, the dimension-based size and the default text colour.
            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // getDimension already returns pixels scaled for the display, so the size is
                // applied as COMPLEX_UNIT_PX to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        mSupplyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setOnItemSelectedListener(this);
        spinner.setAdapter(mSupplyAdapter);
        // Kept so the card click handler can reset the selection after it reloads the list.
        mSupplySpinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        // Only the supply spinner updates the voltage; the product list query below runs for any
        // spinner that reports to this listener.
        if (spinner.getId() == R.id.common_spinner) {
            mSupplyPosition = i;
            setSupplyVoltage();
        }

        // code for product list
        getSelectedProductList();
    }

    private void setSupplyVoltage() {
        // Uses an exact string match. Only an entry equal to STRING_VOLTAGE_100 gives 100, and
        // every other entry, STRING_VOLTAGE_200 included, gives 200. For example, picking
        // "380-415, 3, 50" sets mPowerSupplyValue to 200.
        if (STRING_VOLTAGE_100.equals(mSupplyStringList.get(mSupplyPosition))) {
            mPowerSupplyValue = VOLTAGE_100;
        } else {
            mPowerSupplyValue = VOLTAGE_200;
        }
        Log.d(TAG, "spinner supply type :  " + mSupplyStringList.get(mSupplyPosition));
        Log.d(TAG, "PowerSupplyValue :  " + mPowerSupplyValue);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Maps the current product name to a model type number, then asks the database for the models
     * that match the name, that type and mPowerSupplyValue.
     */
    public ArrayList<ProductInfoData> getSelectedProductList() {
        // A name not listed here leaves mModelTypePosition as it was, normally the value
        // getModelType returned on the last card click. Size variants share a type: "Split_4/6 kW
        // IWT (R32)" and "Split_5/7/9 kW IWT (R32)" both give 6.
        switch(mProductName) {
            case "Monobloc S (R32)":
                mModelTypePosition = 2;
                break;
            case "Hydrosplit_Hydro Box (R32)":
                mModelTypePosition = 4;
                break;
            case "Hydrosplit_IWT (R32)":
                mModelTypePosition = 7;
                break;
            case "Split_5/7/9 kW Hydro Box (R32)":
            case "Split_4/6 kW Hydro Box (R32)":
                mModelTypePosition = 5;
                break;
            case "Split_5/7/9 kW IWT (R32)":
            case "Split_4/6 kW IWT (R32)":
                mModelTypePosition = 6;
                break;
            case "Split_High Temp":
                mModelTypePosition = 10;
                break;
            case "Split_Hydro Box 410A(R1)":
                mModelTypePosition = 9;
                break;
        }

        ArrayList<ProductInfoData> productInfoList;
        productInfoList = mAwhpDBManager.getSelectedModelList(mProductName, mModelTypePosition, mPowerSupplyValue);
        // Logs each returned record's fields for debugging; the list itself is returned unchanged.
        for (ProductInfoData elem : productInfoList) {
            Log.d(TAG, "1. productType :  " + elem.productType);
            Log.d(TAG, "2. modelType :  " + elem.modelType);
            Log.d(TAG, "3. supplyType :  " + elem.supplyType);
            Log.d(TAG, "4. factoryModelName :  " + elem.factoryModelName);
            Log.d(TAG, "5. buyerModelName :  " + elem.buyerModelName);
            Log.d(TAG, "6. ratedSound :  " + elem.ratedSound);
            Log.d(TAG, "7. noiseSound :  " + elem.noiseSound);
            Log.d(TAG, "8. eer_1 :  " + elem.eer_1);
            Log.d(TAG, "9. eer_2 :  " + elem.eer_2);
            Log.d(TAG, "10. cop_1 :  " + elem.cop_1);
            Log.d(TAG, "11. cop_2 :  " + elem.cop_2);
            Log.d(TAG, "12. scop :  " + elem.scop);
        }
        return productInfoList;
    }
}
