/*
 * Static helpers for the LCC screens: a lazily built pair of PDF fonts, fixed-decimal number
 * formatting, copying a bundled asset into the app's data directory, and showing a blocking
 * spinner dialog. The helpers share no state except the cached font array, which getFont fills
 * once under the class lock.
 */
package com.lg.smartinverterpayback.lcc.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LccUtil {

    private static final String TAG = "LccUtil";

    /**
     * Filled by getFont: index 0 is bold Helvetica and index 1 is regular Helvetica.
     */
    private static PDFont[] sFont;

    /**
     * Synchronized so that concurrent first calls build the array only once; every later call
     * returns the same array.
     */
    public static synchronized PDFont[] getFont(){
        if(sFont==null){
            sFont = new PDFont[2];
            Log.d(TAG, "lcc make Font");
            sFont[0] = PDType1Font.HELVETICA_BOLD;
            sFont[1] = PDType1Font.HELVETICA;
            Log.d(TAG, "lcc make Font done");
        }
        return sFont;
    }

    public static String setStringFormat(String temp, int forNum){
        String result = null;
        // Rounds to forNum decimals, so "3.14159" with 2 gives "3.14"; text that is not a number
        // throws NumberFormatException.
        double tempNum = Double.parseDouble(temp);
        // String.format uses the default locale, so the decimal separator may be a comma.
        result = String.format("%."+forNum+"f", tempNum);
        return result;
    }

    public static String setStringFormat(double temp, int forNum){
        String result = null;
        double tempNum = temp;
        result = String.format("%."+forNum+"f", tempNum);
        return result;
    }

    /**
     * Copies assets/lcc/assetsName to dataDir/assetsName in 4096-byte chunks, overwriting any
     * existing file.
     */
    public static void createAssetsFile(Context context, String assetsName){
        File file = new File(context.getApplicationInfo().dataDir + "/"+assetsName);
        Log.d(TAG, " copy Manual... : " + assetsName);

        File dir = new File(context.getApplicationInfo().dataDir + "/LGAWHP");
        if(!dir.exists()) dir.mkdirs();

        InputStream in = null;

        try {
            OutputStream out = new FileOutputStream(file);

            try {
                byte[] buf = new byte[4096];
                in = context.getResources().getAssets().open("lcc/" + assetsName);
                while (true) {
                    int read = in.read(buf);
                    if (read == -1) {
                        break;
                    }
                    out.write(buf, 0, read);
                }

                out.flush();
            } finally {

                // Closes the output even when reading or writing throws; the input is closed in
                // the outer finally.
                out.close();
            }

            Log.d(TAG, " copy complete...");

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    public static ProgressDialog showProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setMessage(msg);
        // Not cancelable, so the caller must dismiss the returned dialog.
        dialog.setCancelable(false);
        dialog.show();

        return dialog;
    }
}
