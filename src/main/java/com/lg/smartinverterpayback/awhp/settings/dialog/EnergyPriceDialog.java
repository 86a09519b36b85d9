/*
 * Lets the user edit gas, oil and pellet prices and saves them to Config. InitDlg reads the stored
 * prices, multiplies each one by its factor and puts the result in an edit field. The gas row is
 * labelled and scaled as LPG when GAS_TYPE is 1, and as LNG otherwise. One PriceWatcherListener
 * reruns setCalculatePrices on every edit, which divides each entered amount by the same factor
 * into mGasPrice, mOilPrice and mPelletPrice and shows them under the fields. The OK button saves
 * those three fields, not the raw input, then hides the keypad and calls onOk.
 */
package com.lg.smartinverterpayback.awhp.settings.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;

public class EnergyPriceDialog extends AwhpBaseDialog {
    /**
     * Each factor scales a stored price into the amount shown for editing, and the entered amount
     * is divided by the same factor to get the price that is saved.
     */
    private static final double PER_PRICE_GAS_LPG = 6.810897435897436;      // 액화석유가스 Δh 입력값
    private static final double PER_PRICE_GAS_LNG = 9.916666666666668;      // 천연가스 Δh 입력값
    private static final double PER_PRICE_OIL = 10.0967007963595;
    private static final double PER_PRICE_PELLET = 4694.444444444444;
    private static final String TAG = "EnergyPriceDialog";
    private Context mContext;
    private EditText mInputGas;
    private EditText mInputOil;
    private EditText mInputPellet;

    /**
     * One watcher serves all three fields, because any change recalculates every price.
     */
    private PriceWatcherListener mPriceWatcherListener;
    /**
     * Derived from the current input, these are the values written on OK; the watcher keeps them
     * in step with the last edit.
     */
    private double mGasPrice;
    private double mOilPrice;
    private double mPelletPrice;
    private TextView mPriceGas;
    private TextView mPriceOil;
    private TextView mPricePellet;

    private Dialog mDialog;

