/*
 * Robolectric tests that drive the advanced payback screen from the Germany setup: fill in a
 * boiler cost, a building area and a heat load of a chosen kind, ask for a suitable model, then
 * start the payback calculation. The shared payback helper returns the intent the screen starts,
 * and the tests read either the heat load stored in Config or the result serialized into that
 * intent. One test hands the intent to the result screen and follows it through the chart, the PDF
 * report and the share chooser. Every user step is followed by settle() so queued and background
 * work finishes before views are read.
 */
package com.lg.smartinverterpayback.awhp;

import static com.lg.smartinverterpayback.awhp.AwhpFirstRunTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpResultData;
import com.lg.smartinverterpayback.awhp.home.AwhpAdvancedActivity;
import com.lg.smartinverterpayback.awhp.util.Config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Button;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.lg.smartinverterpayback.awhp.home.AwhpResultActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Advanced payback, from the load to the suitable model and the result data. */
@RunWith(RobolectricTestRunner.class)
public class AwhpAdvancedPaybackTest {

    /**
     * Input rows reuse the id common_edit2 for their text field, so the caller must pass the row
     * view and the field is found inside it.
     */
    static void type(android.view.View row, String text) {
        ((EditText) row.findViewById(R.id.common_edit2)).setText(text);
    }

    /** Runs the advanced screen with the load given by the load type and returns the result intent. */
    static Intent payback(int loadType, String value) {
        // The Germany setup runs before the activity is built, so the screen starts from that
        // state.
        AwhpSimplePaybackTest.germany();
        AwhpAdvancedActivity a = Robolectric.buildActivity(AwhpAdvancedActivity.class).setup().get();
        settle();
        type(a.findViewById(R.id.price_gas_01), "3000"); // the gas boiler is preselected: its material cost
        type(a.findViewById(R.id.building_area_edit), "150");
        ((Spinner) a.findViewById(R.id.load_spinner)).setSelection(loadType);
        // Settling after the selection lets the spinner's listener run before the branch below
        // types into the row for that load type.
        settle();
        // Type 0 takes a direct heat load and type 1 a value per area in the area row; types 2 to
        // 4 all share the annual-load row, whose meaning and unit follow the spinner.
        if (loadType == 0) {
            type(a.findViewById(R.id.main_heat_load), value);
        } else if (loadType == 1) {
            type(a.findViewById(R.id.main_menu_3_area).findViewById(R.id.area_edit2), value);
        } else {
            type(a.findViewById(R.id.main_annual_load), value);
        }
        if (loadType == 3) { // annual fuel of an LNG boiler, in m³
            assertEquals("m³", ((TextView) a.findViewById(R.id.main_annual_load).findViewById(R.id.common_unit)).getText().toString());
        }
        // A suitable model must be found before the payback button is pressed; the assertion shows
        // the search picked an HM model.
        a.findViewById(R.id.btn_suitable_model).performClick();
        settle();
        String model = ((TextView) a.findViewById(R.id.tv_suitable_model)).getText().toString();
        assertTrue(model, model.startsWith("Suitable model | HM"));
        a.findViewById(R.id.btn_cal_payback).performClick();
        settle();
        // The payback button does not show a result here but starts another activity, and that
        // intent is what the tests inspect.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void everyAnnualLoadTypeGivesItsHeatLoad() {
        // Both arrays are indexed by load type; entries 0 and 1 are never read because the loop
        // starts at type 2.
        String[] values = {"", "", "40", "1500", "1500"}; // heat pump kWh/m²·a, m³ LNG a year, cost a year
        double[] heatLoads = {0, 0, 9.33, 4.69, 3.94}; // kW, as the suitable-model search stores it
        for (int type = 2; type <= 4; type++) {
            payback(type, values[type]);
            // Each pass builds a fresh screen, and the heat load the model search wrote to Config
            // must match within 0.005 kW.
            assertEquals("load type " + type, heatLoads[type], Double.parseDouble(Config.get("HEAT_LOAD", RuntimeEnvironment.getApplication())), 0.005);
        }
    }

    @Test
    public void directHeatLoadGivesTheResultReportAndShare() throws Exception {
        // A direct heat load of 6 kW (type 0) skips every conversion, so the result data reflects
        // the model search alone.
        Intent intent = payback(0, "6");
        AwhpResultData r = (AwhpResultData) intent.getSerializableExtra("ADVANCED_RESULT");
        assertTrue(r.getSelectModel(), r.getSelectModel().startsWith("HM"));
        assertTrue(r.getHeatHours() > 3000);
        assertEquals(35, r.getHeatLWT());
        // The result screen is built from the very intent the advanced screen started, so it reads
        // the same serialized result.
        AwhpResultActivity result = Robolectric.buildActivity(AwhpResultActivity.class, intent).setup().visible().get();
        settle();
        assertTrue(((BarChart) result.findViewById(R.id.chart_payback)).getData().getEntryCount() > 0);
        Button share = result.findViewById(R.id.command_share);
        assertTrue(share.isEnabled());
        share.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Villa Berlin");
        // Confirming the name dialog builds the report in the background, which is why settle()
        // follows before the file is opened.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        File pdf = new File(result.getFilesDir(), "report.pdf");
        try (PDDocument doc = PDDocument.load(pdf)) {
            // Page index 3 is the fourth page, and it must hold exactly three image XObjects.
            assertTrue(doc.getNumberOfPages() >= 4);
            // page 4: the two logos and the dimension drawing (PNG drawables; a shape XML decodes to nothing)
            assertEquals(3, java.util.stream.StreamSupport.stream(doc.getPage(3).getResources().getXObjectNames().spliterator(), false).count());
        }
        // After writing the PDF, the result screen starts a chooser that wraps the send intent,
        // which carries the file as a content URI from the app's file provider.
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lg.smartinverterpayback.fileprovider", uri.getAuthority());
    }

    @Test
    public void dhwOnlyRatesTheR410ASplitAtItsStorageTemperature() {
        AwhpSimplePaybackTest.germany();
        AwhpAdvancedActivity a = Robolectric.buildActivity(AwhpAdvancedActivity.class).setup().visible().get();
        settle();
        View root = a.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080 x 1920 so the RecyclerView creates its
        // view holders; without a layout pass findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick(); // model type 9
        a.findViewById(R.id.main_menu_2_radio).findViewById(R.id.third).performClick(); // DHW only
        settle();
        type(a.findViewById(R.id.price_gas_01), "3000");
        // A DHW load of 5.55 kW sits just above the 5.5 kW the HU091 gives at 50 °C, so that unit
        // must be left out of the suitable models.
        type(a.findViewById(R.id.main_dhw_load), "5.55");
        a.findViewById(R.id.btn_suitable_model).performClick();
        settle();
        // at Berlin's -7 °C and the default storage of 50 °C the HU091 gives 5.5 kW (5.62 kW at 45 °C)
        String model = ((TextView) a.findViewById(R.id.tv_suitable_model)).getText().toString();
        assertTrue(model, !model.contains("HU091"));
    }
}
