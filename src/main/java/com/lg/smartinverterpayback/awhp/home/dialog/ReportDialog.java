/*
 * Shows a modal dialog with three text fields and saves their text to Config under PROJECT_NAME,
 * PROJECT_INFO_1 and PROJECT_INFO_2 when OK is pressed. onCreateDialog inflates the fields through
 * InitDlg and wires both buttons. Each button hides the soft keyboard before notifying mListener.
 * One shared TextWatcher empties any field whose text Util.supportFont rejects and shows a short
 * warning.
 */
package com.lg.smartinverterpayback.awhp.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

public class ReportDialog extends AwhpBaseDialog {
    private static final String TAG = "ReportDialog";
    private Context mContext;
    private Dialog mDialog;
    private EditText mName;
    private EditText mInfo1;
    private EditText mInfo2;
    private TextWatcherListener mTextWatcherListener;

    /**
     * The context is kept because the builder, the inflater, the Config writes and the warning
     * toast all need it, and none of them exist before onCreateDialog runs.
     */
    public ReportDialog(Context context, DialogClickListener listener) {
        super(listener);
        mContext = context;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mContext);
        // InitDlg assigns mName, mInfo1 and mInfo2 here, so those fields stay null until the
        // framework creates the dialog; both button handlers depend on this having happened.
        View view = InitDlg();
        dlgBuilder.setTitle(R.string.report_popup_title);
        dlgBuilder.setView(view);
        dlgBuilder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Text is stored exactly as typed, so an empty field is saved as an empty string;
                // Cancel writes nothing, which leaves earlier values in place.
                Config.set("PROJECT_NAME", mName.getText().toString(), mContext);
                Config.set("PROJECT_INFO_1", mInfo1.getText().toString(), mContext);
                Config.set("PROJECT_INFO_2", mInfo2.getText().toString(), mContext);
                Util.setVirtualKeypadHide(mName, mContext);
                mListener.onOk();
            }
        });
        dlgBuilder.setNegativeButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Util.setVirtualKeypadHide(mName, mContext);
                mListener.onCancel();
            }
        });

        mDialog = dlgBuilder.create();
        // Touches outside the dialog do not dismiss it.
        mDialog.setCanceledOnTouchOutside(false);

        return mDialog;
    }

    private View InitDlg() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.report_dialog_layout, null);

        mName = dialogView.findViewById(R.id.edit_name);
        mInfo1 = dialogView.findViewById(R.id.edit_info1);
        mInfo2 = dialogView.findViewById(R.id.edit_info2);

        // One watcher instance serves all three fields; afterTextChanged receives only the edited
        // Editable, so it clears whichever field changed.
        mTextWatcherListener = new TextWatcherListener();
        mName.addTextChangedListener(mTextWatcherListener);
        mInfo1.addTextChangedListener(mTextWatcherListener);
        mInfo2.addTextChangedListener(mTextWatcherListener);

        return dialogView;
    }

    private class TextWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!Util.supportFont(s.toString())) {
                Toast.makeText(mContext, "Language not supported. English is recommended.",
                        Toast.LENGTH_SHORT).show();
                // Clearing the Editable is itself a text change, so this watcher runs again on the
                // emptied text.
                s.clear();
            }
        }
    }

}
