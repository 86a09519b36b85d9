/*
 * Renders an expandable list where each group title maps to one LccExpendData and has exactly one
 * child: a form of four spinners (system type, heating system, indoor blower, ventilation) and
 * editable number fields. getChildView builds a fresh form, and createSpinnerView fills the
 * spinner lists from the group's systemDataList. The system-type spinner's selection then drives
 * refreshHeatSourceView, which rebuilds the other lists in place, toggles rows and recomputes
 * power inputs through getCalculatedPI, getACoilIduTotalPI and updateIduVentilation. Every
 * listener and TextWatcher writes straight into the shared LccExpendData, so that object, not the
 * views, holds the form's state. Group 0's system code decides which system types each
 * non-proposed group may offer.
 */
package com.lg.smartinverterpayback.lcc.fragment.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.lcc.data.LccCurveData;
import com.lg.smartinverterpayback.lcc.data.LccExpendData;
import com.lg.smartinverterpayback.lcc.data.LccModelData;
import com.lg.smartinverterpayback.lcc.data.LccSystemData;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;
import com.lg.smartinverterpayback.lcc.util.LccUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Also acts as the click listener of each form's efficiency reference image (see onClick); the
 * model button instead uses the listener passed to the constructor.
 */
public class SystemExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private static final String TAG = "ExpandableListAdapter";
    /**
     * systemType values that LccSystemData entries are sorted by: LG_ODU and COM_ODU entries feed
     * the system-type spinner, IDU and IDU_A_COIL the blower spinner, HEATING the heating spinner
     * and VENTI the ventilation spinner.
     */
    public static final String LG_ODU = "LG_ODU";
    public static final String COM_ODU = "COM_ODU";
    public static final String IDU = "IDU";
    public static final String IDU_A_COIL = "IDU_ACOIL";
    public static final String HEATING = "HEATING";
    public static final String VENTILATION = "VENTI";
    /**
     * Codes a non-proposed group may offer when group 0 uses CASE_1_A_COIL; refreshHeatSourceView
     * then lays out any of them as CASE_1_A_COIL. It is an instance field, so the static constants
     * it reads are already set when it is built.
     */
    private final String[] ACOIL_BASE_LIST = {CASE_1_A_COIL, CASE_5_6_SINGLE_SPLIT_INVERTER, CASE_5_6_Single_SPLIT_CONSTANT, CASE_7_8_HEATING_ONLY};
    /**
     * Codes compared with LccSystemData.systemCode; the switches in refreshHeatSourceView and
     * updateHeatingSystem branch on them.
     */
    private static final String CASE_1_A_COIL = "SYSTEM_11";
    private static final String CASE_2_LG_MULTI = "SYSTEM_06"; // case 2 LG Multi_V
    private static final String CASE_2_LG_MULTI_V_5 = "SYSTEM_01"; // case 2 LG Multi_V_5
    private static final String CASE_2_LG_Multi_V_PRO = "SYSTEM_02"; // case 2 LG Multi_V_Pro
    private static final String CASE_2_LG_Multi_V_TROPICAL = "SYSTEM_03"; // case 2 LG Multi_V_TROPICAL
    private static final String CASE_2_LG_MULTI_V_WATER = "SYSTEM_04"; // case 2 LG Multi_V_WATER
    private static final String CASE_2_LG_MULTI_V_S = "SYSTEM_05"; // case 2 LG Multi_V_S
    private static final String CASE_2_LG_SINGLE = "SYSTEM_07"; // case 2 LG Single
    private static final String CASE_3_LG_ISC = "SYSTEM_10"; // case 3
    private static final String CASE_4_VRF_WATER_COOLED = "SYSTEM_13"; // case 4 VRF Water Cooled
    private static final String CASE_5_6_VRF_AIR_COOLED = "SYSTEM_12"; // case 5,6 VRF Air Cooled
    private static final String CASE_5_6_VRF_MINI = "SYSTEM_14"; // case 5,6 VRF Mini
    private static final String CASE_5_6_MULTI_SPLIT = "SYSTEM_15"; // case 5,6 Multi Split
    private static final String CASE_5_6_SINGLE_SPLIT_INVERTER = "SYSTEM_16"; // case 5,6 Single Split Inverter
    private static final String CASE_5_6_Single_SPLIT_CONSTANT = "SYSTEM_17"; // case 5,6 Single Split Constant
    private static final String CASE_13_AIR_COOLED_CHILLER = "SYSTEM_18"; // case 13 Air Cooled Chiller
    private static final String CASE_13_WATER_COOLED_CHILLER = "SYSTEM_19"; // case 13 Water Cooled Chiller
    private static final String CASE_9_SINGLE_PACKAGE_HP = "SYSTEM_09"; // case 9 Single Package Heat Pump
    private static final String CASE_10_SINGLE_PACKAGE_CO = "SYSTEM_08"; // case 10 Single Package Cooling Only
    private static final String CASE_11_12_ROOF_TOP = "SYSTEM_20"; // case 11,12 Roof Top
    private static final String CASE_7_8_HEATING_ONLY = "SYSTEM_21"; // case 7,8 Heating Only

    // PI capacity used when there is no indoor unit (N/A)
    private static final double NA_PI_CAPACITY = 0.028375;
    private Context context;
    /**
     * Group order: index i is the listPosition of group i and the key of its data in
     * expandableListDetail.
     */
    private List<String> expandableListTitle;
    /**
     * The constructor stores this map reference as given; getChild, the spinner listeners and the
     * TextWatchers all change these LccExpendData objects in place.
     */
    private HashMap<String, LccExpendData> expandableListDetail;   // <group title, data>
    /**
     * Click handler given to every model-name button.
     */
    private View.OnClickListener onClickListener;
    /**
     * Told when a group switches to a different system type whose code is CASE_1_A_COIL.
     */
    private ACoilListener aCoilListener;

    /**
     * Source of the curve coefficients used by getACoilIduTotalPI.
     */
    private LccDBManager lccDBManager;

    /**
     * Keeps references only and checks nothing, so every title in expandableListTitle must have an
     * entry in expandableListDetail before any view is requested.
     */
    public SystemExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       HashMap<String, LccExpendData> expandableListDetail,
                                       View.OnClickListener onClickListener, LccDBManager lccDBManager, ACoilListener aCoilListener) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.onClickListener = onClickListener;

        this.lccDBManager = lccDBManager;

        this.aCoilListener = aCoilListener;
    }

    /**
     * Runs for taps on the efficiency reference image and shows an informational dialog. The OK
     * handler is empty because an AlertDialog button already dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dlg_a_coil_title);
        builder.setMessage(R.string.dlg_a_coil_msg);
        builder.setPositiveButton(
                R.string.popup_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Looks up every row of one child form. The layout reuses generic ids such as common_title,
     * common_spinner and common_edit2 in several included rows, so each lookup first finds the row
     * container and then searches only inside it. A lookup on the whole item would return
     * whichever matching row comes first.
     */
    public class ViewHolder {
        public TextView heatSourceTitle; // system_title/title

        public TextView systemTypeTitle; // system_type_view/common_title
        public Spinner systemTypeSpinner; // system_type_view/common_spinner

        public View modelNameView; // model_name_view
        public TextView modelTitle;// model_name_view/common_title
        public Button modelBtn; // model_name_view/common_btn

        /**
         * Row containers are kept as fields only for rows that get hidden or shown later; the
         * other containers stay local to the constructor.
         */
        public View coolEERView; // cooling_eer_view
        public TextView coolEERTitle; // cooling_eer_view/common_title
        public EditText coolEEREdit; // cooling_eer_view/common_edit2
        public TextView coolEERUnit; // cooling_eer_view/common_unit

        public View heatSystemView;// heating_system_view
        public TextView heatSystemTitle; //  heating_system_view/common_title
        public Spinner heatSystemSpinner; // heating_system_view/common_spinner

        public View heatCOPView; //heating_cop_view
        public TextView heatCOPTitle; // heating_cop_view/common_title
        public EditText heatCOPEdit; // heating_cop_view/common_edit2
        public TextView heatCOPUnit;  //heating_cop_view/common_unit

        public View efficiencyView; // efficiency_view
        public TextView efficiencyTitle; //efficiency_view/common_title
        public EditText efficiencyEdit;//efficiency_view/common_edit2
        public ImageView efficiencyImg;//efficiency_view/img_reference
        public TextView efficiencyUnit;//efficiency_view/common_unit

        public TextView airSideTitle; //air_side_title/title

        public TextView iduBlowerTitle; // idu_type_view/common_title
        public Spinner iduBlowerSpinner; // idu_type_view/common_spinner

        public TextView totalPITitle; // total_pi_view/common_title
        /**
         * Container of the PI field; its background switches between grey and the line colour to
         * show whether the field can be edited.
         */
        public View totalPIEditGroup; //  total_pi_view /edit_group
        public EditText totalPIEdit; //   total_pi_view /common_edit2
        public TextView totalPIUnit; // total_pi_view /common_unit

        public TextView venMainTitle;// ventilation_title/title

        public TextView venSpinnerTitle; // ventilation_spinner_view/common_title
        public Spinner venSpinner; // ventilation_spinner_view/common_spinner

        public TextView venTotalPITitle; // ven_total_pi_view/common_title
        public View venTotalPIEditGroup; // ven_total_pi_view/edit_group
        public EditText venTotalPIEdit; // ven_total_pi_view/common_edit2
        public TextView venTotalPIUnit; // ven_total_pi_view/common_unit

        int position;

        /**
         * Also fills the fixed titles and units, so a form is labelled before any data is bound to
         * it.
         */
        ViewHolder(View view, int position) {
            // sp_heat_source
            heatSourceTitle = view.findViewById(R.id.system_title).findViewById(R.id.title);
            heatSourceTitle.setText(R.string.sp_heat_source);
            // sp_system_type
            View systemTypeView = view.findViewById(R.id.system_type_view);
            systemTypeTitle = systemTypeView.findViewById(R.id.common_title);
            systemTypeTitle.setText(R.string.sp_system_type);
            systemTypeSpinner = systemTypeView.findViewById(R.id.common_spinner);
            // sp_model_name
            modelNameView = view.findViewById(R.id.model_name_view);
            modelTitle = modelNameView.findViewById(R.id.common_title);
            modelTitle.setText(R.string.sp_model_name);
            modelBtn = modelNameView.findViewById(R.id.common_btn);
            // Model selection is handled outside the adapter, through the listener given to the
            // constructor.
            modelBtn.setOnClickListener(onClickListener);

            // sp_cool_eer
            coolEERView = view.findViewById(R.id.cooling_eer_view);
            coolEERTitle = coolEERView.findViewById(R.id.common_title);
            coolEERTitle.setText(R.string.sp_cool_eer);
            coolEEREdit = coolEERView.findViewById(R.id.common_edit2);
            coolEERUnit = coolEERView.findViewById(R.id.common_unit);
            coolEERUnit.setText(LccUnit.unitCoolEff(context));

            // sp_heat_system
            heatSystemView = view.findViewById(R.id.heating_system_view);
            heatSystemTitle = heatSystemView.findViewById(R.id.common_title);
            heatSystemTitle.setText(R.string.sp_heat_system);
            heatSystemSpinner = heatSystemView.findViewById(R.id.common_spinner);
            // sp_heat_cop
            heatCOPView = view.findViewById(R.id.heating_cop_view);
            heatCOPTitle = heatCOPView.findViewById(R.id.common_title);
            heatCOPTitle.setText(R.string.sp_heat_cop);
            heatCOPEdit = heatCOPView.findViewById(R.id.common_edit2);
            heatCOPUnit = heatCOPView.findViewById(R.id.common_unit);
            heatCOPUnit.setText(R.string.lcc_heat_cop_unit);

            // sp_efficiency
            efficiencyView = view.findViewById(R.id.efficiency_view);
            efficiencyTitle = efficiencyView.findViewById(R.id.common_title);
            efficiencyTitle.setText(R.string.sp_efficiency);
            efficiencyEdit = efficiencyView.findViewById(R.id.common_edit2);

            efficiencyImg = efficiencyView.findViewById(R.id.img_reference);
            efficiencyImg.setOnClickListener(SystemExpandableListAdapter.this);
            efficiencyImg.setVisibility(View.VISIBLE);

            efficiencyUnit = efficiencyView.findViewById(R.id.common_unit);
            efficiencyUnit.setText("%");


            airSideTitle = view.findViewById(R.id.air_side_title).findViewById(R.id.title);
            airSideTitle.setText(R.string.sp_air_side);

            // sp_idu_blower
            View iduTypeView = view.findViewById(R.id.idu_type_view);
            iduBlowerTitle = iduTypeView.findViewById(R.id.common_title);
            iduBlowerTitle.setText(R.string.sp_idu_blower);
            iduBlowerSpinner = iduTypeView.findViewById(R.id.common_spinner);
            View totalPiView = view.findViewById(R.id.total_pi_view);
            totalPITitle = totalPiView.findViewById(R.id.common_title);
            totalPITitle.setText(R.string.sp_total_pi);
            totalPIEditGroup = totalPiView.findViewById(R.id.edit_group);
            totalPIEdit = totalPiView.findViewById(R.id.common_edit2);
            totalPIUnit = totalPiView.findViewById(R.id.common_unit);
            totalPIUnit.setText(R.string.lcc_pi_unit);

            // sp_ventilation
            venMainTitle = view.findViewById(R.id.ventilation_title).findViewById(R.id.title);
            venMainTitle.setText(R.string.sp_ventilation);
            // sp_ventilation spinner
            View ventilationSpinnerView = view.findViewById(R.id.ventilation_spinner_view);
            venSpinnerTitle = ventilationSpinnerView.findViewById(R.id.common_title);
            venSpinnerTitle.setText(R.string.sp_ventilation);
            venSpinner = ventilationSpinnerView.findViewById(R.id.common_spinner);
            // sp_total_pi
            View venTotalPiView = view.findViewById(R.id.ven_total_pi_view);
            venTotalPITitle = venTotalPiView.findViewById(R.id.common_title);
            venTotalPITitle.setText(R.string.sp_total_pi);
            venTotalPIEditGroup = venTotalPiView.findViewById(R.id.edit_group);
            venTotalPIEdit = venTotalPiView.findViewById(R.id.common_edit2);
            venTotalPIUnit = venTotalPiView.findViewById(R.id.common_unit);
            venTotalPIUnit.setText(R.string.lcc_pi_unit);

            this.position = position;
        }

    }

    /**
     * Returns the group's whole LccExpendData whatever the child index, because each group has
     * exactly one child. A listPosition outside expandableListTitle makes List.get throw.
     */
    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition));
    }

    /**
     * The child id is just the child index, 0 for every group's single child, so ids repeat across
     * groups; hasStableIds accordingly reports false.
     */
    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    /**
     * Builds the single child form of a group and binds it to that group's LccExpendData.
     */
    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call rather than reusing convertView. Each bind
        // therefore gets EditTexts with no earlier TextWatchers and spinners with no earlier
        // listeners. A reused view would keep the watcher of an earlier bind, which writes to the
        // group of that bind.
        convertView = layoutInflater.inflate(R.layout.list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(convertView, listPosition);

        LccExpendData lccExpendData = (LccExpendData) getChild(listPosition, expandedListPosition);

        // Spinner selections reach the code through the spinners' listeners, not here. Row
        // visibility and recomputed values therefore come from refreshHeatSourceView once the
        // system-type spinner reports its selection.
        createSpinnerView(viewHolder, lccExpendData);
        // Each watcher is added before its setText, so the initial text also passes through the
        // watcher and is stored back rounded to four decimals. Text shown as "-" is ignored by
        // every watcher.
        viewHolder.coolEEREdit.addTextChangedListener(new CoolEERTextWatcherListener(listPosition));
        viewHolder.coolEEREdit.setText(String.valueOf(lccExpendData.coolEER));

        viewHolder.heatCOPEdit.addTextChangedListener(new HeatCOPTextWatcherListener(listPosition));
        viewHolder.heatCOPEdit.setText(String.valueOf(lccExpendData.heatingCOP));

        viewHolder.efficiencyEdit.addTextChangedListener(new EffTextWatcherListener(listPosition));
        viewHolder.efficiencyEdit.setText(String.valueOf(lccExpendData.efficiency));

        viewHolder.totalPIEdit.addTextChangedListener(new IduTextWatcherListener(listPosition));
        viewHolder.totalPIEdit.setText(String.valueOf(lccExpendData.iduTotalPI));

        viewHolder.venTotalPIEdit.addTextChangedListener(new VenPITextWatcherListener(listPosition));
        viewHolder.venTotalPIEdit.setText(String.valueOf(lccExpendData.venTotalPI));

        // Without a selected model the button shows the search prompt instead of a model name.
        LccModelData lccModelData = lccExpendData.getSelectModel();
        viewHolder.modelBtn.setText(lccModelData == null ? context.getString(R.string.result_search_title) : lccModelData.modelName);

        return convertView;
    }


    /**
     * Splits the group's systemDataList into four option lists, wires one listener per spinner and
     * attaches the adapters. The listeners capture the four ArrayLists, and refreshHeatSourceView
     * and updateHeatingSystem later clear and refill them in place. Each adapter holds the same
     * list object, so it shows the new contents after notifyDataSetChanged.
     */
    private void createSpinnerView(final ViewHolder holder, final LccExpendData lccExpendData) {
        final ArrayList<LccSystemData> lccSystemDataList = lccExpendData.systemDataList;
        final ArrayList<LccSystemData> iduDataList = new ArrayList<>();
        final ArrayList<LccSystemData> heatingDataList = new ArrayList<>();
        final ArrayList<LccSystemData> iduBaseList = new ArrayList<>();
        final ArrayList<LccSystemData> venDataList = new ArrayList<>();
        // Group 0 위치의  system type 추출 a-coil 여부 확인
        String aCoil = ((LccExpendData) getChild(0, 0)).systemTypeData.systemCode;
        for (LccSystemData lccSystemData : lccSystemDataList) {
            // 최초 설치 그룹0 의 a-coil 여부가 아니면 LG-ODU, 집합 ODU만 설정
            if (!CASE_1_A_COIL.equals(aCoil) || lccExpendData.type.equals(context.getString(R.string.sp_step5_proposed))) {
                // Reached when group 0 is not CASE_1_A_COIL or this group is the proposed one.
                // Proposed groups get every LG_ODU entry. Other groups get the LG_ODU entries
                // except CASE_1_A_COIL, since reaching that inner check means group 0 is not
                // CASE_1_A_COIL, plus every COM_ODU entry.
                if (lccSystemData.systemType.equals(LG_ODU)) {
                    if (!lccExpendData.type.equals(context.getString(R.string.sp_step5_proposed))) {
                        if (CASE_1_A_COIL.equals(lccSystemData.systemCode)) {
                            if (CASE_1_A_COIL.equals(aCoil)) {
                                iduBaseList.add(lccSystemData);
                            }
                        } else {
                            iduBaseList.add(lccSystemData);
                        }
                    } else {
                        iduBaseList.add(lccSystemData);
                    }
                }
                if (!lccExpendData.type.equals(context.getString(R.string.sp_step5_proposed))) {
                    if (lccSystemData.systemType.equals(COM_ODU)) {
                        iduBaseList.add(lccSystemData);
                    }
                }
            } else {
                // Group 0 is CASE_1_A_COIL and this group is not proposed: only entries whose code
                // is in ACOIL_BASE_LIST are offered, in systemDataList order and whatever their
                // systemType.
                for (String baseCode : ACOIL_BASE_LIST) {
                    if (baseCode.equals(lccSystemData.systemCode)) {
                        iduBaseList.add(lccSystemData);
                    }
                }
            }
            // The heating, IDU and ventilation lists take every matching entry regardless of the
            // branch above; refreshHeatSourceView narrows them later for the chosen system type.
            if (lccSystemData.systemType.equals(HEATING)) {
                heatingDataList.add(lccSystemData);
            }
            if (lccSystemData.systemType.equals(IDU)) {
                iduDataList.add(lccSystemData);
            }
            if (lccSystemData.systemType.equals(VENTILATION)) {
                venDataList.add(lccSystemData);
            }
        }
        // Heating Only case 제거
        int mode = lccExpendData.operationMode;
        if (!lccExpendData.type.equals(context.getString(R.string.sp_step5_proposed))) {
            // Non-proposed groups keep the SYSTEM_21 entry only when operationMode is 1; proposed
            // groups always keep it. An Iterator is used because removing inside a for-each loop
            // would throw ConcurrentModificationException.
            if (mode != 1) {
                Iterator<LccSystemData> iterator = iduBaseList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().systemCode.equals("SYSTEM_21")) {
                        iterator.remove();
                    }
                }
            }
        }

        // group 0 is A-coil and this group is not the proposed one
        if (CASE_1_A_COIL.equals(aCoil) && !lccExpendData.type.equals(context.getString(R.string.sp_step5_proposed))) {
            // a-coil -> heating 위치 변경
            Collections.swap(iduBaseList, 0, iduBaseList.size() - 1);
        }

        // Each adapter wraps one of the ArrayList objects built above, so later in-place edits of
        // those lists need only notifyDataSetChanged.
        final SpinnerAdapter systemTypeAdapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, iduBaseList);
        final SpinnerAdapter heatSystemAdapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, heatingDataList);
        final SpinnerAdapter iduAdapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, iduDataList);
        final SpinnerAdapter venAdapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, venDataList);

        systemTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heatSystemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        iduAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        venAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Fires for the initial selection as well as for user picks. A pick whose name differs
        // from the stored systemTypeData clears the model and the cooling-only flag, then runs
        // refreshHeatSourceView with reset=true, which moves the dependent selections to their
        // first entries. Every call then stores the pick and runs refreshHeatSourceView again with
        // reset=false for the stored positions. When systemTypeData is null, only that second pass
        // runs.
        holder.systemTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int systemTypePos, long id) {
                LccSystemData systemData = lccExpendData.systemTypeData;
                LccSystemData newSystemData = (LccSystemData) parent.getItemAtPosition(systemTypePos);
                if (systemData != null && !systemData.systemName.equals(newSystemData.systemName)) {
                    // a different system type was selected
                    holder.modelBtn.setText(context.getString(R.string.result_search_title));
                    lccExpendData.setSelectModel(null);
                    // 냉방 전용 유무 초기화
                    lccExpendData.setCoolingOnly(false);
                    Log.d(TAG, "case select different system type : " + newSystemData.systemName);

                    String systemCode = newSystemData.systemCode;
                    // When a proposed group picks CASE_1_A_COIL, every other group's system-type
                    // position goes back to 0; the loop starts at 1, so group 0 keeps its own.
                    // aCoilListener is called for a CASE_1_A_COIL pick in any group.
                    if (CASE_1_A_COIL.equals(newSystemData.systemCode)) {
                        if (lccExpendData.type.equals(context.getString(R.string.sp_step5_proposed))) {
                            for (int i = 1; i < expandableListDetail.size(); i++) {
                                ((LccExpendData) getChild(i, 0)).systemTypePos = 0;
                            }
                        }
                        aCoilListener.setACoilSystem();
                    }

                    boolean reset = true;
                    refreshHeatSourceView(reset,
                            newSystemData, holder,
                            lccExpendData, iduDataList, iduAdapter,
                            venDataList, venAdapter,
                            heatingDataList, heatSystemAdapter);

                    // The entry's eer and cop replace the stored numbers only when present; "-"
                    // keeps the previous number, and any other non-numeric text makes
                    // Double.valueOf throw.
                    if (!newSystemData.eer.equals("-")) lccExpendData.coolEER = Double.valueOf(newSystemData.eer);
                    if (!newSystemData.cop.equals("-")) lccExpendData.heatingCOP = Double.valueOf(newSystemData.cop);

                    // CASE_1_A_COIL starts with efficiency 80; the setText reaches
                    // EffTextWatcherListener, which stores 80.0.
                    if (CASE_1_A_COIL.equals(systemCode)) {
                        holder.efficiencyEdit.setText("80");
                    }
                }
                // Stored before the second refresh, which reads lccExpendData rather than its
                // argument in places; getACoilIduTotalPI and updateHeatingSystem both read
                // systemTypeData.
                lccExpendData.systemTypeData = newSystemData;
                lccExpendData.systemTypePos = systemTypePos;

                // Shows the EER and COP, possibly just replaced; the watchers write them back
                // unchanged, and a "-" later set for cooling-only groups is ignored by the
                // watcher.
                holder.coolEEREdit.setText(String.valueOf(lccExpendData.coolEER));
                holder.heatCOPEdit.setText(String.valueOf(lccExpendData.heatingCOP));

                boolean reset = false;
                refreshHeatSourceView(reset,
                        newSystemData, holder,
                        lccExpendData, iduDataList, iduAdapter,
                        venDataList, venAdapter,
                        heatingDataList, heatSystemAdapter);

                Log.d(TAG, "item : " + newSystemData.systemName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The first report after binding, or a pick different from heatingData, copies the item's
        // eff into the efficiency field, which EffTextWatcherListener then stores.
        // updateHeatingSystem runs before heatingData is updated, so inside it heatingData still
        // holds the previous pick and can tell a real change from a repeated selection.
        holder.heatSystemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int heatingPos, long id) {
                LccSystemData item = (LccSystemData) parent.getItemAtPosition(heatingPos);
                Log.d(TAG, "heat item : " + item.systemName);
                Log.d(TAG, "heatingFirstEntered : " + lccExpendData.heatingFirstEntered);
                if (lccExpendData.heatingFirstEntered || (lccExpendData.heatingData != null && !lccExpendData.heatingData.systemName.equals(item.systemName))) {
                    lccExpendData.heatingFirstEntered = false;
                    holder.efficiencyEdit.setText(item.eff);
                }
                updateHeatingSystem(item, lccExpendData, holder, iduDataList, iduAdapter);

                lccExpendData.heatingData = item;
                lccExpendData.heatingPos = heatingPos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Recomputes the blower power input only on the first report or when the name differs from
        // iduData. Repeating a selection, as refreshHeatSourceView and updateIduVentilation do,
        // keeps the stored iduTotalPI. The log line reads iduData.systemName, so iduData must be
        // set before the spinner reports.
        holder.iduBlowerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int iduPos, long id) {
                LccSystemData iduData = (LccSystemData) parent.getItemAtPosition(iduPos);
                Log.d(TAG, "idu item : " + iduData.systemName);
                Log.d(TAG, "lccExpendData.iduData.systemName idu item : " + lccExpendData.iduData.systemName);

                if (lccExpendData.firstEntered || ((lccExpendData.iduData != null && !lccExpendData.iduData.systemName.equals(iduData.systemName)))) {
                    lccExpendData.firstEntered = false;

                    // For PSC and ECM, getACoilIduTotalPI evaluates the cubic curve for ECM and
                    // the linear one otherwise. The result is stored, but the field shows "-",
                    // which IduTextWatcherListener ignores, so the stored number stays.
                    if ("PSC".equals(iduData.systemName) || "ECM".equals(iduData.systemName)) {
                        double aCoil_iduTotalPI = getACoilIduTotalPI(iduData.systemName, lccExpendData);

                        lccExpendData.iduTotalPI = aCoil_iduTotalPI;
                        holder.totalPIEdit.setText("-");
                    } else {
                        // Other entries use piCapacity times the load that operationMode selects,
                        // and "-" counts as 0. Example: piCapacity "0.05", mode 0 and coolLoad
                        // "20" give 1.0.
                        double piCapacity = "-".equals(iduData.piCapacity) ? 0 : Double.valueOf(iduData.piCapacity);

                        double iduTotalPI = getCalculatedPI(lccExpendData, piCapacity);
                        holder.totalPIEdit.setText(String.valueOf(iduTotalPI));
                        lccExpendData.iduTotalPI = iduTotalPI;
                    }
                }
                // Stored after the comparison above, so the next report is compared against this
                // pick.
                lccExpendData.iduData = iduData;
                lccExpendData.iduPos = iduPos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same first-report-or-change rule as the blower spinner. The "-" entry is the placeholder
        // refreshHeatSourceView puts first and stands for no ventilation device: the field is
        // locked and greyed, and venTotalPI is set to 0. Any other entry gets piCapacity times the
        // load from getCalculatedPI.
        holder.venSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int venPos, long id) {
                LccSystemData item = (LccSystemData) parent.getItemAtPosition(venPos);
                Log.d(TAG, "ven item : " + item.systemName);
                if (lccExpendData.venFirstEntered ||((lccExpendData.venData != null && !lccExpendData.venData.systemName.equals(item.systemName)))) {
                    lccExpendData.venFirstEntered = false;
                    if("-".equals(item.systemName)) {
                        holder.venTotalPIEdit.setEnabled(false);
                        holder.venTotalPIEdit.setText("-");
                        lccExpendData.venTotalPI = 0;
                        holder.venTotalPIEditGroup.setBackgroundColor(context.getColor(R.color.color_gray));
                    } else {
                        double piCapacity = "-".equals(item.piCapacity) ? 0 : Double.valueOf(item.piCapacity);

                        lccExpendData.venTotalPI = getCalculatedPI(lccExpendData, piCapacity);

                        holder.venTotalPIEdit.setEnabled(true);
                        holder.venTotalPIEdit.setText(String.valueOf(lccExpendData.venTotalPI));
                        holder.venTotalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));
                    }

                }

                lccExpendData.venData = item;
                lccExpendData.venPos = venPos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The blower and ventilation spinners get no selection here; refreshHeatSourceView and
        // updateIduVentilation set it after rebuilding their lists for the chosen system type.
        holder.systemTypeSpinner.setAdapter(systemTypeAdapter);
        holder.systemTypeSpinner.setSelection(lccExpendData.systemTypePos);
        holder.heatSystemSpinner.setAdapter(heatSystemAdapter);
        holder.heatSystemSpinner.setSelection(lccExpendData.heatingPos);
        holder.iduBlowerSpinner.setAdapter(iduAdapter);
        holder.venSpinner.setAdapter(venAdapter);
    }


    /**
     * Multiplies a per-unit power input by the cooling load when operationMode is 0 or 2, and by
     * the heating load otherwise, then rounds to four decimals. An empty load counts as 0, and
     * non-numeric text throws NumberFormatException. Example: mode 0, coolLoad "3" and piCapacity
     * 0.123456 give 0.370368, rounded to 0.3704; mode 1 with an empty heatLoad gives 0.
     */
    private double getCalculatedPI(LccExpendData lccExpendData, double piCapacity) {
        int mode = lccExpendData.operationMode;
        double iduTotalPI;
        double coolLoad = TextUtils.isEmpty(lccExpendData.coolLoad) ? 0 : Double.valueOf(lccExpendData.coolLoad);
        double heatLoad = TextUtils.isEmpty(lccExpendData.heatLoad) ? 0 : Double.valueOf(lccExpendData.heatLoad);
        switch (mode) {
            case 0: // 냉방만
            case 2:
                iduTotalPI = coolLoad * piCapacity;
                // Math.round(x * 10000) / 10000 keeps four decimal places, the same rounding the
                // TextWatchers apply.
                iduTotalPI = Math.round(iduTotalPI * 10000.0) / 10000.0;
                break;
            default:
                iduTotalPI = heatLoad * piCapacity;
                iduTotalPI = Math.round(iduTotalPI * 10000.0) / 10000.0;
                break;
        }
        return iduTotalPI;
    }

    /**
     * Estimates the indoor blower power input from the selected model. It counts how many units
     * cover the heating load, evaluates the IDU curve of the group's system code at the model's
     * iduFlow, and scales the result by that count. Without a selected model the count and the
     * flow stay 0, so the result is 0.
     */
    private double getACoilIduTotalPI(String name, LccExpendData lccExpendData) {
        // The heat load goes through LccUnit before being parsed, so it can be compared with the
        // model capacity scaled below.
        double heatLoad = Double.valueOf(LccUnit.heatLoadTokW(context, lccExpendData.heatLoad));

        double num = 0, iduFlow = 0;
        LccModelData lccModelData = lccExpendData.getSelectModel();
        if (lccModelData != null) {
            double heatCapicity = lccExpendData.getSelectModel().heatCapacity / 1000.0 / 3.412;
            iduFlow = lccExpendData.getSelectModel().iduFlow;
            // The count is the load over one unit's capacity rounded up, minus one when the total
            // exceeds the load by more than 30%, but never below 1. Example: load 10 and capacity
            // 4 give ceil(2.5) = 3, and 12 <= 13 keeps 3. Capacity 7 gives 2, but 14 > 13 drops it
            // to 1. Load 2 and capacity 10 give 1; 10 > 2.6 drops it to 0, which is raised back to
            // 1.
            num = Math.ceil(heatLoad / (heatCapicity));
            if ((num * heatCapicity) > heatLoad * 1.3) num -= 1; // 열부하 초과 30% 이상 시 한대 외 수량 처리.
            if (num == 0) num = 1;// 최소 수량 1개 처리.
        }

        double calculationValue;
        // Coefficients come from the database for the current systemTypeData code and the IDU
        // type; the lookup must return a row, because its fields are read without a check.
        LccCurveData lccCurveData = lccDBManager.getCurveData(lccExpendData.systemTypeData.systemCode, IDU);
        // ECM uses plrA + plrB*f + plrC*f^2 + plrD*f^3 in the flow f; any other name, PSC
        // included, uses iaA + iaB*f.
        if ("ECM".equals(name)) {
            calculationValue = lccCurveData.plrA + lccCurveData.plrB * iduFlow + lccCurveData.plrC * Math.pow(iduFlow, 2) + lccCurveData.plrD * Math.pow(iduFlow, 3);
        } else {
            calculationValue = lccCurveData.iaA + lccCurveData.iaB * iduFlow;
        }

        // Per-unit value times unit count, divided by 1000 and rounded to four decimals. Example:
        // a curve value of 250 with 3 units gives 750 / 1000 = 0.75.
        double totalPI = (calculationValue * num) / 1000;
        totalPI = Math.round(totalPI * 10000.0) / 10000.0;

        Log.d(TAG, "num: " + num);
        Log.d(TAG, "iduFlow : " + iduFlow);
        Log.d(TAG, "totalPI : " + totalPI);

        return totalPI;
    }

    /**
     * Reconfigures one form for newSystemData: it shows or hides rows, refills the blower,
     * ventilation and heating lists in place, and sets the matching LccExpendData selections and
     * power inputs. With reset true, dependent selections move to their first entries and the
     * values derived from them are recomputed. With reset false, the stored positions are applied
     * again.
     */
    private void refreshHeatSourceView(boolean reset, LccSystemData newSystemData,
                                       ViewHolder holder, LccExpendData lccExpendData,
                                       ArrayList<LccSystemData> iduDataList, SpinnerAdapter iduAdapter,
                                       ArrayList<LccSystemData> venDataList, SpinnerAdapter venAdapter,
                                       ArrayList<LccSystemData> heatingDataList, SpinnerAdapter heatSystemAdapter
    ) {
        ArrayList<LccSystemData> lccSystemDataList = lccExpendData.systemDataList;
        // Placeholder entries: "-" stands for no ventilation device and "N/A" for no indoor unit.
        // They are new objects on each call, so every check in this adapter matches them by name.
        LccSystemData venSystemData = new LccSystemData();
        venSystemData.systemName = "-";// 전열교환기 대상 기기 미존재 -
        LccSystemData iduSystemData = new LccSystemData();
        iduSystemData.systemName = "N/A";// 실내기 미존재 N/A
        iduSystemData.piCapacity = "-";
        // The blower and ventilation lists are always rebuilt. The heating list is cleared only by
        // the cases that refill it, so the other cases keep what createSpinnerView or an earlier
        // call put there.
        iduDataList.clear();
        venDataList.clear();

        String systemCode = newSystemData.systemCode;
        int mode = lccExpendData.operationMode;
        String systemType = newSystemData.systemType;
        // The model-name row is shown only for LG_ODU system types; a hidden row keeps its button
        // text.
        holder.modelNameView.setVisibility(LG_ODU.equals(systemType) ? View.VISIBLE : View.GONE);

        // a-coil
        String aCoil = "";
        // When group 0 is CASE_1_A_COIL and this group is not proposed, any ACOIL_BASE_LIST code
        // is laid out as CASE_1_A_COIL. aCoil keeps the real code, so the cooling and heating rows
        // can still differ. Example: SYSTEM_16 there shows the cooling EER row unless mode is 1,
        // but never the heating COP row.
        if (CASE_1_A_COIL.equals(((LccExpendData) getChild(0, 0)).systemTypeData.systemCode)
                && !lccExpendData.type.equals(context.getString(R.string.sp_step5_proposed))) {
            for (String baseCode : ACOIL_BASE_LIST) {
                if (baseCode.equals(newSystemData.systemCode)) {
                    aCoil = newSystemData.systemCode;
                    systemCode = CASE_1_A_COIL;
                    break;
                }
            }
        }

        // Cases that reset or read the blower selection need at least one blower entry, since
        // later steps read index 0 or iduPos of iduDataList.
        switch (systemCode) {
            case CASE_1_A_COIL:
                // 냉방
                if (CASE_7_8_HEATING_ONLY.equals(aCoil)) {
                    // A group whose real code is SYSTEM_21 shows neither efficiency row in this
                    // layout.
                    holder.coolEERView.setVisibility(View.GONE);
                    holder.heatCOPView.setVisibility(View.GONE);
                    // 난방
                } else if (CASE_5_6_SINGLE_SPLIT_INVERTER.equals(aCoil) || CASE_5_6_Single_SPLIT_CONSTANT.equals(aCoil)) {
                    // 냉동기
                    holder.coolEERView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
                    holder.heatCOPView.setVisibility(View.GONE);
                } else {
                    // 냉동기
                    holder.coolEERView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
                    holder.heatCOPView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
                }
                // 난방
                holder.heatSystemView.setVisibility(View.GONE);
                holder.heatSystemSpinner.setSelection(0);

                holder.efficiencyTitle.setText(R.string.sp_efficiency_coil);

                holder.iduBlowerTitle.setText(R.string.sp_idu_blower);
                // 전열교환 장치
                venDataList.add(venSystemData);

                // On reset the blower goes to its first IDU_A_COIL entry and ventilation to the
                // "-" placeholder, which is always the first entry of venDataList.
                if (reset) {
                    lccExpendData.iduPos = 0;
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }
                heatingDataList.clear();
                // heatingData ends as the last HEATING entry whose name contains "Gas Furnace".
                // With none, heatingDataList stays empty and heatingData keeps its old value.
                for (LccSystemData lccSystemData : lccSystemDataList) {
                    if (lccSystemData.systemType.equals(HEATING) && lccSystemData.systemName.contains("Gas Furnace")) {
                        heatingDataList.add(lccSystemData);
                        lccExpendData.heatingData = lccSystemData;
                    }
                    // Here the blower list holds only IDU_A_COIL entries, with no N/A placeholder.
                    if (lccSystemData.systemType.equals(IDU_A_COIL)) {
                        iduDataList.add(lccSystemData);
                    }
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }

                // The lists were changed in place, so the adapters are notified before the
                // selections are applied.
                heatSystemAdapter.notifyDataSetChanged();
                iduAdapter.notifyDataSetChanged();
                venAdapter.notifyDataSetChanged();

                holder.iduBlowerSpinner.setSelection(lccExpendData.iduPos);
                holder.venSpinner.setSelection(lccExpendData.venPos);
                // sp_idu_type disabeld and pi color change.
                holder.totalPIEdit.setEnabled(false);
                holder.totalPIEdit.setText("-");
                // Only the second pass recomputes, because the listener stores the new
                // systemTypeData, whose curve the calculation reads, between the two passes. The
                // "-" in the field keeps the watcher from overwriting the result, and iduDataList
                // must have an entry at iduPos.
                if (!reset) {
                    double iduTotalPI = getACoilIduTotalPI(iduDataList.get(lccExpendData.iduPos).systemName, lccExpendData);
                    lccExpendData.iduTotalPI = iduTotalPI;
                }
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.color_gray));

                // The ventilation field follows venData, which on reset is the placeholder set
                // above.
                if ("-".equals(lccExpendData.venData.systemName)) {
                    holder.venTotalPIEdit.setEnabled(false);
                    holder.venTotalPIEdit.setText("-");
                    holder.venTotalPIEditGroup.setBackgroundColor(context.getColor(R.color.color_gray));
                } else {
                    holder.venTotalPIEdit.setEnabled(true);
                    holder.venTotalPIEdit.setText(String.valueOf(lccExpendData.venTotalPI));
                    holder.venTotalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));
                }
                holder.efficiencyView.setVisibility(View.VISIBLE);

                holder.efficiencyImg.setVisibility(View.VISIBLE);
                break;
            // These systems share one layout: cooling EER unless mode is 1, heating COP unless
            // mode is 0, and no heating or efficiency row.
            case CASE_2_LG_MULTI_V_5:
            case CASE_2_LG_Multi_V_PRO:
            case CASE_2_LG_Multi_V_TROPICAL:
            case CASE_2_LG_MULTI_V_WATER:
            case CASE_2_LG_MULTI_V_S:
            case CASE_2_LG_MULTI:
            case CASE_2_LG_SINGLE:
            case CASE_4_VRF_WATER_COOLED:
                // 냉동기
                holder.coolEERView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);

                holder.heatCOPView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);

                holder.efficiencyTitle.setText(R.string.sp_efficiency);

                // A cooling-only group shows "-" in a locked COP field; HeatCOPTextWatcherListener
                // ignores "-", so heatingCOP keeps its number.
                if (lccExpendData.isCoolingOnly()) {
                    holder.heatCOPEdit.setText("-");
                    holder.heatCOPEdit.setEnabled(false);
                } else {
                    holder.heatCOPEdit.setText(String.valueOf(lccExpendData.getHeatingCOP()));
                    holder.heatCOPEdit.setEnabled(true);
                }
                // 난방
                holder.heatSystemView.setVisibility(View.GONE);
                holder.heatSystemSpinner.setSelection(0);
                // 실내기 송풍기 side
                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));

                // 전열교환 장치
                venDataList.add(venSystemData);
                if (reset) {
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }
                for (LccSystemData lccSystemData : lccSystemDataList) {
                    // Blower choices are the IDU entries whose names do not contain "FCU".
                    if (lccSystemData.systemType.equals(IDU) && !lccSystemData.systemName.contains("FCU")) {
                        iduDataList.add(lccSystemData);
                    }
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }

                // Applies the blower and ventilation selections and power inputs; with reset it
                // takes the first blower entry and recomputes from the loads.
                updateIduVentilation(reset, holder, lccExpendData, iduDataList, iduAdapter, venAdapter);
                holder.efficiencyView.setVisibility(View.GONE);
                holder.efficiencyImg.setVisibility(View.GONE);
                break;
            case CASE_3_LG_ISC:
                // 냉동기
                holder.coolEERView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);

                holder.heatCOPView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);

                holder.efficiencyTitle.setText(R.string.sp_efficiency);

                // 난방
                holder.heatSystemView.setVisibility(View.GONE);
                holder.heatSystemSpinner.setSelection(0);

                // Only IDU entries named exactly as in this array are offered, in systemDataList
                // order.
                String[] iduISCList = {"AHU", "FCU_Cassette", "FCU_Ducted"};
                // 실내기 송풍기 side
                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));
                // 전열교환 장치
                venDataList.add(venSystemData);
                if (reset) {
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }
                for (LccSystemData lccSystemData : lccSystemDataList) {
                    if (lccSystemData.systemType.equals(IDU)) {
                        for (int i = 0; i < iduISCList.length; i++) {
                            if (iduISCList[i].equals(lccSystemData.systemName)) {
                                iduDataList.add(lccSystemData);
                            }
                        }
                    }
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }

                updateIduVentilation(reset, holder, lccExpendData, iduDataList, iduAdapter, venAdapter);
                holder.efficiencyView.setVisibility(View.GONE);
                holder.efficiencyImg.setVisibility(View.GONE);
                break;
            // These systems also show the heating row unless mode is 0, listing HEATING entries
            // whose names lack "Gas Furnace". The selected heating item then decides, in
            // updateHeatingSystem, whether the COP row or the efficiency row is shown.
            case CASE_5_6_VRF_AIR_COOLED:
            case CASE_5_6_VRF_MINI:
            case CASE_5_6_MULTI_SPLIT:
            case CASE_5_6_SINGLE_SPLIT_INVERTER:
            case CASE_5_6_Single_SPLIT_CONSTANT:
                // 냉동기
                holder.coolEERView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);

                holder.heatCOPView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);

                holder.efficiencyTitle.setText(R.string.sp_efficiency);
                // 난방
                holder.heatSystemView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);

                // 실내기 송풍기 side
                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));

                heatingDataList.clear();
                // 전열교환 장치
                venDataList.add(venSystemData);
                if (reset) {
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }
                for (LccSystemData lccSystemData : lccSystemDataList) {
                    if (lccSystemData.systemType.equals(HEATING) && !lccSystemData.systemName.contains("Gas Furnace")) {
                        heatingDataList.add(lccSystemData);
                    }
                    if (lccSystemData.systemType.equals(IDU) && !lccSystemData.systemName.contains("FCU")) {
                        iduDataList.add(lccSystemData);
                    }
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }

                // 공기대기 열펌프
                holder.heatSystemSpinner.setSelection(lccExpendData.heatingPos);

                heatSystemAdapter.notifyDataSetChanged();
                updateIduVentilation(reset, holder, lccExpendData, iduDataList, iduAdapter, venAdapter);
                // The heating item is read back from the spinner's adapter at heatingPos.
                // heatingPos is kept across system changes here, so it must index the refilled
                // heating list.
                updateHeatingSystem((LccSystemData) holder.heatSystemSpinner.getItemAtPosition(lccExpendData.heatingPos), lccExpendData, holder, iduDataList, iduAdapter);

                break;
            // Single-package types have no indoor blower choice: the list holds only the N/A
            // placeholder, and iduTotalPI comes from NA_PI_CAPACITY and the load.
            case CASE_9_SINGLE_PACKAGE_HP:
            case CASE_10_SINGLE_PACKAGE_CO:
                // 냉동기
                holder.coolEERView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
                // 난방
                holder.heatSystemView.setVisibility(View.GONE);
                holder.heatSystemSpinner.setSelection(0);

                holder.efficiencyTitle.setText(R.string.sp_efficiency);

                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));

                // Only SYSTEM_08 hides the COP row; SYSTEM_09 shows it whatever the mode.
                if (systemCode.equals(CASE_10_SINGLE_PACKAGE_CO)) {
                    holder.heatCOPView.setVisibility(View.GONE);
                } else {
                    holder.heatCOPView.setVisibility(View.VISIBLE);
                }
                // 실내기 도입 처리.
                iduDataList.add(iduSystemData);

                lccExpendData.iduData = iduDataList.get(0);
                lccExpendData.iduPos = 0;

                // Example: mode 0 and coolLoad "100" give 100 * 0.028375 = 2.8375. With reset,
                // updateIduVentilation then sets iduTotalPI from the placeholder's "-" capacity,
                // which is 0, and the reset=false pass computes this value again.
                lccExpendData.iduTotalPI = getCalculatedPI(lccExpendData, NA_PI_CAPACITY);

                // 전열교환 장치
                venDataList.add(venSystemData);
                if (reset) {
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }
                for (LccSystemData lccSystemData : lccSystemDataList) {
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }
                updateIduVentilation(reset, holder, lccExpendData, iduDataList, iduAdapter, venAdapter);
                holder.efficiencyView.setVisibility(View.GONE);
                break;
            // Roof-top units always show the heating row and list HEATING entries without "Gas
            // Furnace". Like single packages, they use the N/A blower placeholder with
            // NA_PI_CAPACITY.
            case CASE_11_12_ROOF_TOP:
                // 냉동기
                holder.coolEERView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
                // 난방
                holder.heatCOPView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
                holder.efficiencyTitle.setText(R.string.sp_efficiency);
                // 공기대기 열펌프
                holder.heatSystemView.setVisibility(View.VISIBLE);
                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));

                heatingDataList.clear();
                // 전열교환 장치
                venDataList.add(venSystemData);
                if (reset) {
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }

                for (LccSystemData lccSystemData : lccSystemDataList) {
                    if (lccSystemData.systemType.equals(HEATING) && !lccSystemData.systemName.contains("Gas Furnace")) {
                        heatingDataList.add(lccSystemData);
                    }
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }
                // 실내기 도입 처리.
                iduDataList.add(iduSystemData);
                lccExpendData.iduData = iduDataList.get(0);
                lccExpendData.iduPos = 0;
                lccExpendData.iduTotalPI = getCalculatedPI(lccExpendData, NA_PI_CAPACITY);

                // On reset the first heating entry is selected and its eff copied into the
                // efficiency field; heatingDataList must not be empty.
                if (reset) {
                    lccExpendData.heatingData = heatingDataList.get(0);
                    lccExpendData.heatingPos = 0;
                    holder.efficiencyEdit.setText(heatingDataList.get(0).eff);
                }

                holder.heatSystemSpinner.setSelection(lccExpendData.heatingPos);
                heatSystemAdapter.notifyDataSetChanged();
                // For this code updateHeatingSystem only switches between the COP and efficiency
                // rows, and only when mode is not 0.
                updateHeatingSystem((LccSystemData) holder.heatSystemSpinner.getItemAtPosition(lccExpendData.heatingPos), lccExpendData, holder, iduDataList, iduAdapter);
                updateIduVentilation(reset, holder, lccExpendData, iduDataList, iduAdapter, venAdapter);
                break;
            // Chillers always show the cooling EER and heating rows and never the COP row. Heating
            // choices exclude names containing "Gas Furnace" or "Heat Pump", and blowers are the
            // three IDU entries named below.
            case CASE_13_AIR_COOLED_CHILLER:
            case CASE_13_WATER_COOLED_CHILLER:
                // 냉동기
                holder.coolEERView.setVisibility(View.VISIBLE);
                holder.heatCOPView.setVisibility(View.GONE);

                // 난방
                holder.heatSystemView.setVisibility(View.VISIBLE);
                holder.efficiencyTitle.setText(R.string.sp_efficiency);

                String[] iduChillerList = {"AHU", "FCU_Cassette", "FCU_Ducted"};
                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));

                heatingDataList.clear();
                // 전열교환 장치
                venDataList.add(venSystemData);
                if (reset) {
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }
                for (LccSystemData lccSystemData : lccSystemDataList) {
                    if (lccSystemData.systemType.equals(IDU)) {
                        for (int i = 0; i < iduChillerList.length; i++) {
                            if (iduChillerList[i].equals(lccSystemData.systemName)) {
                                iduDataList.add(lccSystemData);
                            }
                        }
                    }
                    if (lccSystemData.systemType.equals(HEATING) && !lccSystemData.systemName.contains("Gas Furnace") && !lccSystemData.systemName.contains("Heat Pump")) {
                        heatingDataList.add(lccSystemData);
                    }
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }

                if (reset) {
                    lccExpendData.heatingData = heatingDataList.get(0);
                    lccExpendData.heatingPos = 0;

                    holder.efficiencyEdit.setText(heatingDataList.get(0).eff);
                }
                holder.heatSystemSpinner.setSelection(lccExpendData.heatingPos);
                heatSystemAdapter.notifyDataSetChanged();
                holder.efficiencyView.setVisibility(View.VISIBLE);
                holder.efficiencyImg.setVisibility(View.GONE);
                updateIduVentilation(reset, holder, lccExpendData, iduDataList, iduAdapter, venAdapter);
                break;
            // Heating-only systems show the heating row alone, and the blower choices depend on
            // the selected heating item.
            case CASE_7_8_HEATING_ONLY:
                // 난방
                holder.heatSystemView.setVisibility(View.VISIBLE);
                holder.coolEERView.setVisibility(View.GONE);
                holder.heatCOPView.setVisibility(View.GONE);
                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));

                heatingDataList.clear();
                // 전열교환 장치
                venDataList.add(venSystemData);
                if (reset) {
                    lccExpendData.venData = venSystemData;
                    lccExpendData.venPos = 0;
                }
                for (LccSystemData lccSystemData : lccSystemDataList) {
                    if (lccSystemData.systemType.equals(HEATING) && !lccSystemData.systemName.contains("Gas Furnace") && !lccSystemData.systemName.contains("Heat Pump")) {
                        heatingDataList.add(lccSystemData);
                    }
                    if (lccSystemData.systemType.equals(VENTILATION)) {
                        venDataList.add(lccSystemData);
                    }
                }

                if (reset) {
                    lccExpendData.heatingPos = 0;
                }
                holder.heatSystemSpinner.setSelection(lccExpendData.heatingPos);
                heatSystemAdapter.notifyDataSetChanged();
                // Read from the spinner after notifyDataSetChanged, so it is the item at
                // heatingPos of the refilled list.
                LccSystemData heatSystemData = (LccSystemData) holder.heatSystemSpinner.getItemAtPosition(lccExpendData.heatingPos);

                // v-ahu, fcu_c, fcu_d, Radiator
                String[] iduHeatingOnlyList = {"V_AHU", "FCU_Cassette", "FCU_Ducted", "Radiator"};
                // 보일러인 경우 v-ahu, fcu_c, fcu_d, Radiator 선택활성화 처리
                if (heatSystemData.systemName.contains("Boiler")) {
                    // A heating item whose name contains "Boiler" offers the four listed IDU
                    // entries, matched by exact name. Any other item gets only the N/A
                    // placeholder, which locks the power input field.
                    for (LccSystemData lccSystemData : lccSystemDataList) {
                        if (lccSystemData.systemType.equals(IDU)) {
                            for (int i = 0; i < iduHeatingOnlyList.length; i++) {
                                if (iduHeatingOnlyList[i].equals(lccSystemData.systemName)) {
                                    iduDataList.add(lccSystemData);
                                }
                            }
                        }
                    }
                } else {
                    // 실내기 도입 처리.
                    iduDataList.add(iduSystemData);
                    lccExpendData.iduData = iduDataList.get(0);
                    lccExpendData.iduPos = 0;
                }

                // On reset heatingPos is already 0 from above, so the item that chose the blower
                // list is this same first entry.
                if (reset) {
                    lccExpendData.heatingData = heatingDataList.get(0);
                    lccExpendData.heatingPos = 0;
                    holder.efficiencyEdit.setText(heatingDataList.get(0).eff);
                }
                updateIduVentilation(reset, holder, lccExpendData, iduDataList, iduAdapter, venAdapter);
                holder.efficiencyView.setVisibility(View.VISIBLE);

                holder.efficiencyImg.setVisibility(View.GONE);
                break;
            // Codes not listed above only show the heating row and reset titles and field state.
            // The other rows keep their previous state, and the blower and ventilation lists stay
            // as emptied at the start.
            default:
                // 난방
                holder.heatSystemView.setVisibility(View.VISIBLE);
                holder.efficiencyTitle.setText(R.string.sp_efficiency);
                holder.iduBlowerTitle.setText(R.string.sp_air_side);
                holder.totalPIEdit.setEnabled(true);
                holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));

                holder.efficiencyImg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Applies the stored blower and ventilation selections to the spinners and their power input
     * fields, then refreshes both adapters. On reset iduDataList must not be empty, and venData
     * must always be set.
     */
    private void updateIduVentilation(boolean reset, ViewHolder holder, LccExpendData lccExpendData,
                                      ArrayList<LccSystemData> iduDataList, SpinnerAdapter iduAdapter,
                                      SpinnerAdapter venAdapter) {
        if (reset) {
            lccExpendData.iduPos = 0;
            // iduData is set before the spinner reports the same position, so the blower listener,
            // after its first report, sees an unchanged name and keeps this value.
            lccExpendData.iduData = iduDataList.get(0);

            LccSystemData iduData = iduDataList.get(0);
            double piCapacity = "-".equals(iduData.piCapacity) ? 0 : Double.valueOf(iduData.piCapacity);
            String coolLoad = TextUtils.isEmpty(lccExpendData.coolLoad) ? "0" : lccExpendData.coolLoad;
            String heatLoad = TextUtils.isEmpty(lccExpendData.heatLoad) ? "0" : lccExpendData.heatLoad;
            // Both loads are summed whatever operationMode is, and the result is not rounded;
            // empty loads and a "-" capacity count as 0. Example: coolLoad "10", heatLoad "" and
            // piCapacity "0.05" give 0.5.
            double iduTotalPI = (Double.valueOf(coolLoad) + Double.valueOf(heatLoad)) * piCapacity;

            lccExpendData.iduTotalPI = iduTotalPI;
            holder.totalPIEdit.setText(String.valueOf(iduTotalPI));
        }
        // Shown again even without reset; for an N/A blower the text is replaced by "-" below,
        // which the watcher ignores.
        holder.totalPIEdit.setText(String.valueOf(lccExpendData.iduTotalPI));
        holder.iduBlowerSpinner.setSelection(lccExpendData.iduPos);
        holder.venSpinner.setSelection(lccExpendData.venPos);
        LccSystemData venSystemData = lccExpendData.venData;

        if ("-".equals(venSystemData.systemName)) {
            holder.venTotalPIEdit.setEnabled(false);
            holder.venTotalPIEdit.setText("-");
            holder.venTotalPIEditGroup.setBackgroundColor(context.getColor(R.color.color_gray));
        } else {
            holder.venTotalPIEdit.setEnabled(true);
            holder.venTotalPIEdit.setText(String.valueOf(lccExpendData.venTotalPI));
            holder.venTotalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));
        }

        // iduData가 N/A인 경우 실내기 비활성화.
        LccSystemData iduData = lccExpendData.iduData;
        if ("N/A".equals(iduData.systemName)) {
            holder.totalPIEdit.setEnabled(false);
            holder.totalPIEdit.setText("-");
            holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.color_gray));
        } else {
            holder.totalPIEdit.setEnabled(true);
            holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));
        }

        // Notified last; the selections above refer to positions in the lists the caller has
        // already refilled.
        iduAdapter.notifyDataSetChanged();
        venAdapter.notifyDataSetChanged();
    }

    /**
     * Adjusts the form for a heating item. It switches on systemTypeData.systemCode as stored,
     * without the CASE_1_A_COIL remapping of refreshHeatSourceView, and does nothing for codes
     * other than the CASE_5_6 ones, CASE_11_12_ROOF_TOP and CASE_7_8_HEATING_ONLY.
     */
    private void updateHeatingSystem(LccSystemData heatSystem, LccExpendData lccExpendData,
                                     ViewHolder holder, ArrayList<LccSystemData> iduDataList, SpinnerAdapter iduAdapter) {
        String systemCode = lccExpendData.systemTypeData.systemCode;
        switch (systemCode) {
            case CASE_5_6_VRF_AIR_COOLED:
            case CASE_5_6_VRF_MINI:
            case CASE_5_6_MULTI_SPLIT:
            case CASE_5_6_SINGLE_SPLIT_INVERTER:
            case CASE_5_6_Single_SPLIT_CONSTANT:
            case CASE_11_12_ROOF_TOP:
                // With mode 0 nothing changes. Otherwise an item named exactly "Heat Pump" shows
                // the COP row and hides efficiency; any other item shows efficiency without its
                // reference image.
                if (lccExpendData.operationMode != 0) {
                    if (heatSystem.systemName.equals("Heat Pump")) {
                        holder.heatCOPView.setVisibility(View.VISIBLE);
                        holder.efficiencyView.setVisibility(View.GONE);
                    } else {
                        holder.heatCOPView.setVisibility(View.GONE);
                        holder.efficiencyView.setVisibility(View.VISIBLE);

                        holder.efficiencyImg.setVisibility(View.GONE);
                    }
                }
                break;
            case CASE_7_8_HEATING_ONLY:
                // v-ahu, fcu_c, fcu_d, Radiator
                String[] iduHeatingOnlyList = {"V_AHU", "FCU_Cassette", "FCU_Ducted", "Radiator"};
                //  v-ahu, fcu_c, fcu_d, Radiator 선택활성화 처리
                LccSystemData iduData;
                // Heating-only types rebuild the IDU list on each heating selection and move the
                // blower back to its first entry when the heating item changes. iduTotalPI is
                // redisplayed, not recalculated.
                iduDataList.clear();
                // Same Boiler rule as in refreshHeatSourceView, applied to
                // lccExpendData.systemDataList.
                if (heatSystem.systemName.contains("Boiler")) {
                    for (LccSystemData lccSystemData : lccExpendData.systemDataList) {
                        if (lccSystemData.systemType.equals(IDU)) {
                            for (int i = 0; i < iduHeatingOnlyList.length; i++) {
                                if (iduHeatingOnlyList[i].equals(lccSystemData.systemName)) {
                                    iduDataList.add(lccSystemData);
                                }
                            }
                        }
                    }
                } else {
                    iduData = new LccSystemData();
                    iduData.systemName = "N/A";
                    iduData.piCapacity = "-";
                    iduDataList.add(iduData);
                }

                // A re-bind that selects the same heating item keeps the chosen unit, which its
                // iduTotalPI belongs to.
                if (lccExpendData.heatingData == null || !lccExpendData.heatingData.systemName.equals(heatSystem.systemName)
                        || lccExpendData.iduPos >= iduDataList.size()) {
                    lccExpendData.iduPos = 0;
                }
                // For a Boiler item, systemDataList must hold at least one of the four named IDU
                // entries; otherwise the list is empty and this get throws.
                lccExpendData.iduData = iduDataList.get(lccExpendData.iduPos);
                // Shown before the N/A check so that a real blower displays the stored number; for
                // N/A it is replaced by "-" right below.
                holder.totalPIEdit.setText(String.valueOf(lccExpendData.iduTotalPI));
                holder.iduBlowerSpinner.setSelection(lccExpendData.iduPos);
                if ("N/A".equals(lccExpendData.iduData.systemName)) {
                    holder.totalPIEdit.setEnabled(false);
                    holder.totalPIEdit.setText("-");
                    holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.color_gray));
                } else {
                    holder.totalPIEdit.setEnabled(true);
                    holder.totalPIEditGroup.setBackgroundColor(context.getColor(R.color.line_color));
                }
                iduAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Each group has exactly one child, the form built by getChildView.
     */
    @Override
    public int getChildrenCount(int listPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    /**
     * Headers reuse convertView, unlike children, since a header only gets its title and expand
     * icon set.
     */
    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_header, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.btn_expand_toggle);
        // Expanded groups show the close icon and collapsed ones the open icon.
        imageView.setImageResource(isExpanded ? R.drawable.dropdown_close : R.drawable.dropdown_open);
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.header_title);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    /**
     * Ids are positions, not identities of items, so the list cannot use them to match views
     * across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * ArrayAdapter over a list shared with createSpinnerView. The base adapter keeps that same
     * list object, so in-place edits show after notifyDataSetChanged. Both the closed spinner and
     * its dropdown rows are restyled by setCentered.
     */
    class SpinnerAdapter extends ArrayAdapter<LccSystemData> {
        private List<LccSystemData> dataList;

        public SpinnerAdapter(Context context, int resource, ArrayList<LccSystemData> dataList) {
            super(context, resource, dataList);
            this.dataList = dataList;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return setCentered(super.getView(position, convertView, parent), position);
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return setCentered(super.getDropDownView(position, convertView, parent), position);
        }

        /**
         * Relies on the row layout containing a TextView with id android.R.id.text1, as the
         * platform simple_spinner layouts do. The label becomes systemName, and the size is read
         * in pixels from the dimension resource and applied as COMPLEX_UNIT_PX so it is not scaled
         * a second time.
         */
        private View setCentered(View view, int position) {
            TextView txtView = (TextView) view.findViewById(android.R.id.text1);
            txtView.setGravity(Gravity.CENTER);
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.spinner_text_size));
            txtView.setTextColor(context.getResources().getColor(R.color.default_text_color));
            txtView.setText(dataList.get(position).systemName);
            return view;
        }
    }

    /**
     * Writes edits of the cooling EER field into the LccExpendData of the group at position; text
     * set by code passes through here as well.
     */
    public class CoolEERTextWatcherListener implements TextWatcher {
        public int position;
        private String value;

        private CoolEERTextWatcherListener(int listPosition) {
            this.position = listPosition;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            value = editable.toString();
            Log.d(TAG, "position : " + position);
            Log.d(TAG, "value : " + value);
            setValue();
        }

        /**
         * Empty text and "-" are skipped, so a cleared or locked field leaves the stored value as
         * it was. Other text is parsed and rounded to four decimals, so "3.14159" becomes 3.1416.
         * Partial input such as "." throws NumberFormatException, which is logged and also leaves
         * the value unchanged.
         */
        private void setValue() {
            if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                // The group is found through its title, the same way getChild finds it.
                LccExpendData lccExpendData = expandableListDetail.get(expandableListTitle.get(position));

                try {
                    double coolEER = Math.round(Double.valueOf(value) * 10000.0) / 10000.0;
                    lccExpendData.coolEER = coolEER;
                } catch (NumberFormatException e) {
                    Log.d(TAG, "incomplete value : " + value);
                }

            }
        }
    }

    /**
     * Same scheme as CoolEERTextWatcherListener, writing heatingCOP.
     */
    public class HeatCOPTextWatcherListener implements TextWatcher {
        public int position;
        private String value;

        private HeatCOPTextWatcherListener(int listPosition) {
            this.position = listPosition;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            value = editable.toString();
            Log.d(TAG, "HeatCOP position : " + position);
            Log.d(TAG, "HeatCOP value : " + value);
            setValue();
        }

        /**
         * A locked cooling-only COP field shows "-", which this check skips, so heatingCOP keeps
         * its last number.
         */
        private void setValue() {
            if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                LccExpendData lccExpendData = expandableListDetail.get(expandableListTitle.get(position));

                try {
                    double heatCOP = Math.round(Double.valueOf(value) * 10000.0) / 10000.0;
                    lccExpendData.heatingCOP = heatCOP;
                } catch (NumberFormatException e) {
                    Log.d(TAG, "incomplete value : " + value);
                }

            }
        }
    }


    /**
     * Same scheme for efficiency. It also receives the eff text that the heating listener and
     * refreshHeatSourceView copy into the field, and the "80" set for CASE_1_A_COIL.
     */
    public class EffTextWatcherListener implements TextWatcher {
        public int position;
        private String value;

        private EffTextWatcherListener(int pstn) {
            this.position = pstn;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            value = editable.toString();
            Log.d(TAG, "Eff position : " + position);
            Log.d(TAG, "Eff value : " + value);
            setValue();
        }

        private void setValue() {
            if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                LccExpendData lccExpendData = expandableListDetail.get(expandableListTitle.get(position));
                try {
                    double efficiency = Math.round(Double.valueOf(value) * 10000.0) / 10000.0;

                    lccExpendData.efficiency = efficiency;
                } catch (NumberFormatException e) {
                    Log.d(TAG, "incomplete value : " + value);
                }
            }
        }
    }

    /**
     * Same scheme for iduTotalPI. Computed values shown in the field come back through here
     * rounded, so an unrounded 0.123456 from updateIduVentilation is stored as 0.1235. The "-"
     * shown for N/A blowers and in CASE_1_A_COIL forms is skipped, so those stored values stay.
     */
    public class IduTextWatcherListener implements TextWatcher {
        public int position;
        private String value;

        private IduTextWatcherListener(int pstn) {
            this.position = pstn;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            value = editable.toString();
            Log.d(TAG, "IDU position : " + position);
            Log.d(TAG, "IDU value : " + value);
            setValue();
        }

        private void setValue() {
            if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                LccExpendData lccExpendData = expandableListDetail.get(expandableListTitle.get(position));
                try {
                    double iduTotalPI = Math.round(Double.valueOf(value) * 10000.0) / 10000.0;

                    lccExpendData.iduTotalPI = iduTotalPI;
                } catch (NumberFormatException e) {
                    Log.d(TAG, "incomplete value : " + value);
                }
            }
        }
    }

    /**
     * Same scheme for venTotalPI; the "-" shown when no ventilation device is chosen is skipped,
     * leaving venTotalPI as it was.
     */
    public class VenPITextWatcherListener implements TextWatcher {
        public int position;
        private String value;

        private VenPITextWatcherListener(int pstn) {
            this.position = pstn;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            value = editable.toString();
            Log.d(TAG, "Ventilation position : " + position);
            Log.d(TAG, "Ventilation value : " + value);
            setValue();
        }

        private void setValue() {
            if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                LccExpendData lccExpendData = expandableListDetail.get(expandableListTitle.get(position));

                try {
                    double venTotalPI = Math.round(Double.valueOf(value) * 10000.0) / 10000.0;
                    lccExpendData.venTotalPI = venTotalPI;
                } catch (NumberFormatException e) {
                    Log.d(TAG, "incomplete value : " + value);
                }
            }
        }
    }

    /**
     * Callback to the adapter's owner, invoked from the system-type listener when a group switches
     * to a different system type whose code is CASE_1_A_COIL.
     */
    public interface ACoilListener {
        void setACoilSystem();
    }
}
