/*
 * Backs an expandable list whose groups are model-type strings and whose children are the
 * ModelPriceData objects listed under each type in the map. Group rows show a title with the type.
 * Each child row shows one model's three costs in edit fields, and their text watchers write every
 * change straight into that child's object. The shared objects therefore hold what the fields
 * show, and the activity only has to save them.
 */
package com.lg.smartinverterpayback.awhp.settings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.ModelPriceData;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Model prices by model type: groups are the model_type strings, children the ModelPriceData of
 * that type. Each child row edits the material, installation and maintenance cost of its
 * ModelPriceData in place; ModelPriceSettingActivity saves them on OK.
 */
public class ModelPriceListAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final List<String> mGroups;
    /**
     * Every group string must be a key of this map, and every child must be a ModelPriceData.
     * getChildrenCount, getChild and getChildView rely on both.
     */
    private final LinkedHashMap<String, ? extends ArrayList<?>> mChildren;

    public ModelPriceListAdapter(Context context, List<String> groups, LinkedHashMap<String, ? extends ArrayList<?>> children) {
        mContext = context;
        mGroups = groups;
        mChildren = children;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildren.get(mGroups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(mGroups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; with hasStableIds false the list does not treat them as
        // stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group view is reused as it is, so the group layout's root must be a TextView
        // for this cast to work.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.awhp_model_price_group, parent, false));
        view.setText(mContext.getString(R.string.title_main_5) + " " + mGroups.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row each time: the watchers write into this row's data object only.
        View view = LayoutInflater.from(mContext).inflate(R.layout.awhp_model_price_child, parent, false);
        final ModelPriceData data = (ModelPriceData) getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.model_price_name)).setText(data.buyerModelName);
        String unit = " " + Unit.EURO(mContext);
        // Each setter lambda captures this row's data object, so an edit changes only the model
        // shown in that row.
        bind(view.findViewById(R.id.model_price_material), R.string.system_material, unit, data.materialCost, v -> data.materialCost = v);
        bind(view.findViewById(R.id.model_price_install), R.string.system_install, unit, data.installCost, v -> data.installCost = v);
        bind(view.findViewById(R.id.model_price_maintain), R.string.system_maintenance,
                unit + "/" + mContext.getString(R.string.sp_year), data.maintainCost, v -> data.maintainCost = v);
        return view;
    }

    /**
     * Lets the single bind method write into whichever cost field a row edits.
     */
    private interface CostSetter {
        void set(double value);
    }

    private void bind(View row, int titleId, String unit, double value, final CostSetter setter) {
        ((TextView) row.findViewById(R.id.common_title)).setText(titleId);
        ((TextView) row.findViewById(R.id.common_unit)).setText(unit);
        EditText edit = row.findViewById(R.id.common_edit2);
        // The text is set before the watcher is added, so filling the field does not write back
        // into the data.
        edit.setText(String.valueOf(value));
        edit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so typing 12 first writes the value parsed from 1
                // and then the one from 12. The object keeps the last value.
                setter.set(Util.convertStringToDouble(s.toString()));
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
