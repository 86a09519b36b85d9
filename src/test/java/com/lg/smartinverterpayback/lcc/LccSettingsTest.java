/*
 * Walks each LCC settings screen from the main screen's settings menu, changes one or more values,
 * confirms, and reads them back through Config. The helpers build the started screen with
 * LccSetupTest.next, set spinner positions, and type into a row's shared edit field. The run
 * starts from a first run on list position 0, so the stored defaults are Korea's, and it ends by
 * switching the country and checking its weather table.
 */
package com.lg.smartinverterpayback.lcc;

import static com.lg.smartinverterpayback.lcc.LccSetupTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen under the LCC settings stores what it names. */
@RunWith(RobolectricTestRunner.class)
public class LccSettingsTest {
    @BeforeClass public static void up() throws Exception { LccSetupTest.up(); }
    @AfterClass public static void down() { LccSetupTest.down(); }

    static Activity open(Activity settings, int item) throws Exception {
        settings.findViewById(item).performClick();
        // next waits for the intent the tap started and builds that activity.
        return next(settings);
    }

    static void pick(Activity a, int spinner, int position) {
        Spinner s = a.findViewById(spinner);
        s.setSelection(position);
        // After the selection is set, the spinner is laid out with the wizard tests' helper before
        // OK is tapped.
        LccWizardTest.layout(s);
    }

    static void type(Activity a, int row, String text) {
        ((EditText) a.findViewById(row).findViewById(R.id.common_edit2)).setText(text);
    }

    @Test
    public void settingsStoreWhatTheyName() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Position 0 in the country list is Korea, and it fixes the defaults the settings screen
        // shows.
        Activity main = LccSetupTest.firstRun(0);
        shadowOf(main).clickMenuItem(R.id.menu_setting);
        Activity settings = next(main);
        assertEquals("Korea", ((TextView) settings.findViewById(R.id.setting_country).findViewById(R.id.sub_menu_content)).getText().toString());

        Activity currency = open(settings, R.id.setting_currency);
        pick(currency, R.id.currency_spinner, 20);
        currency.findViewById(R.id.command_ok).performClick();
        // The currency is stored as the spinner's position, so position 20 is stored as 20.
        assertEquals(20, Config.getInt("LCC_UNIT_CURRENCY", c));

        Activity units = open(settings, R.id.setting_units);
        ((RadioButton) units.findViewById(R.id.unit_cool_capacity).findViewById(R.id.fourth)).setChecked(true);
        ((RadioButton) units.findViewById(R.id.unit_gas_lng).findViewById(R.id.second)).setChecked(true);
        units.findViewById(R.id.command_ok).performClick();
        // The radio buttons store zero-based indexes: fourth becomes 3 and second becomes 1.
        assertEquals(3, Config.getInt("LCC_UNIT_COOL_CAPACITY", c));
        assertEquals(1, Config.getInt("LCC_UNIT_GAS_LNG", c));

        Activity energy = open(settings, R.id.setting_energy);
        // With the second LNG unit chosen, the gas price row reads KRW per cubic metre.
        assertEquals(" KRW/m³", ((TextView) energy.findViewById(R.id.price_gas_lng).findViewById(R.id.common_unit)).getText().toString());
        type(energy, R.id.price_gas_lng, "950");
        energy.findViewById(R.id.command_ok).performClick();
        assertEquals("950", Config.get("LCC_PRICE_GAS_LNG", c));

        Activity co2 = open(settings, R.id.setting_co2);
        // The electricity CO2 factor starts filled with the stored default.
        assertEquals("0.4594", ((EditText) co2.findViewById(R.id.co2_electric).findViewById(R.id.common_edit2)).getText().toString());
        type(co2, R.id.co2_gas, "0.2");
        co2.findViewById(R.id.command_ok).performClick();
        assertEquals("0.2", Config.get("LCC_CO2_GAS", c));

        Activity lcc = open(settings, R.id.setting_lcc);
        pick(lcc, R.id.year_spinner, 2);
        type(lcc, R.id.discount_proposed, "4.5");
        type(lcc, R.id.discount_alt1, "5");
        lcc.findViewById(R.id.command_ok).performClick();
        // The year spinner also stores its position.
        assertEquals(2, Config.getInt("LCC_YEAR", c));
        assertEquals("4.5", Config.get("LCC_DISCOUNT_PROPOSED", c));
        assertEquals("5", Config.get("LCC_DISCOUNT_ALT1", c));

        Activity country = open(settings, R.id.setting_country);
        ListView list = country.findViewById(R.id.locale_list_view);
        // Position 1 is the second country in the list, stored as CNT0084.
        list.performItemClick(list.getChildAt(1), 1, 1);
        country.findViewById(R.id.command_ok).performClick();
        LccSetupTest.await(country::isFinishing);
        assertEquals("CNT0084", Config.get("LCC_COUNTRY_CODE", c));
        // Changing the country loads its weather, one row an hour for a year.
        assertEquals(8760, LccSetupTest.count(c, "select count(US_NYC_DB) from weather"));
        // Settings finish without starting another screen, unlike the first run, which chains on
        // to currency.
        assertEquals(null, shadowOf(country).getNextStartedActivity()); // settings do not run the first-run chain
    }
}
