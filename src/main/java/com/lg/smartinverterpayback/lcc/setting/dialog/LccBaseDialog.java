/*
 * Base for the LCC setting dialogs: a subclass builds its Dialog in onCreateDialog, and show()
 * calls it with no saved state and displays any non-null result.
 */
package com.lg.smartinverterpayback.lcc.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class LccBaseDialog {

	protected DialogClickListener mListener;
	protected Context mContext;

	protected LccBaseDialog(DialogClickListener listener) {
		mListener = listener;
	}

	public void show() {
		Dialog dialog = onCreateDialog(null);
		if (dialog != null) {
			dialog.show();
		}
	}

	protected abstract Dialog onCreateDialog(Bundle savedInstanceState);

	public interface DialogClickListener {
		public void onOk();

		public void onCancel();
	}
}
