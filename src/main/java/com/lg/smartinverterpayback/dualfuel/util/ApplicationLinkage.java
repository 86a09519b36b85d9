/*
 * Opens a local file in an external viewer app chosen by the file's extension: spreadsheets and
 * slides go to their editor packages, and PDF and every other extension go to the docs package.
 * startActivity first asks PackageManager for that package's launch intent. If there is none, or
 * the named viewer activity is not found, a two-button dialog offers the package's store page.
 * fileType, which startActivity sets, decides which page goWebUrl opens. openViewer builds the
 * view or edit intent, getUri turns the file into a shareable URI, and setDataAndType adds the
 * MIME type.
 */
package com.lg.smartinverterpayback.dualfuel.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;
import com.lg.smartinverterpayback.awhp.settings.dialog.TwoButtonDialog;
import com.lg.smartinverterpayback.awhp.util.FileUtil;

import java.io.File;
import java.util.List;

/*************************************************************
 *
 * ApplicationLinkage class
 *
 * Description : Class for external application connections
 *               (Viewer, Webpage)
 *
 ************************************************************/
public class ApplicationLinkage {
    private static final String TAG = "ApplicationLinkage";
    /**
     * Package and activity names used to build explicit ComponentNames in openViewer, so the
     * document goes straight to that viewer.
     */
    private static final String PDF_PACKAGE = "com.google.android.apps.docs";
    private static final String EXCEL_PACKAGE = "com.google.android.apps.docs.editors.sheets";
    private static final String PPT_PACKAGE = "com.google.android.apps.docs.editors.slides";
    private static final String PDF_ACTIVITY = "com.google.android.apps.viewer.PdfViewerActivity";
    private static final String EXCEL_ACTIVITY = "com.google.android.apps.docs.editors.trix.quicksheet.QuickSheetDocumentOpenerActivityAlias";
    private static final String PPT_ACTIVITY = "com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias";

    /**
     * Store pages opened by goWebUrl when the matching viewer is missing.
     */
    private static final String GOOGLE_PLAYER_URL_PDF = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs";
    private static final String GOOGLE_PLAYER_URL_EXCEL = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.sheets";
    private static final String GOOGLE_PLAYER_URL_PPT = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.slides";

    private Context mContext;
    private TwoButtonDialog mNextTwoButtonDialog;

    /**
     * 0 for spreadsheets, 1 for slides, 2 for PDF and everything else, and -1 before any
     * startActivity call. The dialog's onOk reads it, so it always refers to the most recent file
     * request.
     */
    private int fileType = -1;

