/*
 * Produces an LCC result through LccWizardTest, shares it as a report, and checks both the viewer
 * intent and the PDF that is written. The server comes from LccSetupTest's class hooks. The second
 * half registers an activity with a launcher filter under a viewer package, then taps the
 * balance-point help and checks the content URI of the copied help PDF.
 */
package com.lg.smartinverterpayback.lcc;

import static com.lg.smartinverterpayback.lcc.LccSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.lg.smartinverterpayback.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The report PDF handed to a viewer, and the balance-point help PDF. */
@RunWith(RobolectricTestRunner.class)
public class LccReportTest {
    /**
     * Shares LccSetupTest's static server, so these tests run against the same served data.
     */
    @BeforeClass public static void up() throws Exception { LccSetupTest.up(); }
    @AfterClass public static void down() { LccSetupTest.down(); }

    @Test
    public void reportAndHelpPdfOpen() throws Exception {
        Activity result = LccWizardTest.result(true);
        // The share button is enabled only once the result is ready, so the click waits for it.
        await(() -> result.findViewById(R.id.command_share).isEnabled());
        result.findViewById(R.id.command_share).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_project_name)).setText("Seoul office");
        // The positive button takes the typed project name, which has to appear in the PDF text
        // below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] view = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled.
        await(() -> (view[0] = shadowOf(result).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        // The provider URI is its root path with the file's absolute path appended.
        assertEquals("content://com.lg.smartinverterpayback.fileprovider/root" + new File(result.getFilesDir(), "lcc_report.pdf").getPath(),
                view[0].getData().toString());
        try (PDDocument pdf = PDDocument.load(new File(result.getFilesDir(), "lcc_report.pdf"))) {
            // The report has five pages, and page index 1 (the second page) holds the eleven image
            // objects counted below.
            assertEquals(5, pdf.getNumberOfPages());
            // page 2: the logo, the zone-4 map (PNG drawables), the seven chart/table images and,
            // for an A-coil, the two balance-point tables
            assertEquals(11, java.util.stream.StreamSupport.stream(pdf.getPage(1).getResources().getXObjectNames().spliterator(), false).count());
            String text = new PDFTextStripper().getText(pdf);
            // The text check covers both the typed project name and the country picked during
            // setup.
            assertTrue(text, text.contains("Seoul office") && text.contains("Korea"));
        }

        // an A-coil result shows its balance points with the help; the help opens in the Drive
        // viewer when it is installed
        assertTrue(result.findViewById(R.id.balance_point_layout).isShown());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.apps.docs");
        ComponentName drive = new ComponentName("com.google.android.apps.docs", "com.google.android.apps.docs.Launcher");
        // The activity and its MAIN/LAUNCHER filter make the viewer package look installed to the
        // package manager.
        shadowOf(result.getPackageManager()).addActivityIfNotPresent(drive);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(result.getPackageManager()).addIntentFilterForActivity(drive, filter);
        result.findViewById(R.id.img_balance_point).performClick();
        Intent help = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // The help PDF is copied into the data directory and shared through the same provider
        // root.
        File copy = new File(result.getApplicationInfo().dataDir, "Balance_point_description.pdf");
        assertEquals("content://com.lg.smartinverterpayback.fileprovider/root" + copy.getPath(), help.getData().toString());
    }
}
