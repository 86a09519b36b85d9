/*
 * Gathers static helpers for the app's screens: modal progress dialogs, asset and version lookups,
 * lenient number parsing and formatting for form fields, enabling and clearing input rows, hiding
 * the soft keyboard, version comparison, country-based feature checks from the network ISO code, a
 * shared PDF font with a Latin-1 check, and storage or media permission checks. The only state is
 * the lazily set PDF font. isPermissionGranted picks a permission set by API level and hands
 * requests to requestBlePermissions, and setEnable and setEditTextSelectionEnd both pass the field
 * through checkEmptyValue.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lg.smartinverterpayback.R;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

public class Util {
    private static final String TAG = "Util";

    /**
     * Set on the first getFont call and reused afterwards; getFont is synchronized so concurrent
     * callers see one instance.
     */
    private static PDFont sFont;

    /* T USER */
    private static final String[] PERMISSIONS_T_REQ = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
    };
    /* R USER */
    private static final String[] PERMISSIONS_R_REQ = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /* BELOW R USER */
    private static final String[] PERMISSIONS_REQ = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shows an indeterminate spinner the user cannot cancel, so the caller must keep the returned
     * dialog and close it with dismissProgress.
     */
    public static ProgressDialog showProgress(Context context, String msg){

        ProgressDialog progressDoalog = new ProgressDialog(context);
        progressDoalog.setMessage(msg);
        progressDoalog.setIndeterminate(true);
        progressDoalog.setCancelable(false);
        progressDoalog.show();
        return progressDoalog;
    }
    /**
     * Horizontal bar running from 0 to max; the caller advances it on the returned dialog and must
     * dismiss it, since it cannot be cancelled.
     */
    public static ProgressDialog showProgressBar(Context context, String msg,int max){

        ProgressDialog progressDoalog = new ProgressDialog(context);
        progressDoalog.setMessage(msg);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDoalog.setCancelable(false);
        progressDoalog.setMax(max);
        progressDoalog.show();
        return progressDoalog;
    }

    public static void showErrorMessage(Context context){
        Toast.makeText(context, "Network Error , Try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Accepts null and dismisses only a dialog that is still showing, so calling it twice does
     * nothing the second time.
     */
    public static void dismissProgress(final Context context, ProgressDialog pd) {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * Sizes the buffer from available() and fills it with one read, decodes with the platform
     * default charset, then trims leading and trailing whitespace.
     */
    public static String readAssetManager(Context context, String fileName){
        String tContents = null;
        try {
            InputStream stream = context.getAssets().open(fileName);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            tContents = new String(buffer);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tContents.trim();
    }

    /**
     * Returns the versionName from the manifest, or an empty string if the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "", e);
        }
        return "";
    }

    /**
     * getIdentifier itself yields 0 when no resource matches; -1 comes back only when the lookup
     * throws.
     */
    public static int getResourceId(Context context, String resType, String name) {

        try {
            return context.getResources().getIdentifier(
                    name, resType, context.getPackageName()
            );
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Empty text gives 0; other text must parse as a float, since a NumberFormatException here is
     * not caught.
     */
    public static float convertStringToFloat(EditText editText){
        Log.d(TAG,"Test 1 : "+editText.getText().toString());

        if(!TextUtils.isEmpty(editText.getText())) {
            return Float.parseFloat(editText.getText().toString());
        } else {
            return 0;
        }
    }

    public static void showVisible(View view ,boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears zero or non-numeric text first, then switches enabled state, text color and the
     * parent's background together; the parent must be a RelativeLayout or the cast throws.
     */
    public static void setEnable(Context context, TextView textView, boolean isEnable){
        if (textView != null) {
            checkEmptyValue(textView);
            textView.setEnabled(isEnable);
            textView.setTextColor(isEnable ? context.getColor(R.color.main_title_color) : context.getColor(R.color.default_text_color));
            RelativeLayout parentLayout = (RelativeLayout) textView.getParent();
            if(isEnable){
                // Enabled rows get a light grey background, disabled rows the white resource
                // color.
                parentLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
            } else {
                parentLayout.setBackgroundColor(context.getColor(R.color.white));
            }
        }
    }

    /**
     * Any text that parses to zero, such as "0", "0.0" or "-0", is blanked, and so is text that
     * does not parse at all, like "" or "abc"; "12" stays.
     */
    public static void checkEmptyValue(TextView textView){
        try {
            double input = Double.parseDouble(textView.getText().toString());
            if(input == 0){
                textView.setText("");
            }
        } catch (NumberFormatException e){
            textView.setText("");
        }
    }

    /**
     * Null or empty input is read as "0", and unparsable input is logged and also gives 0, so this
     * never throws for bad text.
     */
    public static double convertStringToDouble (final String s) {
        double d;

        try {
            d = Double.parseDouble((TextUtils.isEmpty(s)) ? "0" : s);
        } catch (NumberFormatException e) {
            Log.i(TAG, "NumberFormatException ");

            d = 0;
        }

        return d;
    }

    /**
     * Formats with no fraction digits and a comma every three digits, e.g. 1234567.4 becomes
     * "1,234,567"; the argument's string form must parse as a double or this throws.
     */
    public static String numberFormat (final Object o) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(',');
        decimalFormat.setGroupingSize(3);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        double d = Double.parseDouble(String.valueOf(o));

        return decimalFormat.format(d);
    }

    /**
     * Determinate horizontal bar the user cannot cancel; the caller sets progress and dismisses
     * it.
     */
    public static ProgressDialog showPercentProgress(Context context, String msg) {
        ProgressDialog progressDoalog = new ProgressDialog(context);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setMessage(msg);
        progressDoalog.setCancelable(false);
        progressDoalog.show();
        return progressDoalog;
    }

    /**
     * Moves the cursor to the end first, then clears the field if it holds zero or non-numeric
     * text.
     */
    public static void setEditTextSelectionEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
        Util.checkEmptyValue(editText);
    }

    /**
     * A null field is ignored; otherwise the keyboard attached to the field's window is closed.
     */
    public static void setVirtualKeypadHide(EditText editText, Context context) {
        if (editText == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Both versions are padded per part so plain string order matches numeric order; true only
     * when current sorts after remote, e.g. "1.10.0" becomes "  1 10  0" and "1.9.0" becomes "  1
     * 9  0", and '1' after ' ' gives a positive result.
     */
    public static boolean shouldUpdate(String current, String remote) {
        String current_s = normalisedVersion(current,".", 3);
        String remote_s = normalisedVersion(remote, ".", 3);
        Log.d(TAG, "s1 :" + current_s);
        Log.d(TAG, "s2 :" + remote_s);
        int res = current_s.compareTo(remote_s);
        Log.d(TAG, "comp :" + res);
        return res > 0;
    }
    /**
     * The separator is split literally, not as a regex; each part is left-padded with spaces to
     * maxWidth, and parts longer than that are kept whole.
     */
    private static String normalisedVersion(String version, String sep, int maxWidth) {
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }

    /**
     * Uses the country of the current mobile network, upper-cased; without a TelephonyManager it
     * returns an empty string.
     */
    public static String getCountryIso(Context context) {
        final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getNetworkCountryIso().toUpperCase();
        }

        return "";
    }

    /**
     * True only when the network ISO code exactly matches one listed code; an empty code is never
     * a match.
     */
    public static boolean isOnlyThermaV (Context context) {
        final String[] THERMA_V_ISO_COUNTRY = {"AL", "AT", "BE", "BA", "BG", "HR", "CZ", "DK", "EE", "FR", "DE","GR", "HU", "IE", "IT", "LV", "LU", "MT", "ME", "NL", "NO", "PL", "PT", "RO", "RU", "RS", "SK", "SI", "ES", "SE", "UA", "GB"};
        boolean isThermaV = false;

        String currentIso = getCountryIso(context);
        Log.d(TAG, "ISO : " + currentIso);
        for (int i = 0; i < THERMA_V_ISO_COUNTRY.length; i++) {
            if (!TextUtils.isEmpty(currentIso) && THERMA_V_ISO_COUNTRY[i].equals(currentIso)) {
                isThermaV = true;
                break;
            }
        }

        return isThermaV;
    }

    /**
     * Same matching as isOnlyThermaV, against only "US" and "KR".
     */
    public static boolean isDualFuelVisible (Context context) {
        final String[] DUAL_FUEL_VISIBLE_COUNTRY = {"US", "KR"};
        boolean isVisible = false;

        String currentIso = getCountryIso(context);
        Log.d(TAG, "ISO (Dual) : " + currentIso);
        for (int i = 0; i < DUAL_FUEL_VISIBLE_COUNTRY.length; i++) {
            if (!TextUtils.isEmpty(currentIso) && DUAL_FUEL_VISIBLE_COUNTRY[i].equals(currentIso)) {
                isVisible = true;
                break;
            }
        }

        return isVisible;
    }

    /**
     * Lazily assigns the standard Type 1 Helvetica Bold font on first call and returns the cached
     * reference after that.
     */
    public static synchronized PDFont getFont() {
        if (sFont == null) {
            Log.d(TAG, "make Font");
            sFont = PDType1Font.HELVETICA_BOLD;
            Log.d(TAG, "make Font done");
        }

        return sFont;
    }

    /*
    Returns true when every code point of the string is at most 255,
    i.e. it can be drawn with the built-in PDF font.
     */
    public static boolean supportFont(String str) {
        int codePoint = 0;
        // Steps by Character.charCount so a surrogate pair is read as one code point, which is
        // above 255 and so fails the check.
        for (int i = 0; i < str.length(); i += Character.charCount(codePoint)) {
            codePoint = str.codePointAt(i);
            if (codePoint > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * From API 33 the three media read permissions are checked, from API 30 read storage, from API
     * 23 write storage; below API 23 this always returns true.
     */
    public static boolean isPermissionGranted(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (requestCode != -1) {  // a requestCode of -1 only checks, without requesting
                    Util.requestBlePermissions(activity, requestCode);
                }
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (requestCode != -1) {  // a requestCode of -1 only checks, without requesting
                    Util.requestBlePermissions(activity, requestCode);
                }
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (requestCode != -1) {  // a requestCode of -1 only checks, without requesting
                    // On these versions the write-storage set is requested directly instead of
                    // through requestBlePermissions.
                    ActivityCompat.requestPermissions(activity, PERMISSIONS_REQ, requestCode);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the same permission set that isPermissionGranted checks for the running API level.
     */
    private static void requestBlePermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_T_REQ, requestCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_R_REQ, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_REQ, requestCode);
        }
    }
}
