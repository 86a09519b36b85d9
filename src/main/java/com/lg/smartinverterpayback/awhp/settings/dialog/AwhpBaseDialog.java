/*
 * Base for the settings dialogs: each subclass builds its Dialog in onCreateDialog, show()
 * displays it, and button results go back through DialogClickListener.
 */
package com.lg.smartinverterpayback.awhp.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

abstract public class AwhpBaseDialog {

    protected Context mContext;
    protected DialogClickListener mListener;
    protected Bundle mBundle;

    /**
     * Passes null as saved state; if the subclass returns no dialog, nothing is shown.
     */
    public void show() {
        Dialog dialog = onCreateDialog(null);
        if (dialog != null) dialog.show();
    }

    abstract protected Dialog onCreateDialog(Bundle savedInstanceState);

    public interface DialogClickListener {
        void onOk();
        void onCancel();
    }

    protected AwhpBaseDialog(DialogClickListener _listener) {
        mListener = _listener;
    }
}
