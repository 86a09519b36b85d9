/*
 * Backs a list of either LCC models or countries, chosen by listType at construction. getView
 * hands each row to a per-type inflate method, and the list type decides which internal list
 * getCount and getItem read. Model rows make the adapter their click listener and carry their
 * LccModelData as the tag, and onClick passes that object and the view id to every registered
 * LccCustomListener. The Filter narrows the list by case-insensitive substring match against the
 * unfiltered copy held in mOriginalData, then swaps the shown list and notifies the view. Country
 * rows show a radio button that is checked only at the index given to setSelectedIndex.
 */
package com.lg.smartinverterpayback.lcc.fragment.adapter;

import android.content.Context;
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
import com.lg.smartinverterpayback.awhp.data.CustomClickListener;
import com.lg.smartinverterpayback.awhp.util.ViewUtils;
import com.lg.smartinverterpayback.lcc.data.LccAppData;
import com.lg.smartinverterpayback.lcc.data.LccCountryData;
import com.lg.smartinverterpayback.lcc.data.LccCustomListener;
import com.lg.smartinverterpayback.lcc.data.LccModelData;

import java.util.ArrayList;
import java.util.List;

public class LccListAdapter extends BaseAdapter implements Filterable, View.OnClickListener {

    private static final String TAG = "GeneralListAdapter";
    /**
     * 리스트 형태 타입
     */
    public static final int LIST_TYPE_LCC_MODEL = 1;
    public static final int LIST_TYPE_LCC_COUNTRY = 2;

    private Context mContext;
    /**
     * Fixed in the constructor. Every list lookup branches on this value.
     */
    private int mListType = LIST_TYPE_LCC_MODEL;
    /**
     * -1 means no country row is checked.
     */
    private int mSelectedIndex = -1;
    private LayoutInflater mInflater;

    /**
     * The unfiltered list the filter searches. Once set it is not reassigned, so each search
     * starts from the full list: typing "ab" and then deleting back to "a" widens the results
     * again.
     */
    private ArrayList<?> mOriginalData;
    private ArrayList<String> mDataList;
    private ArrayList<LccCountryData> mLccCountryDataList;
    private ArrayList<LccModelData> mLccModelDataList;
    private ArrayList<Boolean> mCheckList;

    /**
     * addListener keeps this list free of duplicates.
     */
    private List<LccCustomListener> mListeners = new ArrayList<>();

