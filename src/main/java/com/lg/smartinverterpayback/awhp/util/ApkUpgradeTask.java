/*
 * Decides off the UI thread whether a newer app version is available and, if so, shows a dialog
 * that cannot be cancelled and sends the user to the store page. onPreExecute builds the dialog on
 * the UI thread first. doInBackground compares the given market version with the installed
 * versionName. onPostExecute shows the prebuilt dialog only when that comparison returned true.
 * Pressing OK opens the store page, dismisses the dialog and then calls the listener.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.lg.smartinverterpayback.R;

import java.util.regex.Pattern;

public class ApkUpgradeTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "ApkUpgradeTask";
    private Dialog mDialog;
    private Context mContext;
    private String mMarketVersion;
    private OkButtonClickListener mListener;


    public ApkUpgradeTask(Context mContext, String mMarketVersion, OkButtonClickListener mListener) {
        this.mContext = mContext;
        this.mMarketVersion = mMarketVersion;
        this.mListener = mListener;
    }

    /**
     * Market 버전과 현재 버전을 비교하여 업데이트 여부를 반환
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        boolean update = false;
        String marketVersion = mMarketVersion;
        String currentVersion = getCurrentVersion();

        // With no market version, the current version is compared with itself, so shouldUpdate
        // returns false and no dialog appears.
        if (marketVersion == null) {
            Log.d(TAG, "marketVersion == null checkVersion fail ");
            marketVersion = currentVersion;
        }

        Log.d(TAG, "Market Version Test : " + marketVersion);
        Log.d(TAG, "Current Version Test : " + currentVersion);

        update = shouldUpdate(marketVersion, currentVersion);

        return update;
    }

    /**
     * 백그라운드 작업이 시작되기 전에 업데이트 다이얼로그를 미리 생성
     */
    @Override
    protected void onPreExecute() {
        mDialog = executeAppUpdateDlg();
    }

    /**
     * doInBackground() 에서 지정한 백그라운드 처리가 끝난 후 호출,
     * 백그라운드에서 처리한 결과를 파라미터로 전달 받음
     */
    @Override
    protected void onPostExecute(Boolean update) {

        Log.d(TAG, "Update: " + update);

        if (update) {
            if (mDialog != null) {
                mDialog.show();
            }
        }
    }

    private String getCurrentVersion() {

        // If the package is not found, the empty string normalises to three spaces, which compares
        // lower than a market version such as 1.0.0, so the dialog would show.
        String versionName = "";

        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * marketVersion, currentVersion에 “.” 포함, 두 값을 비교
     */
    public boolean shouldUpdate(String marketVersion, String currentVersion) {

        String preMarketVersion = normalisedVersion(marketVersion, ".", 3);
        String preCurrentVersion = normalisedVersion(currentVersion, ".", 3);
        // Padding each part to the same width lets a plain string comparison order versions
        // numerically. Example: market 1.10.2 becomes "  1 10  2" and current 1.9.0 becomes "  1
        // 9  0"; in the second part '1' sorts after ' ', so the result is true. Parts longer than
        // three characters are not cut.
        return preMarketVersion.compareTo(preCurrentVersion) > 0;
    }

    /**
     * 구분자로 나눈 각 자리를 고정 폭으로 맞춘 문자열을 반환
     */
    private String normalisedVersion(String version, String sep, int maxWidth) {

        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            // Right-aligns each part in a field of maxWidth characters, padding with spaces on the
            // left.
            sb.append(String.format("%" + maxWidth + 's', s));
        }

        return sb.toString();
    }

    /**
     * 업데이트 안내 다이얼로그 생성
     */
    private Dialog executeAppUpdateDlg() {

        return new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AppThemeAWHP))
                .setPositiveButton(mContext.getString(R.string.apk_update_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Uri uri = Uri.parse("http://market.android.com/details?id=com.lg.smartinverterpayback");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                        dialog.dismiss();
                        // Runs after the store intent is started and the dialog is dismissed.
                        // Since the dialog cannot be cancelled and has only this button, this is
                        // the only way it closes.
                        mListener.onComplete();
                    }
                }).setCancelable(false)
                .setMessage(mContext.getString(R.string.apk_update_msg))
                .setTitle(mContext.getString(R.string.apk_update_title))
                .create();

    }

    public interface OkButtonClickListener {
        void onComplete();
    }
}
