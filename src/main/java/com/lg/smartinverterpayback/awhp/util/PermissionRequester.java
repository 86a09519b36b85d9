/*
 * Builds and shows an AlertDialog that points the user to this app's page in the system settings.
 * The Builder fills the fields of a single PermissionRequester, and create returns that same
 * object. The strings must therefore be set before showAppDetail, which reads them each time it
 * builds the dialog.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * After a permission was refused: a dialog that explains why and offers the app's details page of
 * the system settings (positive button) or closes (negative button).
 */
public class PermissionRequester {
    private final Activity mActivity;
    /**
     * Title, message and button names stay null until the Builder sets them.
     */
    private String mTitle;
    private String mMessage;
    private String mPositiveButtonName;
    private String mNegativeButtonName;

    public PermissionRequester(Activity activity) {
        mActivity = activity;
    }

    /** Shows the dialog; its positive button opens Settings.ACTION_APPLICATION_DETAILS_SETTINGS. */
    public void showAppDetail() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton(mPositiveButtonName, (dialog, which) -> mActivity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + mActivity.getPackageName()))))
                .setNegativeButton(mNegativeButtonName, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static class Builder {
        private final PermissionRequester mRequester;

        public Builder(Activity activity) {
            mRequester = new PermissionRequester(activity);
        }

        public Builder setTitle(String title) {
            mRequester.mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mRequester.mMessage = message;
            return this;
        }

        public Builder setPositiveButtonName(String name) {
            mRequester.mPositiveButtonName = name;
            return this;
        }

        public Builder setNegativeButtonName(String name) {
            mRequester.mNegativeButtonName = name;
            return this;
        }

        /**
         * Returns the object the setters filled, not a copy, so setters called on the Builder
         * afterwards still change it.
         */
        public PermissionRequester create() {
            return mRequester;
        }
    }
}