    /**
     * OK opens the store page for the current fileType, and Cancel only lets the dialog close.
     */
    AwhpBaseDialog.DialogClickListener mNextClickListener = new AwhpBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            goWebUrl(fileType);
        }

        @Override
        public void onCancel() {
        }
    };

    public ApplicationLinkage(Context context) {
        mContext = context;
    }

    // Start Activity
    public void startActivity(String path) {
        String downloadUrl = path;
        Log.w(TAG, "downloadUrl = " + downloadUrl);
        Intent intent = null;
        // Extensions are compared ignoring case, and any unrecognised one falls back to the PDF
        // package. For example, "report.XLSX" matches "xlsx", so the sheets package is chosen and
        // fileType becomes 0.
        final String fileExtension = FileUtil.getExtension(downloadUrl);
        if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
            intent = mContext.getPackageManager().getLaunchIntentForPackage(EXCEL_PACKAGE);
            fileType = 0;

        } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx")) {
            intent = mContext.getPackageManager().getLaunchIntentForPackage(PPT_PACKAGE);
            fileType = 1;

        } else if (fileExtension.equalsIgnoreCase("pdf")) {
            intent = mContext.getPackageManager().getLaunchIntentForPackage(PDF_PACKAGE);
            fileType = 2;

        } else {
            intent = mContext.getPackageManager().getLaunchIntentForPackage(PDF_PACKAGE);
            fileType = 2;
        }

        // getLaunchIntentForPackage returns null when the package has no launch intent, for
        // example when it is not installed. openViewer builds its own intent, so this one serves
        // only as the install check.
        if (intent == null) {
            showInstallViewerDialog();
        } else {
            try {
                openViewer(downloadUrl, intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "ActivityNotFoundException = " + e.toString());
                showInstallViewerDialog();
            }
        }

    }

    /**
     * The bundle keys are read by TwoButtonDialog. Its right button is OK, which leads to goWebUrl
     * through mNextClickListener.
     */
    private void showInstallViewerDialog() {
        Bundle mBundle = new Bundle();
        mBundle.putString("POPUP_TITLE", mContext.getString(R.string.popup_info_title));
        mBundle.putString("POPUP_MSG", mContext.getString(R.string.popup_msg_guide_install_viewer));
        mBundle.putString("POPUP_LEFT_BTN", mContext.getString(R.string.popup_btn_cancel));
        mBundle.putString("POPUP_RIGHT_BTN", mContext.getString(R.string.popup_btn_ok));

        // A new dialog is created on each call, and the field holds only the latest one.
        mNextTwoButtonDialog = new TwoButtonDialog(mContext, mBundle, mNextClickListener);
        mNextTwoButtonDialog.show();
    }

    // Open Viewer
    private void openViewer(String downloadUrl, Intent mIntent) {
        File file = new File(downloadUrl);
        // The extension is taken again with this class's own getExtension, from the text after the
        // last dot.
        String extension = getExtension(file.getAbsolutePath());

        // Images and videos get an implicit ACTION_VIEW with a broad MIME type, so any matching
        // app can handle them.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = getUri(intent, file);

        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")
                || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("png")
                || extension.equalsIgnoreCase("bmp")) {
            intent.setDataAndType(uri, "image/*");
        } else if (extension.equalsIgnoreCase("mp4")) {
            intent.setDataAndType(uri, "video/*");
        } else if (extension.equalsIgnoreCase("avi")) {
            intent.setDataAndType(uri, "video/x-msvideo");
        } else {
            Intent fileIntent = new Intent();
            fileIntent.setAction(Intent.ACTION_EDIT);
            fileIntent.addCategory(Intent.CATEGORY_DEFAULT);
            fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fileIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Spreadsheets and slides use ACTION_EDIT on their opener activity alias, while PDF
            // switches to ACTION_VIEW on the PDF viewer activity.
            ComponentName compNama = null;

            if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                compNama = new ComponentName(EXCEL_PACKAGE, EXCEL_ACTIVITY);
            } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                compNama = new ComponentName(PPT_PACKAGE, PPT_ACTIVITY);
            } else if (extension.equalsIgnoreCase("pdf")) {
                fileIntent.setAction(Intent.ACTION_VIEW);
                compNama = new ComponentName(PDF_PACKAGE, PDF_ACTIVITY);
            } else {
                // For example, "notes.txt" sent startActivity to the PDF package with fileType 2,
                // but here it only shows a toast and returns without launching anything.
                Toast.makeText(mContext, mContext.getString(R.string.inspection_no_data), Toast.LENGTH_SHORT).show();
                return;
            }

            fileIntent.setComponent(compNama);
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Computes the URI again against fileIntent and sets the MIME type that matches the
            // extension.
            setDataAndType(fileIntent, file);
            mContext.startActivity(fileIntent);
            return;
        }
        mContext.startActivity(intent);
    }

    // Set viewer Intent data and type
    private void setDataAndType(Intent intent, File file) {
        String extension = getExtension(file.getAbsolutePath());
        Uri uri = getUri(intent, file);

        if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (extension.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(uri, "application/pdf");
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.inspection_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    // Get file extension
    private String getExtension(String filepath) {
        // If there is no dot, lastIndexOf returns -1 and substring(0) returns the whole path.
        // "/a/b/file.pdf" gives "pdf".
        int dot = filepath.lastIndexOf(".");
        return filepath.substring(dot + 1);
    }

    // Get File URI
    private Uri getUri(Intent intent, File file) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = mContext.getApplicationContext().getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(mContext, authority, file);

            // Grant Permission
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each activity that resolves for the intent gets read and write permission on the
            // URI, so the chosen viewer can open the file.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    // Open Web
    private void goWebUrl(int fileType) {

        Uri uri = null;
        // Maps fileType to a store page. Both -1 and any other unknown value fall back to the PDF
        // viewer's page.
        switch (fileType) {
            case 0:
                uri = Uri.parse(GOOGLE_PLAYER_URL_EXCEL);
                break;
            case 1:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PPT);
                break;
            case 2:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
            default:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
        }

        // Any app that handles ACTION_VIEW for an https URL, such as the store app or a browser,
        // can open the page.
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(webIntent);

    }

}
