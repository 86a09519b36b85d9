/*
 * Shows an editable cost form for several systems as one expandable list: a single header group
 * whose children are one cost row per entry in titles, each backed by the LccSystemCostData stored
 * in the shared map under that title. getChildView inflates a row, attaches four TextWatchers and
 * then loads the stored numbers into the fields. Each watcher parses its field, writes the value
 * straight into the map entry and refreshes the row's read-only total through calculateTotalCost.
 * The map is the caller's own object, so edits reach it without any callback, and every title must
 * have a map entry before rows are drawn.
 */
package com.lg.smartinverterpayback.lcc.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.lcc.data.LccSystemCostData;

import java.util.ArrayList;
import java.util.HashMap;

public class CostExpandableListAdapter extends
        BaseExpandableListAdapter {

    private static final String TAG = "CostExpListAdapter";
    private Context context;

    /**
     * Sets the child order and supplies the map keys: child n shows the map entry keyed by
     * titles.get(n).
     */
    private ArrayList<String> titles;
    /**
     * Keyed by title. The watchers change these objects in place, so whoever holds this map sees
     * the latest input.
     */
    private HashMap<String, LccSystemCostData> systemCostDataHashMap;

    public CostExpandableListAdapter(
            Context context,
            ArrayList<String> titles,
            HashMap<String, LccSystemCostData> systemCostDataHashMap
    ) {
        this.context = context;
        this.titles = titles;
        this.systemCostDataHashMap = systemCostDataHashMap;
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group, the header, so the lookups below ignore
        // groupPosition.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return titles.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up by title, not by position. getChildView needs a non-null result here, so every
        // title must be a key in the map.
        return systemCostDataHashMap.get(titles.get(childPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so an id belongs to a different row if titles changes order.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        View rowView = view;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_header, null);
        }

        ImageView btnExpandToggle = rowView.findViewById(R.id.btn_expand_toggle);
        // The icon follows the expansion state: dropdown_close while expanded, dropdown_open while
        // collapsed.
        btnExpandToggle.setImageResource(isExpanded ? R.drawable.dropdown_close : R.drawable.dropdown_open);

        TextView textView = rowView.findViewById(R.id.header_title);
        textView.setText(R.string.cost_input_title);

        return rowView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A new row is inflated on every call instead of reusing view. Each EditText therefore
        // starts with no watchers, and the ones added below are the only ones it holds. Because
        // addTextChangedListener adds rather than replaces, reusing a row would keep the watchers
        // from earlier bindings as well.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.list_cost_item, parent, false);
        viewHolder = new ViewHolder(view, titles.get(childPosition), context);

        LccSystemCostData lccSystemCostData = (LccSystemCostData) getChild(groupPosition, childPosition);

        // The watcher is added before setText because setText fires afterTextChanged. That call
        // writes the same number back to the map and fills the total field, so a freshly drawn row
        // shows its total without any typing. For example, equipment 1000, installation 200,
        // maintenance 50 and rebate 100 leave "1150.0" in the total after the last setText.
        viewHolder.equipmentEditText.addTextChangedListener(new EquipmentTextChangeListener(childPosition, viewHolder.totalCostEditText));
        // Zero is treated as unset and leaves the field empty, so its watcher does not fire. If
        // all four values are zero, the total field stays blank.
        if (lccSystemCostData.equipment != 0) {
            viewHolder.equipmentEditText.setText(String.valueOf(lccSystemCostData.equipment));
        }

        viewHolder.installationEditText.addTextChangedListener(new InstallationTextChangeListener(childPosition, viewHolder.totalCostEditText));
        if (lccSystemCostData.installation != 0) {
            viewHolder.installationEditText.setText(String.valueOf(lccSystemCostData.installation));
        }

        viewHolder.maintenanceEditText.addTextChangedListener(new MaintenanceTextChangeListener(childPosition, viewHolder.totalCostEditText));
        if (lccSystemCostData.maintenance != 0) {
            viewHolder.maintenanceEditText.setText(String.valueOf(lccSystemCostData.maintenance));
        }

        viewHolder.rebateEditText.addTextChangedListener(new RebateTextChangeListener(childPosition, viewHolder.totalCostEditText));
        if (lccSystemCostData.rebate != 0) {
            viewHolder.rebateEditText.setText(String.valueOf(lccSystemCostData.rebate));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows hold EditTexts and are not selectable as list items.
        return false;
    }

    /**
     * Holds the views of one cost row. All five sections use the same inner layout, so
     * common_title, common_edit2 and common_unit are looked up inside each section view to keep
     * them apart.
     */
    private static class ViewHolder {
        View titleView;
        View equipmentView;
        View installationView;
        View maintenanceView;
        View rebateView;
        View totalCostView;
        View totalCostEditView;

        TextView systemTitle;
        TextView equipmentTitle;
        TextView installationTitle;
        TextView maintenanceTitle;
        TextView rebateTitle;
        TextView totalCostTitle;

        EditText equipmentEditText;
        EditText installationEditText;
        EditText maintenanceEditText;
        EditText rebateEditText;
        EditText totalCostEditText;

        TextView equipmentUnit;
        TextView installationUnit;
        TextView maintenanceUnit;
        TextView rebateUnit;
        TextView totalCostUnit;

        public ViewHolder(View view, String title, Context context) {
            this.titleView = view.findViewById(R.id.system_title);
            systemTitle = titleView.findViewById(R.id.title);
            systemTitle.setText(title);

            this.equipmentView = view.findViewById(R.id.equipment_edit_view);
            equipmentTitle = equipmentView.findViewById(R.id.common_title);
            equipmentTitle.setText(R.string.title_equipment);
            equipmentEditText = equipmentView.findViewById(R.id.common_edit2);
            equipmentUnit = equipmentView.findViewById(R.id.common_unit);
            // Every amount, the total included, shows the currency label from LccUnit.LccCurrency.
            equipmentUnit.setText(com.lg.smartinverterpayback.lcc.util.LccUnit.LccCurrency(context));

            this.installationView = view.findViewById(R.id.installation_edit_view);
            installationTitle = installationView.findViewById(R.id.common_title);
            installationTitle.setText(R.string.title_installation);
            installationEditText = installationView.findViewById(R.id.common_edit2);
            installationUnit = installationView.findViewById(R.id.common_unit);
            installationUnit.setText(com.lg.smartinverterpayback.lcc.util.LccUnit.LccCurrency(context));

            this.maintenanceView = view.findViewById(R.id.maintenance_edit_view);
            maintenanceTitle = maintenanceView.findViewById(R.id.common_title);
            maintenanceTitle.setText(R.string.title_maintenance);
            maintenanceEditText = maintenanceView.findViewById(R.id.common_edit2);
            maintenanceUnit = maintenanceView.findViewById(R.id.common_unit);
            maintenanceUnit.setText(com.lg.smartinverterpayback.lcc.util.LccUnit.LccCurrency(context));

            this.rebateView = view.findViewById(R.id.rebate_edit_view);
            rebateTitle = rebateView.findViewById(R.id.common_title);
            rebateTitle.setText(R.string.title_rebate);
            rebateEditText = rebateView.findViewById(R.id.common_edit2);
            rebateUnit = rebateView.findViewById(R.id.common_unit);
            rebateUnit.setText(com.lg.smartinverterpayback.lcc.util.LccUnit.LccCurrency(context));

            this.totalCostView = view.findViewById(R.id.total_cost_edit_view);
            totalCostEditView = totalCostView.findViewById(R.id.edit_group);
            totalCostEditView.setBackgroundColor(Color.WHITE);

            totalCostTitle = totalCostView.findViewById(R.id.common_title);
            totalCostTitle.setText(R.string.title_total_cost);
            totalCostEditText = totalCostView.findViewById(R.id.common_edit2);
            // The total is only computed, never typed. It is disabled for input and written by the
            // four watchers.
            totalCostEditText.setEnabled(false);
            totalCostUnit = totalCostView.findViewById(R.id.common_unit);
            totalCostUnit.setText(com.lg.smartinverterpayback.lcc.util.LccUnit.LccCurrency(context));
        }
    }

    /**
     * Watches the equipment field of one row. position picks the title and so the map entry, and
     * totalCostEdit is that same row's total field.
     */
    private class EquipmentTextChangeListener implements TextWatcher {

        private int position;
        private EditText totalCostEdit;
        /**
         * Holds the last parsed number. It is read only within afterTextChanged.
         */
        private double value;

        public EquipmentTextChangeListener(int position, EditText totalCostEdit) {
            this.position = position;
            this.totalCostEdit = totalCostEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field returns early, so clearing a field leaves the previous number in the
            // map and the total unchanged.
            if (TextUtils.isEmpty(editable.toString())) {
                return;
            }
            // Text that Double.parseDouble rejects, such as a lone point or minus sign, is ignored
            // the same way as an empty field.
            try {
                value = Double.parseDouble(editable.toString());
            } catch (NumberFormatException e) {
                return;
            }
            // Writes into the shared map object first, so the total computed next uses all four
            // stored values, including this new one.
            systemCostDataHashMap.get(titles.get(position)).equipment = value;
            totalCostEdit.setText(calculateTotalCost(position));
        }
    }

    /**
     * Same flow as the equipment watcher, but stores the installation value.
     */
    private class InstallationTextChangeListener implements TextWatcher {

        private int position;
        private EditText totalCostEdit;
        private double value;

        public InstallationTextChangeListener(int position, EditText totalCostEdit) {
            this.position = position;
            this.totalCostEdit = totalCostEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty or unparsable text leaves the stored installation value and the total as they
            // were.
            if (TextUtils.isEmpty(editable.toString())) {
                return;
            }
            try {
                value = Double.parseDouble(editable.toString());
            } catch (NumberFormatException e) {
                return;
            }
            systemCostDataHashMap.get(titles.get(position)).installation = value;
            totalCostEdit.setText(calculateTotalCost(position));
        }
    }

    /**
     * Same flow as the equipment watcher, but stores the maintenance value.
     */
    private class MaintenanceTextChangeListener implements TextWatcher {

        private int position;
        private EditText totalCostEdit;
        private double value;

        public MaintenanceTextChangeListener(int position, EditText totalCostEdit) {
            this.position = position;
            this.totalCostEdit = totalCostEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable.toString())) {
                return;
            }
            try {
                value = Double.parseDouble(editable.toString());
            } catch (NumberFormatException e) {
                return;
            }
            systemCostDataHashMap.get(titles.get(position)).maintenance = value;
            totalCostEdit.setText(calculateTotalCost(position));
        }
    }

    /**
     * Same flow as the equipment watcher, but stores the rebate, which calculateTotalCost
     * subtracts.
     */
    private class RebateTextChangeListener implements TextWatcher {

        private int position;
        private EditText totalCostEdit;
        private double value;

        public RebateTextChangeListener(int position, EditText totalCostEdit) {
            this.position = position;
            this.totalCostEdit = totalCostEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable.toString())) {
                return;
            }
            try {
                value = Double.parseDouble(editable.toString());
            } catch (NumberFormatException e) {
                return;
            }
            // For example, with equipment 500 and the other costs 0, typing a rebate of 600 stores
            // 600 and shows "-100.0". The total is not limited to zero or above.
            systemCostDataHashMap.get(titles.get(position)).rebate = value;
            totalCostEdit.setText(calculateTotalCost(position));
        }
    }

    /**
     * Adds equipment, installation and maintenance and subtracts rebate from the row's map entry.
     * String.valueOf(double) formats the result, so whole numbers keep a trailing ".0": 1000 + 200
     * + 50 - 100 gives "1150.0".
     */
    private String calculateTotalCost(int position) {
        return String.valueOf(systemCostDataHashMap.get(titles.get(position)).equipment
                + systemCostDataHashMap.get(titles.get(position)).installation
                + systemCostDataHashMap.get(titles.get(position)).maintenance
                - systemCostDataHashMap.get(titles.get(position)).rebate);
    }

}
