/*
 * Shows a dialog with three text fields. OK saves their text into Config under three LCC keys,
 * hides the soft keyboard and calls the listener's onOk, while Cancel hides the keyboard and calls
 * onCancel without saving anything. onCreateDialog builds the view through initDlg first, so the
 * fields exist before either button handler reads them. A single shared text watcher empties any
 * field whose text Util.supportFont rejects and shows a toast.
 */
package com.lg.smartinverterpayback.lcc.dialog;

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
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.lcc.setting.dialog.LccBaseDialog;

public class LccReportDialog extends LccBaseDialog{
    private static final String TAG = "LccReportDialog";

    private Context mContext;
    private Dialog mDialog;
    private EditText mProjectName;
    private EditText mInfo1;
    private EditText mInfo2;

    private TextWatcherListener mTextWatcherListener;

    /**
     * The listener goes to the base class and comes back as mListener, which both button handlers
     * call.
     */
    public LccReportDialog(final Context context, LccBaseDialog.DialogClickListener listener) {
        super(listener);
        mContext = context;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View v = initDlg();

        builder.setTitle(R.string.report_popup_title);
        builder.setView(v);
        builder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Values are taken from the fields at click time, so whatever the watcher left in
                // a field is what gets stored.
                Config.set("LCC_PROJECT_NAME", mProjectName.getText().toString(), mContext);
                Config.set("LCC_INFORMATION_1", mInfo1.getText().toString(), mContext);
                Config.set("LCC_INFORMATION_2", mInfo2.getText().toString(), mContext);

                // mInfo1 serves as the view handed to the keypad helper in both buttons, whichever
                // field holds focus.
                Util.setVirtualKeypadHide(mInfo1, mContext);

                mListener.onOk();
            }
        });
        builder.setNegativeButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Util.setVirtualKeypadHide(mInfo1, mContext);
                mListener.onCancel();
            }
        });

        mDialog = builder.create();
        // An outside tap cannot close the dialog, so it can't be dismissed that way without a
        // button handler running.
        mDialog.setCanceledOnTouchOutside(false);

        return mDialog;
    }

    private View initDlg() {
        LayoutInflater li = LayoutInflater.from(mContext);
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View v = li.inflate(R.layout.lcc_report_dialog_layout, null);

        mProjectName = v.findViewById(R.id.edit_project_name);
        mInfo1 = v.findViewById(R.id.edit_person_name);
        mInfo2 = v.findViewById(R.id.edit_person_email);

        // One watcher instance serves all three fields, since it only looks at the Editable passed
        // to it.
        mTextWatcherListener = new TextWatcherListener();
        mProjectName.addTextChangedListener(mTextWatcherListener);
        mInfo1.addTextChangedListener(mTextWatcherListener);
        mInfo2.addTextChangedListener(mTextWatcherListener);

        return v;
    }

    private class TextWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A rejected entry clears the whole field, not just the characters that could not be
            // shown.
            if (!Util.supportFont(editable.toString())) {
                Toast.makeText(mContext, "Language not supported. English is recommended.", Toast.LENGTH_SHORT).show();
                editable.clear();
            }
        }
    }
}
