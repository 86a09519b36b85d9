/*
 * Drives the AWHP settings under Robolectric from the Germany state that
 * AwhpSimplePaybackTest.germany() builds. The first test checks that each menu entry starts its
 * own screen. It then fills several settings screens, taps OK on each and reads every stored value
 * back through Config. The second test saves model prices and then builds the advanced screen,
 * whose suitable-model search must show the saved material cost.
 */
package com.lg.smartinverterpayback.awhp;

import static com.lg.smartinverterpayback.awhp.AwhpAdvancedPaybackTest.type;
import static com.lg.smartinverterpayback.awhp.AwhpFirstRunTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpAdvancedActivity;
import com.lg.smartinverterpayback.awhp.home.AwhpLocaleActivity;
import com.lg.smartinverterpayback.awhp.settings.EmissionFactorActivity;
import com.lg.smartinverterpayback.awhp.settings.EnergyPriceSettingActivity;
import com.lg.smartinverterpayback.awhp.settings.InterestRateActivity;
import com.lg.smartinverterpayback.awhp.settings.ModelPriceSettingActivity;
import com.lg.smartinverterpayback.awhp.settings.SettingsMainActivity;
import com.lg.smartinverterpayback.awhp.settings.SystemEfficiencyActivity;
import com.lg.smartinverterpayback.awhp.settings.UnitSettingActivity;
import com.lg.smartinverterpayback.awhp.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The AWHP settings screens store what they name, and the next calculation reads it. */
@RunWith(RobolectricTestRunner.class)
public class AwhpSettingsTest {

    /**
     * Returns the latest dialog Robolectric recorded; the price test assumes the calculator pop-up
     * is that dialog when it types and taps OK.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsScreensStoreTheirValues() {
        Application app = AwhpSimplePaybackTest.germany();
        SettingsMainActivity menu = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        // entries and screens are parallel arrays: a click on entries[i] must start screens[i], so
        // a new menu entry needs its class at the same index.
        int[] entries = {R.id.setting_country, R.id.setting_unit, R.id.setting_energy, R.id.setting_system,
                R.id.setting_co2, R.id.setting_model_price, R.id.setting_interest};
        Class<?>[] screens = {AwhpLocaleActivity.class, UnitSettingActivity.class, EnergyPriceSettingActivity.class,
                SystemEfficiencyActivity.class, EmissionFactorActivity.class, ModelPriceSettingActivity.class,
                InterestRateActivity.class};
        // getNextStartedActivity removes the intent it returns, so each click must start exactly
        // one screen or every later pair is checked against the wrong intent.
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        // Each settings screen is built fresh and fed one value, so each assertion checks one
        // stored key at a time.
        Activity units = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
        ((android.widget.Spinner) units.findViewById(R.id.currency_spinner)).setSelection(2);
        settle(); // the spinner reports its pick at the next layout pass
        // The fourth option of the capacity-unit group is saved as 3, as the assertion below reads
        // it back.
        units.findViewById(R.id.unit_capacity).findViewById(R.id.fourth).performClick();
        units.findViewById(R.id.command_ok).performClick();
        // Unit.EURO returns the chosen currency's symbol, here the pound for spinner position 2.
        assertEquals("£", com.lg.smartinverterpayback.awhp.util.Unit.EURO(app));
        assertEquals(3, Config.getInt("UNIT_CAPACITY", app)); // Btu/h

        EnergyPriceSettingActivity prices = Robolectric.buildActivity(EnergyPriceSettingActivity.class).setup().get();
        // The calculator image opens a pop-up whose positive button stores the converted gas price
        // with two decimals.
        prices.findViewById(R.id.img_cal).performClick();
        type(dialog().findViewById(R.id.dlg_gas_01), "1.19"); // £ per m³ LNG -> 0.12 per kWh
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("0.12", Config.get("PRICE_GAS_LNG", app));

        Activity co2 = Robolectric.buildActivity(EmissionFactorActivity.class).setup().get();
        type(((android.view.ViewGroup) co2.findViewById(R.id.awhp_value_rows)).getChildAt(0), "0.25"); // LNG
        co2.findViewById(R.id.command_ok).performClick();
        assertEquals("0.25", Config.get("CO2_GAS_LNG", app));

        Activity efficiency = Robolectric.buildActivity(SystemEfficiencyActivity.class).setup().get();
        type(efficiency.findViewById(R.id.eff_gas), "90");
        efficiency.findViewById(R.id.command_ok).performClick();
        assertEquals("90", Config.get("EFFICIENCY_GAS", app));

        Activity interest = Robolectric.buildActivity(InterestRateActivity.class).setup().get();
        type(((android.view.ViewGroup) interest.findViewById(R.id.awhp_value_rows)).getChildAt(0), "3");
        interest.findViewById(R.id.command_ok).performClick();
        // The typed "3" is stored as "3.0", so the screen writes the rate back in decimal form
        // rather than as typed; an assertion on "3" would fail.
        assertEquals("3.0", Config.get("INTEREST_RATE", app));
        app.onCreate(); // the next start keeps it
        assertEquals("3.0", Config.get("INTEREST_RATE", app));
    }

    @Test
    public void modelPricesReachTheAdvancedScreen() {
        AwhpSimplePaybackTest.germany();
        ModelPriceSettingActivity models = Robolectric.buildActivity(ModelPriceSettingActivity.class).setup().get();
        ExpandableListAdapter adapter = ((ExpandableListView) models.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        assertEquals("2", adapter.getGroup(0)); // model_type of Monobloc S
        // The parent lets getChildView lay out each row, and every model under group 0 gets 4321
        // typed as its material price.
        FrameLayout parent = new FrameLayout(models);
        for (int child = 0; child < adapter.getChildrenCount(0); child++) {
            type(adapter.getChildView(0, child, false, null, parent).findViewById(R.id.model_price_material), "4321");
        }
        models.findViewById(R.id.command_ok).performClick();

        // Built only after the OK tap, so it reads the saved prices; a heat load of 6 leads the
        // search to a model whose name contains HM.
        AwhpAdvancedActivity a = Robolectric.buildActivity(AwhpAdvancedActivity.class).setup().get();
        settle();
        type(a.findViewById(R.id.main_heat_load), "6");
        a.findViewById(R.id.btn_suitable_model).performClick();
        settle();
        assertTrue(((TextView) a.findViewById(R.id.tv_suitable_model)).getText().toString().contains("HM"));
        View material = a.findViewById(R.id.model_price_layout).findViewById(R.id.material_cost);
        // The material cost field shows the saved 4321 in decimal form.
        assertEquals("4321.0", ((EditText) material.findViewById(R.id.common_edit2)).getText().toString());
    }
}
