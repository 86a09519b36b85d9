/*
 * Builds the cost-entry panels for four heating systems (types 0 to 3). Each panel has material,
 * install, maintenance and incentive rows, prefilled from Config keys. AwhpSystemCompareView's
 * listener, reached through getSystemChangeListener, shows or hides a panel and records whether
 * that system is selected. getInitialAndMaterialCost then reads every field into AwhpSystemData
 * entries and writes the parsed values back to the same Config keys. initView must run first,
 * because setRefreshUnit and getInitialAndMaterialCost dereference the views it looks up.
 */
package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpSystemData;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;

import java.util.ArrayList;

/**
 * The system type numbers 0 gas, 1 oil, 2 electric and 3 pellet are shared by the listener switch
 * and the entries built in getInitialAndMaterialCost, so the two must change together.
 */
public class AwhpSelectPricesView {
    /**
     * Outer panel for each system, whose visibility follows that system's checkbox through the
     * listener.
     */
    private View mPriceGasView;
    private View mPriceOilView;
    private View mPriceElectricView;
    private View mPricePelletView;
    /**
     * Row containers, each holding a common_title, a common_edit2 and a common_unit child. Suffix
     * 01 is material, 02 install, 03 maintenance and 04 incentive.
     */
    private View mCommonLG;
    private View mCommonGas01;
    private View mCommonGas02;
    private View mCommonGas03;
    private View mCommonGas04;
    private View mCommonOil01;
    private View mCommonOil02;
    private View mCommonOil03;
    private View mCommonOil04;
    private View mCommonElectric01;
    private View mCommonElectric02;
    private View mCommonElectric03;
    private View mCommonElectric04;
    private View mCommonPellet01;
    private View mCommonPellet02;
    private View mCommonPellet03;
    private View mCommonPellet04;
    /**
     * Input fields found inside the row containers. Their text is what getInitialAndMaterialCost
     * parses and persists.
     */
    private EditText mEditMaterialGas;
    private EditText mEditInstallGas;
    private EditText mEditMaintainGas;
    private EditText mEditIncentiveGas;
    private EditText mEditMaterialOil;
    private EditText mEditInstallOil;
    private EditText mEditMaintainOil;
    private EditText mEditIncentiveOil;
    private EditText mEditMaterialElectric;
    private EditText mEditInstallElectric;
    private EditText mEditMaintainElectric;
    private EditText mEditIncentiveElectric;
    private EditText mEditMaterialPellet;
    private EditText mEditInstallPellet;
    private EditText mEditMaintainPellet;
    private EditText mEditIncentivePellet;

    private Context mContext;

    /**
     * The same list object is cleared and refilled on every getInitialAndMaterialCost call. A
     * caller holding an earlier result will see it replaced in place.
     */
    private ArrayList<AwhpSystemData> mAwhpSystemDataList = new ArrayList<>();

    /**
     * Selection flags start false and are changed only by the listener. A system whose checkbox
     * never fires a change is reported as unselected.
     */
    private boolean mCheckedGas;
    private boolean mCheckedOil;
    private boolean mCheckedElectric;
    private boolean mCheckedPellet;

    private static final String TAG = "AwhpSelectPricesView";

    /**
     * AwhpSelectPricesView
     *
     * @param context        Context
     */
    public AwhpSelectPricesView(Context context) {
        this.mContext = context;
    }

    public AwhpSystemCompareView.SystemChangeListener getSystemChangeListener() {
        return mSystemChangeListener;
    }

    /**
     * Routes a checkbox change from the comparison view to the matching price panel and selection
     * flag.
     */
    private AwhpSystemCompareView.SystemChangeListener mSystemChangeListener = new AwhpSystemCompareView.SystemChangeListener() {
        @Override
        public void onSystemChange(int type, boolean isChecked) {
            // Type values outside 0 to 3 match no case and are ignored, leaving every panel and
            // flag unchanged.
            switch (type) {
                case 0:
                    Util.showVisible(mPriceGasView, isChecked);
                    mCheckedGas = isChecked;
                    break;
                case 1:
                    Util.showVisible(mPriceOilView, isChecked);
                    mCheckedOil = isChecked;
                    break;
                case 2:
                    Util.showVisible(mPriceElectricView, isChecked);
                    mCheckedElectric = isChecked;
                    break;
                case 3:
                    Util.showVisible(mPricePelletView, isChecked);
                    mCheckedPellet = isChecked;
                    break;
            }
        }
    };

