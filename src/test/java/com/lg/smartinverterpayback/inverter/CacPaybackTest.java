package com.lg.smartinverterpayback.inverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.CacMainActivity;
import com.lg.smartinverterpayback.inverter.adapter.Step5_2Adapter_Cac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The CAC (single split and package) payback over product_info_cac, with the CAC competitor list and, for a
 * Latin-American nation, the Single Package capacities in RT.
 */
@RunWith(RobolectricTestRunner.class)
public class CacPaybackTest {

    @Test
    public void singlePackagePaybackFromTheCacProducts() throws Exception {
        PaybackScreen s = new PaybackScreen(CacMainActivity.class, "1", "PR", "USD");
        s.pick(R.id.citylistview, 0);
        s.pick(R.id.step1_2listview, 1); // cooling and heating
        s.tap(R.id.layer_step_3_line);
        ListView types = s.a.findViewById(R.id.step6listview);
        assertEquals(2, types.getAdapter().getCount()); // Ceiling Cassette, Single Package
        s.pick(R.id.step6listview, 1);
        assertEquals("Single Package", s.text(R.id.layer_step_3_content));
        s.pickCapacity("3.0 RT");
        s.prices("5300", "2.6", "3700");
        ListView competitors = s.a.findViewById(R.id.step5_2listview);
        assertTrue(competitors.getAdapter() instanceof Step5_2Adapter_Cac);
        s.pick(R.id.step5_2listview, 0);
        s.type(R.id.edit_none_select5_3_1_2, "2.8");
        s.calculate();
        assertEquals("LUU36 Single Package", s.text(R.id.txt_inverter));
        s.checkResult(0.25, 5300 - 3700);
    }
}
