/*
 * Exercises the RAC payback screen end to end through PaybackScreen, which drives taps, list picks
 * and typing and idles the main looper after each one. Most tests start MainActivity with
 * application type "0" for Australia in AUD; one opens the screen the country list started for
 * another nation. Each run moves through city, use condition, schedule, capacity, model and prices
 * before Calculate, then checkResult compares the shown kWh, saving and payback with the tariff
 * and the typed price difference. The test that needs the data server starts it first and stops it
 * in a finally block.
 */
package com.lg.smartinverterpayback.inverter;

import static com.lg.smartinverterpayback.inverter.InverterFlow.chooseNation;
import static com.lg.smartinverterpayback.inverter.InverterFlow.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.BtuInputFitActivity;
import com.lg.smartinverterpayback.inverter.activity.MainActivity;

import dataserver.DataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The RAC payback screen: from the city to the shared result and start over; back on the use condition; the room
 * size in feet of a nation chosen in the country list; heating left out.
 */
@RunWith(RobolectricTestRunner.class)
public class RacPaybackTest {

    @Test
    public void coolingFromTheCapacityListSharedThenStartedOver() throws Exception {
        PaybackScreen s = new PaybackScreen(MainActivity.class, "0", "AU", "AUD");
        s.pick(R.id.citylistview, 0);
        // Picking the first city fills in its tariff, and the same 0.30 is what checkResult is
        // given below.
        assertEquals("0.30", s.text(R.id.ed_input_electronic_rate));
        s.pick(R.id.step1_2listview, 0); // cooling only
        ((SeekBar) s.a.findViewById(R.id.seek_temp)).setProgress(8);
        // Switching to user input and tapping both "all" buttons clears every hour and month, so
        // only the taps that follow count.
        s.tap(R.id.tx_choice_switch_mode, R.id.btn_time_all, R.id.btn_month_all); // user input, all off
        for (int h = 10; h <= 18; h++) {
            // Hour ids are looked up by name so the loop can reach bt_time_10 through bt_time_18,
            // nine hours in all.
            s.tap(s.a.getResources().getIdentifier(String.format("bt_time_%02d", h), "id", s.a.getPackageName()));
        }
        s.tap(R.id.bt_month_01, R.id.bt_month_02, R.id.bt_month_03, R.id.bt_month_12);
        s.tap(R.id.layer_step_3_line);
        s.pick(R.id.step6listview, 0);
        s.pickCapacity("12,000 Btu/h");
        // Both models share the 12,000 Btu/h capacity, so the right-hand button chooses between
        // them.
        s.tap(R.id.btn_inv_right); // the second LG model of 12,000 Btu/h
        s.prices("1080", "2.8", "850");
        s.calculate();
        assertEquals("Standard Plus S12", s.text(R.id.txt_inverter));
        assertEquals("26 ℃", s.text(R.id.content_temp_step5));
        // checkResult returns {conventional, LG}, and the conventional kWh is kept. With an extra
        // price of 1080 - 850 = 230, a gap of 500 kWh at 0.30 gives 230 / 150 ≈ 1.53 years, which
        // must match the shown years and months to within about a month.
        int plus = s.checkResult(0.30, 1080 - 850)[0];

        // Share hands a JPEG of the result to the chooser.
        s.tap(R.id.txt_share);
        // The share intent is a chooser, so the real SEND intent is unwrapped from its
        // EXTRA_INTENT.
        Intent send = shadowOf(s.a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The image is written under the app's data directory before sharing, so the file has to
        // exist and not be empty.
        assertTrue(new File(s.a.getApplicationInfo().dataDir, "LGSMARTPAYBACK/capture.jpeg").length() > 0);

        // Back to the model step: the other LG model is compared with its own conventional twin (match).
        s.a.onBackPressed();
        // onBackPressed does not idle the looper itself, so settle runs the work it posts.
        PaybackScreen.settle();
        s.tap(R.id.btn_inv_left);
        s.prices("1080", "2.8", "850");
        s.calculate();
        assertEquals("DUALCOOL S12 Premium", s.text(R.id.txt_inverter));
        // The EER and prices typed are the same, yet the conventional figure has to change, so the
        // conventional kWh depends on the chosen model.
        assertNotEquals(plus, s.checkResult(0.30, 1080 - 850)[0]);
        s.tap(R.id.btn_home); // start over
        assertTrue(s.shown(R.id.citylistview));
    }

    @Test
    public void backOnTheUseConditionReturnsToTheCity() throws Exception {
        PaybackScreen s = new PaybackScreen(MainActivity.class, "0", "AU", "AUD");
        s.pick(R.id.citylistview, 0);
        assertTrue(s.shown(R.id.layer_step1_2));
        s.a.onBackPressed();
        PaybackScreen.settle();
        // Back from the use-condition step shows the city layer again instead of leaving the
        // screen.
        assertTrue(s.shown(R.id.layer_step1));
    }

    @Test
    public void feetNationFromTheCountryListTakesTheRoomSizeInFeetAndHeatsInFahrenheit() throws Exception {
        DataServer server = DataServer.start(0);
        try {
            // The application type has to be stored before the country list runs, because the
            // payback screen opens from its result.
            prefs().edit().putString("APPLICATION_TYPE", "0").commit();
            PaybackScreen s = new PaybackScreen(chooseNation(new Intent().putExtra("NATION", ""), "PR"));
            s.pick(R.id.citylistview, 0);
            s.pick(R.id.step1_2listview, 1);
            // Once a heating use is picked, the heating bar reads in Fahrenheit for this nation.
            assertEquals("69", s.text(R.id.text_temp_heating)); // Fahrenheit heating bar, bound
            s.tap(R.id.layer_step_3_line);
            s.pick(R.id.step6listview, 0);
            s.tap(R.id.tx_cap_choice_switch_mode); // feet: straight to the feet input (request 13)
            // answer checks which class was started, types width 12, length 13 and height 9 into
            // it, taps OK and passes its result back, and that room size comes out as 12,000
            // Btu/h.
            s.answer(BtuInputFitActivity.class, 13, "input_width", "12", "input_length", "13", "input_height", "9");
            assertEquals("12,000 Btu/h", s.text(R.id.txt__capacity));
            s.tap(R.id.layer_step_5_line);
            s.prices("1550", "2.8", "950");
            s.pick(R.id.step5_2listview, 0);
            // With heating in use, step 5 needs this extra conventional input before Calculate can
            // give a result.
            s.type(R.id.edit_none_select5_3_1_2, "3.0");
            s.calculate();
            // This nation's first city has a 0.25 tariff, and the price gap is 1550 - 950 = 600.
            s.checkResult(0.25, 1550 - 950);
        } finally {
            server.stop();
        }
    }

    @Test
    public void heatingLeftOutCountsNoHeatingEnergy() throws Exception {
        PaybackScreen s = new PaybackScreen(MainActivity.class, "0", "AU", "AUD");
        s.pick(R.id.citylistview, 0);
        s.pick(R.id.step1_2listview, 1);
        int[] both = null;
        // The loop runs twice: the first pass calculates with heating, and the second runs the
        // same steps after heating has been unticked.
        for (int run = 0; run < 2; run++) {
            s.tap(R.id.layer_step_3_line);
            s.pick(R.id.step6listview, 0);
            s.pickCapacity("12,000 Btu/h");
            s.prices("1350", "2.8", "850");
            s.pick(R.id.step5_2listview, 0);
            s.type(R.id.edit_none_select5_3_1_2, "3.0");
            s.calculate();
            if (both == null) {
                // The extra price is 1350 - 850 = 500 on both passes, so any change in kWh comes
                // only from the use condition.
                both = s.checkResult(0.30, 500);
                s.a.onBackPressed();
                // tap settles after each click, and that also runs the work the back press posted
                // just before.
                s.tap(R.id.layer_step_2_line, R.id.cb_heating); // now leave heating out
            }
        }
        int[] coolingOnly = s.checkResult(0.30, 500);
        // Leaving heating out must lower both kWh totals, showing the heating energy was counted
        // in the first pass.
        assertTrue(coolingOnly[0] < both[0] && coolingOnly[1] < both[1]);
    }
}