    /**
     * Initializing select prices layout (gas : oil : electric : pellet)
     *
     * @param rootView root view
     */
    public void initView(View rootView) {
        // Each row follows the same steps: look up the container, set its title, find its edit
        // field, load the saved string from the system-specific Config key, then pass the field to
        // Util.checkEmptyValue.
        mPriceGasView = rootView.findViewById(R.id.select_price_gas);
        mCommonGas01 = rootView.findViewById(R.id.price_gas_01);
        ((TextView) mCommonGas01.findViewById(R.id.common_title)).setText(R.string.system_material);
        mEditMaterialGas = mCommonGas01.findViewById(R.id.common_edit2);
        // The key read here is the same one getInitialAndMaterialCost writes. A value saved as 100
        // is stored as "100.0" by String.valueOf and shows that way on the next load.
        mEditMaterialGas.setText(Config.get("MATERIAL_COST_GAS", mContext));
        Util.checkEmptyValue(mEditMaterialGas);

        mCommonGas02 = rootView.findViewById(R.id.price_gas_02);
        ((TextView) mCommonGas02.findViewById(R.id.common_title)).setText(R.string.system_install);
        mEditInstallGas = mCommonGas02.findViewById(R.id.common_edit2);
        mEditInstallGas.setText(Config.get("INSTALL_COST_GAS", mContext));
        Util.checkEmptyValue(mEditInstallGas);

        mCommonGas03 = rootView.findViewById(R.id.price_gas_03);
        ((TextView) mCommonGas03.findViewById(R.id.common_title)).setText(R.string.system_maintenance);
        mEditMaintainGas = mCommonGas03.findViewById(R.id.common_edit2);
        mEditMaintainGas.setText(Config.get("MAINTAIN_COST_GAS", mContext));
        Util.checkEmptyValue(mEditMaintainGas);

        mCommonGas04 = rootView.findViewById(R.id.price_gas_04);
        ((TextView) mCommonGas04.findViewById(R.id.common_title)).setText(R.string.system_incentive);
        mEditIncentiveGas = mCommonGas04.findViewById(R.id.common_edit2);
        mEditIncentiveGas.setText(Config.get("INCENTIVE_COST_GAS", mContext));
        Util.checkEmptyValue(mEditIncentiveGas);

        // Oil rows use the same layout as the gas rows, under their own _OIL keys.
        mPriceOilView = rootView.findViewById(R.id.select_price_oil);
        mCommonOil01 = rootView.findViewById(R.id.price_oil_01);
        ((TextView) mCommonOil01.findViewById(R.id.common_title)).setText(R.string.system_material);
        mEditMaterialOil = mCommonOil01.findViewById(R.id.common_edit2);
        mEditMaterialOil.setText(Config.get("MATERIAL_COST_OIL", mContext));
        Util.checkEmptyValue(mEditMaterialOil);

        mCommonOil02 = rootView.findViewById(R.id.price_oil_02);
        ((TextView) mCommonOil02.findViewById(R.id.common_title)).setText(R.string.system_install);
        mEditInstallOil = mCommonOil02.findViewById(R.id.common_edit2);
        mEditInstallOil.setText(Config.get("INSTALL_COST_OIL", mContext));
        Util.checkEmptyValue(mEditInstallOil);

        mCommonOil03 = rootView.findViewById(R.id.price_oil_03);
        ((TextView) mCommonOil03.findViewById(R.id.common_title)).setText(R.string.system_maintenance);
        mEditMaintainOil = mCommonOil03.findViewById(R.id.common_edit2);
        mEditMaintainOil.setText(Config.get("MAINTAIN_COST_OIL", mContext));
        Util.checkEmptyValue(mEditMaintainOil);

        mCommonOil04 = rootView.findViewById(R.id.price_oil_04);
        ((TextView) mCommonOil04.findViewById(R.id.common_title)).setText(R.string.system_incentive);
        mEditIncentiveOil = mCommonOil04.findViewById(R.id.common_edit2);
        mEditIncentiveOil.setText(Config.get("INCENTIVE_COST_OIL", mContext));
        Util.checkEmptyValue(mEditIncentiveOil);

        // Electric rows use the same layout, under the _ELECTRIC keys.
        mPriceElectricView = rootView.findViewById(R.id.select_price_electric);
        mCommonElectric01 = rootView.findViewById(R.id.price_electric_01);
        ((TextView) mCommonElectric01.findViewById(R.id.common_title)).setText(R.string.system_material);
        mEditMaterialElectric = mCommonElectric01.findViewById(R.id.common_edit2);
        mEditMaterialElectric.setText(Config.get("MATERIAL_COST_ELECTRIC", mContext));
        Util.checkEmptyValue(mEditMaterialElectric);

        mCommonElectric02 = rootView.findViewById(R.id.price_electric_02);
        ((TextView) mCommonElectric02.findViewById(R.id.common_title)).setText(R.string.system_install);
        mEditInstallElectric = mCommonElectric02.findViewById(R.id.common_edit2);
        mEditInstallElectric.setText(Config.get("INSTALL_COST_ELECTRIC", mContext));
        Util.checkEmptyValue(mEditInstallElectric);

        mCommonElectric03 = rootView.findViewById(R.id.price_electric_03);
        ((TextView) mCommonElectric03.findViewById(R.id.common_title)).setText(R.string.system_maintenance);
        mEditMaintainElectric = mCommonElectric03.findViewById(R.id.common_edit2);
        mEditMaintainElectric.setText(Config.get("MAINTAIN_COST_ELECTRIC", mContext));
        Util.checkEmptyValue(mEditMaintainElectric);

        mCommonElectric04 = rootView.findViewById(R.id.price_electric_04);
        ((TextView) mCommonElectric04.findViewById(R.id.common_title)).setText(R.string.system_incentive);
        mEditIncentiveElectric = mCommonElectric04.findViewById(R.id.common_edit2);
        mEditIncentiveElectric.setText(Config.get("INCENTIVE_COST_ELECTRIC", mContext));
        Util.checkEmptyValue(mEditIncentiveElectric);

        // Pellet rows use the same layout, under the _PELLET keys.
        mPricePelletView = rootView.findViewById(R.id.select_price_pellet);
        mCommonPellet01 = rootView.findViewById(R.id.price_pellet_01);
        ((TextView) mCommonPellet01.findViewById(R.id.common_title)).setText(R.string.system_material);
        mEditMaterialPellet = mCommonPellet01.findViewById(R.id.common_edit2);
        mEditMaterialPellet.setText(Config.get("MATERIAL_COST_PELLET", mContext));
        Util.checkEmptyValue(mEditMaterialPellet);

        mCommonPellet02 = rootView.findViewById(R.id.price_pellet_02);
        ((TextView) mCommonPellet02.findViewById(R.id.common_title)).setText(R.string.system_install);
        mEditInstallPellet = mCommonPellet02.findViewById(R.id.common_edit2);
        mEditInstallPellet.setText(Config.get("INSTALL_COST_PELLET", mContext));
        Util.checkEmptyValue(mEditInstallPellet);

        mCommonPellet03 = rootView.findViewById(R.id.price_pellet_03);
        ((TextView) mCommonPellet03.findViewById(R.id.common_title)).setText(R.string.system_maintenance);
        mEditMaintainPellet = mCommonPellet03.findViewById(R.id.common_edit2);
        mEditMaintainPellet.setText(Config.get("MAINTAIN_COST_PELLET", mContext));
        Util.checkEmptyValue(mEditMaintainPellet);

        mCommonPellet04 = rootView.findViewById(R.id.price_pellet_04);
        ((TextView) mCommonPellet04.findViewById(R.id.common_title)).setText(R.string.system_incentive);
        mEditIncentivePellet = mCommonPellet04.findViewById(R.id.common_edit2);
        mEditIncentivePellet.setText(Config.get("INCENTIVE_COST_PELLET", mContext));
        Util.checkEmptyValue(mEditIncentivePellet);

        // Runs last so that every row container is already assigned when the unit labels are set.
        setRefreshUnit();
    }

