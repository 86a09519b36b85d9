/*
 * Checks under Robolectric that, with both capacity unit settings stored as 3, LccUnit labels the
 * cooling load kcal/h and turns typed kcal/h strings into kW strings.
 */
package com.lg.smartinverterpayback.lcc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.util.LccUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads typed in kcal/h reach the model search in kW as the calculation counts them (1 kW = 860 kcal/h). */
@RunWith(RobolectricTestRunner.class)
public class LccUnitTest {
    @Test
    public void kcalPerHourToKw() {
        Context c = RuntimeEnvironment.getApplication();
        // Stored before any LccUnit call, so the label and conversions below see the value 3.
        Config.setInt("LCC_UNIT_COOL_CAPACITY", 3, c);
        Config.setInt("LCC_UNIT_HEAT_CAPACITY", 3, c);
        assertEquals("kcal/h", LccUnit.coolLoad(c));
        // 17200 / 860 = 20 kW; the result is a string, so it is parsed and compared within 1e-9.
        assertEquals(20.0, Double.parseDouble(LccUnit.coolLoadTokW(c, "17200")), 1e-9);
        // 13760 / 860 = 16 kW for the heating load.
        assertEquals(16.0, Double.parseDouble(LccUnit.heatLoadTokW(c, "13760")), 1e-9);
    }
}
