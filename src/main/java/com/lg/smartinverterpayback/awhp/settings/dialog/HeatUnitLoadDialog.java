/*
 * Shows a list of building types and reports the heat load value of the one picked. The
 * constructor loads a label array and a paired value array from resources. onCreateDialog calls
 * InitDlg, which labels each row and makes it clickable. onClick maps the tapped row back to its
 * index, passes that index's value to the listener and closes the dialog. mDialog is kept from
 * onCreateDialog so that onClick can dismiss it.
 */
package com.lg.smartinverterpayback.awhp.settings.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

public class HeatUnitLoadDialog extends AwhpBaseDialog implements View.OnClickListener {
    private static final String TAG = "HeatUnitLoadDialog";
    private Context mContext;
    /**
     * Hides the base mListener with the narrower type so onOk(int) can be called; the constructor
     * also passes the same object to super, so both fields refer to it.
     */
    private DialogClickListenerWithValue mListener;
    private int[] mDataArr;
    private String[] mStringArr;
    private View[] mLayoutArr;
    private TextView[] mMainTextViewArr;
    private TextView[] mSubTextViewArr;
    private Dialog mDialog;

    public interface DialogClickListenerWithValue extends DialogClickListener {
        void onOk(int val);
    }

    public HeatUnitLoadDialog(Context context, DialogClickListenerWithValue listener) {
        super(listener);
        mListener = listener;
        mContext = context;
        // Values and labels are paired by index. The loop length comes from the label array, so
        // the value array needs at least as many entries.
        mDataArr = mContext.getResources().getIntArray(R.array.building_list_value);
        mStringArr = mContext.getResources().getStringArray(R.array.building_list);
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = InitDlg();
        builder.setTitle(R.string.title_area_heat_load);
        builder.setView(view);
        mDialog = builder.create();
        return mDialog;
    }

    private View InitDlg() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.heat_load_dialog_layout, null);

        mMainTextViewArr = new TextView[mStringArr.length];
        mSubTextViewArr = new TextView[mStringArr.length];
        mLayoutArr = new View[mStringArr.length];
        mSubTextViewArr = new TextView[mStringArr.length];

        for (int i = 0; i < mMainTextViewArr.length; i++) {
            int id;
            String str;
            // Row views are found by a built name: for i = 0 it looks up list_01, list_sub_01 and
            // layout_01. The layout must hold all three for every label, or the following calls
            // get null views.
            id = mContext.getResources().getIdentifier("list_0" + (i + 1), "id", mContext.getPackageName());
            mMainTextViewArr[i] = (TextView) view.findViewById(id);

            id = mContext.getResources().getIdentifier("list_sub_0" + (i + 1), "id", mContext.getPackageName());
            mSubTextViewArr[i] = (TextView) view.findViewById(id);

            mMainTextViewArr[i].setText(mStringArr[i]);

            // Joined by plain concatenation, so a value of 50 shows as "50 " followed by the load
            // unit string.
            str = mDataArr[i] + " " + mContext.getString(R.string.title_unit_load);
            mSubTextViewArr[i].setText(str);

            id = mContext.getResources().getIdentifier("layout_0" + (i + 1), "id", mContext.getPackageName());
            mLayoutArr[i] = view.findViewById(id);
            mLayoutArr[i].setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped view by identity among the stored rows; a view not in the array does
        // nothing. The listener is told first and the dialog is closed after.
        for (int i = 0; i < mLayoutArr.length; i++) {
            if (mLayoutArr[i] == v) {
                mListener.onOk(mDataArr[i]);
                if (mDialog != null) mDialog.dismiss();
                return;
            }
        }
    }
}