    public EnergyPriceDialog(Context context, DialogClickListener listener) {
        super(listener);
        mContext = context;
        mPriceWatcherListener = new PriceWatcherListener(mContext);
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = InitDlg();
        builder.setTitle(R.string.condition_price);
        builder.setView(view);
        builder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Store the entered prices (GAS_TYPE 1 = LPG, otherwise LNG)
                String key = (Config.getInt("GAS_TYPE", mContext) == 1) ? "PRICE_GAS_LPG" : "PRICE_GAS_LNG";
                // Only the key for the current gas type is written, so the stored price for the
                // other type stays as it was. Values are rounded to two decimals, so 0.0998 is
                // saved as "0.10".
                Config.set(key, String.format("%.2f", mGasPrice), mContext);
                Config.set("PRICE_OIL", String.format("%.2f", mOilPrice), mContext);
                Config.set("PRICE_PELLET", String.format("%.2f", mPelletPrice), mContext);

                Util.setVirtualKeypadHide(mInputGas,mContext);
                mListener.onOk();
            }
        });
        mDialog = builder.create();
        // An outside tap cannot close the dialog and discard the edits; the prices are stored
        // through the OK button.
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    private View InitDlg() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.energy_prices_dialog_layout, null);
        String unit = Unit.EURO(mContext);
        String price;

        int gasType = Config.getInt("GAS_TYPE", mContext);
        double perPriceGas;
        // Picks the gas key from GAS_TYPE the same way the OK handler does, so the price is loaded
        // from and saved to the same key.
        double gasPrice = Util.convertStringToDouble(Config.get((gasType == 1 ? "PRICE_GAS_LPG" : "PRICE_GAS_LNG"), mContext));
        double oilPrice = Util.convertStringToDouble(Config.get("PRICE_OIL", mContext));
        double pelletPrice = Util.convertStringToDouble(Config.get("PRICE_PELLET", mContext));

        View layout;

        layout = view.findViewById(R.id.dlg_gas_01);
        ((TextView) view.findViewById(R.id.dlg_gas_title)).setText((gasType == 1) ? R.string.dlg_title_lpg : R.string.dlg_title_lng);
        ((TextView) layout.findViewById(R.id.common_title)).setText((gasType == 1) ? R.string.dlg_sub_title_gas01_lpg : R.string.dlg_sub_title_gas01_lng);
        ((TextView) view.findViewById(R.id.gas_cal)).setText((gasType == 1) ? R.string.dlg_sub_title_gas02_lpg : R.string.dlg_sub_title_gas02_lng);
        ((TextView) layout.findViewById(R.id.common_unit)).setText(unit);
        perPriceGas = (gasType == 1) ? PER_PRICE_GAS_LPG : PER_PRICE_GAS_LNG;
        mInputGas = (EditText) layout.findViewById(R.id.common_edit2);
        // Example for LNG: a stored 0.10 becomes 0.10 × 9.9167 ≈ 0.99, which is shown as "0.99".
        price = String.format("%.2f", gasPrice * perPriceGas);
        mInputGas.setText(price);
        Util.checkEmptyValue(mInputGas);
        // The watcher is added after setText, so filling the field does not run setCalculatePrices
        // while mInputOil and mInputPellet are still null.
        mInputGas.addTextChangedListener(mPriceWatcherListener);
        mPriceGas = (TextView)view.findViewById(R.id.gas_price);

        layout = view.findViewById(R.id.dlg_oil_01);
        ((TextView) view.findViewById(R.id.dlg_oil_title)).setText(R.string.dlg_title_oil);
        ((TextView) layout.findViewById(R.id.common_title)).setText(R.string.dlg_sub_title_oil01);
        ((TextView) layout.findViewById(R.id.common_unit)).setText(unit);
        mInputOil = (EditText) layout.findViewById(R.id.common_edit2);
        price = String.format("%.2f", oilPrice * PER_PRICE_OIL);
        mInputOil.setText(price);
        Util.checkEmptyValue(mInputOil);
        mInputOil.addTextChangedListener(mPriceWatcherListener);
        mPriceOil = (TextView)view.findViewById(R.id.oil_price);

        layout = view.findViewById(R.id.dlg_pellet_01);
        ((TextView) view.findViewById(R.id.dlg_pellet_title)).setText(R.string.dlg_title_pellet);
        ((TextView) layout.findViewById(R.id.common_title)).setText(R.string.dlg_sub_title_pellet01);
        ((TextView) layout.findViewById(R.id.common_unit)).setText(unit);
        mInputPellet = (EditText) layout.findViewById(R.id.common_edit2);
        price = String.format("%.2f", pelletPrice * PER_PRICE_PELLET);
        mInputPellet.setText(price);
        Util.checkEmptyValue(mInputPellet);
        mInputPellet.addTextChangedListener(mPriceWatcherListener);
        mPricePellet = (TextView)view.findViewById(R.id.pellet_price);

        // Runs once every field and label exists, so the price labels and the three price fields
        // are set even when OK is pressed without any edit.
        setCalculatePrices();

        return view;
    }

    // 가스 단위 요금 계산 (LPG/LNG 구분)
    private void setCalculatePrices() {
        String unit = Unit.EURO(mContext);
        String format;
        SpannableStringBuilder builder;

        int gasType = Config.getInt("GAS_TYPE", mContext);

        // Gets the price back from the entered amount: for LNG, "0.99" gives 0.99 / 9.9167 ≈
        // 0.0998, which is shown and saved as 0.10. The factor is chosen from GAS_TYPE again and
        // matches the one InitDlg used.
        mGasPrice = Util.convertStringToDouble(mInputGas.getText().toString()) / ((gasType == 1) ? PER_PRICE_GAS_LPG : PER_PRICE_GAS_LNG);
        if(mPriceGas != null) {
            // The dlg_sub_title_unit resource is a format string that takes the rounded price and
            // the currency unit. The result then gets the coloured price prefix.
            format = String.format(mContext.getString(R.string.dlg_sub_title_unit), String.format("%.2f", mGasPrice), unit);
            builder = getSpannableStringBuilder(format);
            mPriceGas.setText(builder, TextView.BufferType.SPANNABLE);
        }

        mOilPrice = Util.convertStringToDouble(mInputOil.getText().toString()) / PER_PRICE_OIL;
        if(mPriceOil != null) {
            format = String.format(mContext.getString(R.string.dlg_sub_title_unit), String.format("%.2f", mOilPrice), unit);
            builder = getSpannableStringBuilder(format);
            mPriceOil.setText(builder, TextView.BufferType.SPANNABLE);
        }

        mPelletPrice = Util.convertStringToDouble(mInputPellet.getText().toString()) / PER_PRICE_PELLET;
        if(mPricePellet != null) {
            format = String.format(mContext.getString(R.string.dlg_sub_title_unit), String.format("%.2f", mPelletPrice), unit);
            builder = getSpannableStringBuilder(format);
            mPricePellet.setText(builder, TextView.BufferType.SPANNABLE);

        }
    }

    /**
     * Builds the label from the dlg_sub_title_price text and a space in the dim colour, followed
     * by str in the sub-title colour.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String str) {
        SpannableStringBuilder resultBuilder = new SpannableStringBuilder();
        resultBuilder.append(getColorStringBuilder(mContext.getResources().getString(R.string.dlg_sub_title_price) + " " ,R.color.dim_text_color, mContext));
        resultBuilder.append(getColorStringBuilder(str, R.color.dlg_sub_title_color, mContext));
        return resultBuilder;
    }

    /**
     * Wraps str in a foreground colour span that covers its whole length; color is a colour
     * resource id, resolved through context.
     */
    private SpannableStringBuilder getColorStringBuilder(String str, int color, Context context) {
        SpannableStringBuilder colorBuilder = new SpannableStringBuilder();
        SpannableString colorSpannable = new SpannableString(str);
        colorSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorBuilder.append(colorSpannable);
        return colorBuilder;
    }

    // Recalculates the unit prices whenever an input changes
    public class PriceWatcherListener implements TextWatcher {

        private final Context context;

        private PriceWatcherListener(Context context) {
            this.context = context;
        }

        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after a change in any of the three fields and recomputes all prices, not only
            // the edited one.
            Log.d(TAG, "afterTextChanged");
            setCalculatePrices();
        }
    }
}