    public LccListAdapter(Context context, ArrayList<?> list, int listType) {
        super();
        mContext = context;
        mListType = listType;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mListType == LIST_TYPE_LCC_MODEL) {
            // Unchecked cast, so the caller must pass a list whose element type matches listType.
            // mOriginalData refers to this same list object.
            mLccModelDataList = (ArrayList<LccModelData>) list;
            mOriginalData = list;
        } else if (mListType == LIST_TYPE_LCC_COUNTRY)
            mLccCountryDataList = (ArrayList<LccCountryData>) list;
    }

    public int getCount() {
        if (mListType == LIST_TYPE_LCC_COUNTRY) {
            return (mLccCountryDataList != null) ? mLccCountryDataList.size() : 0;
        } else if (mListType == LIST_TYPE_LCC_MODEL) {
            return (mLccModelDataList != null) ? mLccModelDataList.size() : 0;
        }
        // Used for any other list type. It reads the string list that the filter fills.
        return (mDataList != null) ? mDataList.size() : 0;
    }

    public Object getItem(int pos) {
        if (mListType == LIST_TYPE_LCC_COUNTRY) {
            // A null or empty list yields "" instead of throwing. An out-of-range position on a
            // non-empty list still throws from ArrayList.get.
            return (mLccCountryDataList == null || mLccCountryDataList
                    .size() == 0) ? "" : mLccCountryDataList.get(pos);
        } else if (mListType == LIST_TYPE_LCC_MODEL) {
            return (mLccModelDataList == null || mLccModelDataList
                    .size() == 0) ? "" : mLccModelDataList.get(pos);
        }
        return (mDataList == null || mDataList.size() == 0) ? "" : mDataList
                .get(pos);
    }

    public long getItemId(int pos) {
        // The position doubles as the id.
        return pos;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (mListType == LccListAdapter.LIST_TYPE_LCC_COUNTRY)
            view = inflateLccCountryListItem(position, convertView, parent);
        else if (mListType == LccListAdapter.LIST_TYPE_LCC_MODEL)
            view = inflateLccModelListItem(position, convertView, parent);

        return view;
    }

    private View inflateLccCountryListItem(final int position, View convertView,
                                           ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused. The check state and title are reset below, so a
        // recycled row shows nothing left over from its previous position.
        if (view == null)
            view = mInflater.inflate(R.layout.awhp_app_list_item_country,
                    parent, false);

        final LccCountryData country = (LccCountryData) mLccCountryDataList.get(position);
        final RadioButton radioButton = view.findViewById(R.id.radioBtn);
        if (mSelectedIndex == position) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        final TextView title = view.findViewById(R.id.region_txt);
        String countryName = country.country_name;
        // Changes only the text shown. The stored country_name stays as it is.
        if (countryName.equalsIgnoreCase("Turkey")) {
            countryName = "TÜRKİYE";
        }
        title.setText(countryName);
        final ImageView flagImg = view.findViewById(R.id.img_flag);
        flagImg.setVisibility(View.GONE);

        return view;
    }

    private View inflateLccModelListItem(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = mInflater.inflate(R.layout.lcc_model_list_item, parent, false);

        LccModelData model = (LccModelData) mLccModelDataList.get(position);
        final View mainView = view.findViewById(R.id.model_view);
        final TextView titleView = view.findViewById(R.id.model_name);
        titleView.setText(model.modelName);
        // The whole row is the click target. Its tag carries the model, so onClick knows which
        // model was picked without needing the position.
        mainView.setOnClickListener(this);
        mainView.setTag(model);

        return view;
    }

    /**
     * Only stores the index. Rows reflect it the next time getView draws them.
     */
    public void setSelectedIndex(int ind) {
        mSelectedIndex = ind;
    }

    /**
     * Builds one flag per current row from getCount, so the list must already be set. The flag
     * list's length does not follow later filtering.
     */
    public void makeDefaultCheckList(boolean isChecked) {
        mCheckList = new ArrayList<Boolean>();
        for (int i = 0; i < getCount(); i++) {
            mCheckList.add(isChecked);
        }
    }

    public Filter getFilter() {
        Filter filter = new Filter() {

            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                Log.d(TAG, "**** PUBLISHING RESULTS for: " + constraint);

                if (mListType == LIST_TYPE_LCC_MODEL) {
                    // Replaces the shown list with the filter output. For an empty constraint,
                    // this output is mOriginalData itself.
                    mLccModelDataList = (ArrayList<LccModelData>) results.values;
                } else {
                    mDataList = (ArrayList<String>) results.values;
                }
                notifyDataSetChanged();
            }

            protected FilterResults performFiltering(CharSequence constraint) {
                Log.d(TAG, "**** PERFORM FILTERING for: " + constraint);

                if (mOriginalData == null) {
                    if (mListType == LIST_TYPE_LCC_MODEL)
                        mOriginalData = new ArrayList<>(mLccCountryDataList);
                    else
                        mOriginalData = new ArrayList<String>(mDataList);
                }

                FilterResults fr = new FilterResults();
                // An empty constraint returns the whole original list.
                if (constraint.length() == 0) {
                    fr.values = mOriginalData;
                    fr.count = mOriginalData.size();
                } else {
                    ArrayList<?> filteredArrList = null;
                    String modelName = null;

                    if (mListType == LIST_TYPE_LCC_MODEL) {
                        filteredArrList = new ArrayList<LccModelData>();
                    } else {
                        filteredArrList = new ArrayList<String>();
                    }

                    // Lower-casing both sides makes the match case-insensitive and
                    // substring-based. For example, "ab" matches the names "XAB-12" and "Cab".
                    String filter = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalData.size(); i++) {
                        if (mListType == LIST_TYPE_LCC_MODEL) {
                            modelName = ((LccModelData) mOriginalData.get(i)).modelName;
                        } else {
                            modelName = (String) mOriginalData.get(i);
                        }
                        if (modelName.toLowerCase()
                                .contains(filter)) {
                            if (mListType == LIST_TYPE_LCC_MODEL) {
                                ((ArrayList<LccModelData>) filteredArrList).add((LccModelData) mOriginalData.get(i));
                            } else {
                                ((ArrayList<String>) filteredArrList).add(modelName);
                            }
                        }
                    }
                    fr.values = filteredArrList;
                    fr.count = filteredArrList.size();
                }
                return fr;
            }
        };
        return filter;
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        // The tag is set in inflateLccModelListItem. For those rows, the id passed on is
        // R.id.model_view.
        LccAppData data = (LccAppData) v.getTag();
        for (LccCustomListener listener : mListeners)
            listener.onCustomClick(data, v.getId());
    }

    public void addListener(LccCustomListener listener) {
        // The contains check means a listener added twice is still notified only once per click.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    private void setLastLineGone(int position, View viewToGone) {
        // Hides the view only for the final row and shows it for every other row.
        if (position == getCount() - 1) {
            ViewUtils.gone(viewToGone);
        } else {
            ViewUtils.show(viewToGone);
        }
    }

    public void removeListener(CustomClickListener listener) {
        mListeners.remove(listener);
    }
}
