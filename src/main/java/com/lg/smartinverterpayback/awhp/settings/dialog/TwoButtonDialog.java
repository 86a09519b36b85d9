/*
 * Shows a confirm dialog whose title, message and button labels come from the Bundle keys
 * POPUP_TITLE, POPUP_MSG, POPUP_RIGHT_BTN and POPUP_LEFT_BTN. The right label goes on the positive
 * button, which calls onOk, and the left label on the negative button, which calls onCancel; both
 * then dismiss the dialog.
 */
package com.lg.smartinverterpayback.awhp.settings.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class TwoButtonDialog extends AwhpBaseDialog {
    public TwoButtonDialog(Context context, Bundle bundle, DialogClickListener listener) {
        super(listener);
        mContext = context;
        // The bundle is read only when the dialog is built, so it must be non-null by the time
        // show() is called.
        mBundle = bundle;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(mContext)
                .setPositiveButton(mBundle.getString("POPUP_RIGHT_BTN"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onOk();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mBundle.getString("POPUP_LEFT_BTN"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .setMessage(mBundle.getString("POPUP_MSG"))
                .setTitle(mBundle.getString("POPUP_TITLE"))
                .create();
    }
}