    /**
     * Refresh unit text
     *
     */
    public void setRefreshUnit() {
        // Rewrites all sixteen unit labels, re-reading Unit.EURO on each call. The leading space
        // separates the unit from the value in each row.
        String unit = " " + Unit.EURO(mContext);
        // Only the maintenance rows (suffix 03) add this per-year suffix. For example, they read "
        // " + currency + "/" + the sp_year string, while the other three rows show the bare
        // currency.
        String substring = mContext.getResources().getString(R.string.sp_year);

        ((TextView) mCommonGas01.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonGas02.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonGas03.findViewById(R.id.common_unit)).setText(unit + "/" + substring);
        ((TextView) mCommonGas04.findViewById(R.id.common_unit)).setText(unit);

        ((TextView) mCommonOil01.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonOil02.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonOil03.findViewById(R.id.common_unit)).setText(unit + "/" + substring);
        ((TextView) mCommonOil04.findViewById(R.id.common_unit)).setText(unit);

        ((TextView) mCommonElectric01.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonElectric02.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonElectric03.findViewById(R.id.common_unit)).setText(unit + "/" + substring);
        ((TextView) mCommonElectric04.findViewById(R.id.common_unit)).setText(unit);

        ((TextView) mCommonPellet01.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonPellet02.findViewById(R.id.common_unit)).setText(unit);
        ((TextView) mCommonPellet03.findViewById(R.id.common_unit)).setText(unit + "/" + substring);
        ((TextView) mCommonPellet04.findViewById(R.id.common_unit)).setText(unit);
    }

