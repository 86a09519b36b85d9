package com.lg.smartinverterpayback.awhp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission was refused and offers the app's details settings, where it can be
 * granted: showAppDetail() shows a dialog whose positive button opens them and whose negative one closes it.
 */
public class PermissionRequester {

    private final Activity activity;
    private String title = "";
    private String message = "";
    private String positiveButtonName = "OK";
    private String negativeButtonName = "Cancel";

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void showAppDetail() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(negativeButtonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static class Builder {
        private final PermissionRequester requester;

        public Builder(Activity activity) {
            requester = new PermissionRequester(activity);
        }

        public Builder setTitle(String title) {
            requester.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            requester.message = message;
            return this;
        }

        public Builder setPositiveButtonName(String name) {
            requester.positiveButtonName = name;
            return this;
        }

        public Builder setNegativeButtonName(String name) {
            requester.negativeButtonName = name;
            return this;
        }

        public PermissionRequester create() {
            return requester;
        }
    }
}
