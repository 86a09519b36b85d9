/*
 * Shows a list of countries, one row per entry with a radio button, a display name and an optional
 * flag icon, and marks only the row whose position equals the stored selected index. The
 * constructor keeps the caller's list as is when the type is LIST_TYPE_COUNTRY, and getCount,
 * getItem and getView all branch on that type. A separate text filter works on a string list,
 * keeping a first snapshot and publishing matches back into mDataList. Clicks on views that use
 * this adapter as their listener go to every registered CustomClickListener, together with the
 * view's tag and id.
 */
package com.lg.smartinverterpayback.awhp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpAppData;
import com.lg.smartinverterpayback.awhp.data.CountryData;
import com.lg.smartinverterpayback.awhp.data.CustomClickListener;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.awhp.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AwhpAppListAdapter extends BaseAdapter implements Filterable, View.OnClickListener {

    private static final String TAG = "GeneralListAdapter";

    /**
     * -1 leaves every radio button unchecked, since list positions start at 0.
     */
    private int mSelectedIndex = -1;

    /**
     * Chooses the backing list that getCount and getItem read; only LIST_TYPE_COUNTRY has a row
     * layout in getView.
     */
    private int mListType;
    public static final int LIST_TYPE_COUNTRY = 1;

    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<CountryData> mCountryDataList;
    /**
     * String rows for non-country types; in this class it is assigned only by the filter's
     * publishResults.
     */
    private ArrayList<String> mDataList;

    private List<CustomClickListener> mListeners = new ArrayList<>();
    private ArrayList<Boolean> mCheckList;

    /**
     * Taken from mDataList on the first filtering and kept after that, so each later query
     * searches the full set rather than the last result.
     */
    private ArrayList<String> mOriginalData;

    public AwhpAppListAdapter(Context context, ArrayList<?> dataList, int listType) {
        mContext = context;
        mListType = listType;

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        switch (mListType) {

            case LIST_TYPE_COUNTRY:
                // A plain reference assignment, so changes the caller makes to this list show up
                // after notifyDataSetChanged.
                mCountryDataList = (ArrayList<CountryData>) dataList;
                break;
        }
    }


    @Override
    public int getCount() {
        int count;
        if (mListType == LIST_TYPE_COUNTRY) {
            count = mCountryDataList != null ? mCountryDataList.size() : 0;
        } else {
            count = mDataList != null ? mDataList.size() : 0;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mListType == LIST_TYPE_COUNTRY) {
            // Returns "" rather than a CountryData when the list is null or empty; an out-of-range
            // position on a non-empty list still throws.
            return mCountryDataList == null || mCountryDataList.size() == 0 ? "" : mCountryDataList.get(position);
        } else {
            return mDataList == null || mDataList.size() == 0 ? "" : mDataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // For any other list type, convertView comes back unchanged and may be null.
        if (mListType == LIST_TYPE_COUNTRY)
            v = inflateCountryListItem(position, v, parent);

        return v;
    }


    private View inflateCountryListItem(int position, View convertView,
                                             ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.awhp_app_list_item_country, parent, false);
        }

        CountryData countryData = mCountryDataList.get(position);

        RadioButton rbtn = (RadioButton)v.findViewById(R.id.radioBtn);

        // Both states are set because a recycled row may still carry the check from another
        // position.
        if(mSelectedIndex == position){
            rbtn.setChecked(true);
        }else{
            rbtn.setChecked(false);
        }


        TextView name = (TextView) v.findViewById(R.id.region_txt);

        String nameStr;
        // The match ignores case, so "turkey" and "TURKEY" are both shown as Türkiye; every other
        // name is shown as stored.
        if(countryData.countryName.equalsIgnoreCase("Turkey")){
            nameStr = "T\u00fcrkiye";
        }else{
            nameStr = countryData.countryName;
        }
        name.setText(nameStr);


        ImageView iconFlag = (ImageView) v.findViewById(R.id.img_flag);
        // A null or empty flag hides the icon. Otherwise the name is looked up as a drawable.
        // Visibility is set in both branches so a recycled row does not keep the previous state.
        if (!TextUtils.isEmpty(countryData.flag)) {
            int iconId = Util.getResourceId(mContext, "drawable", countryData.flag);
            iconFlag.setImageResource(iconId);
            iconFlag.setVisibility(View.VISIBLE);
        } else {
            iconFlag.setVisibility(View.GONE);
        }


        return v;
    }

    /**
     * Does not redraw; the caller must call notifyDataSetChanged for the radio buttons to change.
     */
    public void setSelectedIndex(int position) {
        mSelectedIndex = position;
    }

    /**
     * Replaces any earlier list with one Boolean per current row, all equal to initData; 5
     * countries and false give five false entries.
     */
    public void makeDefaultCheckList(boolean initData) {
        mCheckList = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            mCheckList.add(initData);
        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                Log.d(TAG, "**** PUBLISHING RESULTS for: " + constraint);

                // Matches replace mDataList, which changes the count only for non-country list
                // types.
                mDataList = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                Log.d(TAG, "**** PERFORM FILTERING for: " + constraint);

                if (mOriginalData == null) {
                    mOriginalData = mDataList != null ? new ArrayList<>(mDataList) : new ArrayList<String>();
                }


                FilterResults results = new FilterResults();
                // An empty query restores the whole snapshot.
                if (constraint.length() == 0) {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();
                } else {
                    ArrayList<String> filteredData = new ArrayList<>();
                    // Lower-casing both sides gives a case-insensitive substring match: "an" keeps
                    // "France" and "Japan".
                    String filterString = constraint.toString().toLowerCase();


                    for (int i = 0; i < mOriginalData.size(); i++) {
                        String itemStr = mOriginalData.get(i);
                        if (itemStr.toLowerCase().contains(filterString)) {
                            filteredData.add(itemStr);
                        }
                    }

                    results.values = filteredData;
                    results.count = filteredData.size();
                }
                return results;
            }
        };
    }


    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        // The clicked view's tag must hold an AwhpAppData. Listeners are called in the order they
        // were added, and the view id lets them tell which control was pressed.
        AwhpAppData appData = (AwhpAppData) v.getTag();

        for (CustomClickListener listener : mListeners)
            listener.onCustomClick(appData, v.getId());
    }

    public void addListener(CustomClickListener listener) {
        // Duplicates are skipped by equals, so one listener is never called twice per click.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    private void setLastLineGone(int position, View lastLineLayout) {
        // Hides the divider only on the final row and shows it on every other row, so a recycled
        // row gets it back.
        if (position == (getCount() - 1))
            ViewUtils.gone(lastLineLayout);
        else
            ViewUtils.show(lastLineLayout);
    }

    public void removeListener(CustomClickListener listener) {
        mListeners.remove(listener);
    }

}