    /**
     * Get initial cost and material cost for system data
     *
     * @return Material, initial, maintenance and incentive cost data for system
     */
    public ArrayList<AwhpSystemData> getInitialAndMaterialCost() {
        // Clearing first keeps the list at exactly five entries per call instead of growing with
        // repeated calls.
        mAwhpSystemDataList.clear();
        /* select gas system */
        AwhpSystemData systemGas = new AwhpSystemData();
        // Type 0 here must match case 0 in the listener.
        systemGas.setSystemType(0);

        // Each field is parsed with Util.convertStringToDouble, and the parsed double is what both
        // the entry and Config receive.
        double maintainGas = Util.convertStringToDouble(mEditMaintainGas.getText().toString());
        double initialGas = Util.convertStringToDouble(mEditInstallGas.getText().toString());
        double materialGas = Util.convertStringToDouble(mEditMaterialGas.getText().toString());
        double incentiveGas = Util.convertStringToDouble(mEditIncentiveGas.getText().toString());


        systemGas.setMaintenanceCost(maintainGas);
        systemGas.setInstallCost(initialGas);
        systemGas.setMaterialCost(materialGas);
        systemGas.setIncentiveCost(incentiveGas);
        // The flag comes from the last listener event for gas, not from the panel's current
        // visibility.
        systemGas.setSelected(mCheckedGas);
        // Entries are added in type order, so each index in the returned list equals its system
        // type.
        mAwhpSystemDataList.add(systemGas);

        // Persisting the parsed numbers means the next initView shows the normalised text (for
        // example "100.0"), not the raw input.
        Config.set("MATERIAL_COST_GAS", String.valueOf(materialGas), mContext);
        Config.set("INSTALL_COST_GAS", String.valueOf(initialGas), mContext);
        Config.set("MAINTAIN_COST_GAS", String.valueOf(maintainGas), mContext);
        Config.set("INCENTIVE_COST_GAS", String.valueOf(incentiveGas), mContext);

        /* select oil system */
        AwhpSystemData systemOil = new AwhpSystemData();
        // Oil repeats the same parse, fill, add and persist steps as gas, with type 1.
        systemOil.setSystemType(1);

        double maintainOil = Util.convertStringToDouble(mEditMaintainOil.getText().toString());
        double initialOil = Util.convertStringToDouble(mEditInstallOil.getText().toString());
        double materialOil = Util.convertStringToDouble(mEditMaterialOil.getText().toString());
        double incentiveOil = Util.convertStringToDouble(mEditIncentiveOil.getText().toString());

        systemOil.setMaintenanceCost(maintainOil);
        systemOil.setInstallCost(initialOil);
        systemOil.setMaterialCost(materialOil);
        systemOil.setIncentiveCost(incentiveOil);
        systemOil.setSelected(mCheckedOil);
        mAwhpSystemDataList.add(systemOil);

        Config.set("MATERIAL_COST_OIL", String.valueOf(materialOil), mContext);
        Config.set("INSTALL_COST_OIL", String.valueOf(initialOil), mContext);
        Config.set("MAINTAIN_COST_OIL", String.valueOf(maintainOil), mContext);
        Config.set("INCENTIVE_COST_OIL", String.valueOf(incentiveOil), mContext);

        /* select electric system */
        AwhpSystemData systemElectric = new AwhpSystemData();
        // Electric repeats the same steps with type 2.
        systemElectric.setSystemType(2);

        double maintainElectric = Util.convertStringToDouble(mEditMaintainElectric.getText().toString());
        double initialElectric = Util.convertStringToDouble(mEditInstallElectric.getText().toString());
        double materialElectric = Util.convertStringToDouble(mEditMaterialElectric.getText().toString());
        double incentiveElectric = Util.convertStringToDouble(mEditIncentiveElectric.getText().toString());

        systemElectric.setMaintenanceCost(maintainElectric);
        systemElectric.setInstallCost(initialElectric);
        systemElectric.setMaterialCost(materialElectric);
        systemElectric.setIncentiveCost(incentiveElectric);
        systemElectric.setSelected(mCheckedElectric);
        mAwhpSystemDataList.add(systemElectric);

        Config.set("MATERIAL_COST_ELECTRIC", String.valueOf(materialElectric), mContext);
        Config.set("INSTALL_COST_ELECTRIC", String.valueOf(initialElectric), mContext);
        Config.set("MAINTAIN_COST_ELECTRIC", String.valueOf(maintainElectric), mContext);
        Config.set("INCENTIVE_COST_ELECTRIC", String.valueOf(incentiveElectric), mContext);

        /* select pellet system */
        AwhpSystemData systemPellet = new AwhpSystemData();
        // Pellet repeats the same steps with type 3.
        systemPellet.setSystemType(3);

        double maintainPellet = Util.convertStringToDouble(mEditMaintainPellet.getText().toString());
        double initialPellet = Util.convertStringToDouble(mEditInstallPellet.getText().toString());
        double materialPellet = Util.convertStringToDouble(mEditMaterialPellet.getText().toString());
        double incentivePellet = Util.convertStringToDouble(mEditIncentivePellet.getText().toString());

        systemPellet.setMaintenanceCost(maintainPellet);
        systemPellet.setInstallCost(initialPellet);
        systemPellet.setMaterialCost(materialPellet);
        systemPellet.setIncentiveCost(incentivePellet);
        systemPellet.setSelected(mCheckedPellet);
        mAwhpSystemDataList.add(systemPellet);

        // These are the last Config writes. After this point each of the sixteen keys holds the
        // value just parsed from its field.
        Config.set("MATERIAL_COST_PELLET", String.valueOf(materialPellet), mContext);
        Config.set("INSTALL_COST_PELLET", String.valueOf(initialPellet), mContext);
        Config.set("MAINTAIN_COST_PELLET", String.valueOf(maintainPellet), mContext);
        Config.set("INCENTIVE_COST_PELLET", String.valueOf(incentivePellet), mContext);

        /* system type 4 */
        AwhpSystemData systemOther = new AwhpSystemData();
        // The fifth entry gets only its type. No cost or selection setter is called on it, and it
        // has no panel, Config keys or listener case.
        systemOther.setSystemType(4);
        // Appending it last keeps the list at five entries, with index 4 holding type 4.
        mAwhpSystemDataList.add(systemOther);

        // Returns the shared field rather than a copy, so a later call clears and refills this
        // same list.
        return mAwhpSystemDataList;
    }
}
