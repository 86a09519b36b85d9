/*
 * Shows a dialog where the user edits gas and oil amounts that are converted to and from the
 * stored per-unit prices. InitDlg reads the saved prices from Config and multiplies each by a
 * fixed factor to fill the two edit fields. It then attaches one shared TextWatcher to both
 * fields. Every edit runs setCalculatePrices, which divides the field values back by the same
 * factors into mGasPrice and mOilPrice and shows them in coloured labels. The OK button writes
 * those two fields to Config, choosing the gas key by the LCC_GAS_TYPE setting (1 for LPG, else
 * LNG), then calls the listener's onOk.
 */
package com.lg.smartinverterpayback.lcc.setting.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.lcc.util.LccUnit;

public class CalculatePriceDialog extends LccBaseDialog {

	private static final String TAG = "CalculatePriceDialog";

	/**
	 * Declared separately from the base class's mContext, which it hides; every Config, resource
	 * and view call in this class uses this one.
	 */
	private Context mContext;
	private Dialog mDialog;
	private EditText mInputOil;
	private EditText mInputGas;
	private TextView mPriceGas;
	private TextView mPriceOil;
	private PriceWatcherListener mPriceWatcherListener;
	/**
	 * Derived prices are the field value divided by the matching factor, recomputed on every edit
	 * and saved by the OK button as they stand.
	 */
	private double mGasPrice;
	private double mOilPrice;

	/**
	 * Fixed factors: InitDlg multiplies a stored price by one of them to fill a field, and
	 * setCalculatePrices divides the field value by the same one to get the price back.
	 */
	private static final double PER_PRICE_OIL = 10.0967007963595;

	/**
	 * Only one gas factor applies at a time: LCC_GAS_TYPE == 1 selects the LPG factor and any
	 * other value selects the LNG factor.
	 */
	private static final double PER_PRICE_GAS_LNG = 9.916666666666668;
	private static final double PER_PRICE_GAS_LPG = 6.810897435897436;

	public CalculatePriceDialog(Context context, DialogClickListener listener) {
		super(listener);
		mContext = context;
		// One watcher instance serves both edit fields, because each callback recalculates both
		// prices no matter which field changed.
		mPriceWatcherListener = new PriceWatcherListener(mContext);
	}

	@Override
	protected Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder mDlg = new AlertDialog.Builder(mContext);

		View view = InitDlg();

		mDlg.setTitle(R.string.condition_price);
		mDlg.setView(view);
		mDlg.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String gasType = "";
				// Re-read at click time, so the price is saved under the gas key that matches the
				// current setting.
				int selection = Config.getInt("LCC_GAS_TYPE", mContext);
				if (selection == 1) {
					gasType = "LCC_PRICE_GAS_LPG";
				} else {
					gasType = "LCC_PRICE_GAS_LNG";
				}
				// Saved with two decimals; for example, a field of 10.22 under LPG gives 10.22 /
				// 6.8109 ≈ 1.5005, which is stored as 1.50.
				Config.set(gasType, String.format("%.2f", mGasPrice), mContext);
				Config.set("LCC_PRICE_OIL", String.format("%.2f", mOilPrice), mContext);
				// Hides the soft keyboard, using the gas field as the anchor view.
				Util.setVirtualKeypadHide(mInputGas, mContext);
				mListener.onOk();
			}
		});

		mDialog = mDlg.create();
		// Touches outside the window don't close the dialog.
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	private View InitDlg() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.calculate_price_dialog_layout, null);

		TextView textview;
		// Currency label from LccUnit, shown next to both fields and inside both price labels.
		String unitText = LccUnit.LccCurrency(mContext);
		// 1 selects LPG, anything else LNG
		int selection = Config.getInt("LCC_GAS_TYPE", mContext);
		String gasType = selection == 1 ? "LCC_PRICE_GAS_LPG" : "LCC_PRICE_GAS_LNG";
		double gasPrice = Util.convertStringToDouble(Config.get(gasType, mContext));
		double oilPrice = Util.convertStringToDouble(Config.get("LCC_PRICE_OIL", mContext));

		View model01 = (View) v.findViewById(R.id.dlg_gas_01);
		textview = (TextView) v.findViewById(R.id.dlg_gas_title);
		textview.setText(selection == 1 ? R.string.dlg_title_lpg : R.string.dlg_title_lng);

		textview = (TextView) model01.findViewById(R.id.common_title);
		textview.setText(selection == 1 ? R.string.dlg_sub_title_gas01_lpg
				: R.string.dlg_sub_title_gas01_lng);

		textview = (TextView) v.findViewById(R.id.gas_cal);
		textview.setText(selection == 1 ? R.string.dlg_sub_title_gas02_lpg
				: R.string.dlg_sub_title_gas02_lng);

		textview = (TextView) model01.findViewById(R.id.common_unit);
		textview.setText(unitText);

		mInputGas = (EditText) model01.findViewById(R.id.common_edit2);
		double perPriceGas = PER_PRICE_GAS_LNG;
		if (selection == 1) {
			perPriceGas = PER_PRICE_GAS_LPG;
		}
		// Example: a stored LNG price of 2.00 fills the field with 2.00 × 9.9167 ≈ 19.83.
		double tempGas = gasPrice * perPriceGas;
		mInputGas.setText(String.format("%.2f", tempGas));
		// Runs before the watcher is attached, so any change it makes to the text doesn't trigger
		// a recalculation.
		Util.checkEmptyValue(mInputGas);
		mInputGas.addTextChangedListener(mPriceWatcherListener);

		mPriceGas = (TextView) v.findViewById(R.id.gas_price);

		View model02 = (View) v.findViewById(R.id.dlg_oil_01);
		textview = (TextView) v.findViewById(R.id.dlg_oil_title);
		textview.setText(R.string.dlg_title_oil);

		textview = (TextView) model02.findViewById(R.id.common_title);
		textview.setText(R.string.dlg_sub_title_oil01);

		textview = (TextView) model02.findViewById(R.id.common_unit);
		textview.setText(unitText);

		mInputOil = (EditText) model02.findViewById(R.id.common_edit2);
		double tempOil = oilPrice * PER_PRICE_OIL;

		mInputOil.setText(String.format("%.2f", tempOil));
		Util.checkEmptyValue(mInputOil);
		mInputOil.addTextChangedListener(mPriceWatcherListener);

		mPriceOil = (TextView) v.findViewById(R.id.oil_price);

		// Called only after both fields are assigned, because setCalculatePrices reads both; it
		// fills the labels, mGasPrice and mOilPrice even if the user never edits anything.
		setCalculatePrices();

		return v;
	}

	/**
	 * Recomputes both prices from the current field text on every call, whichever field triggered
	 * it.
	 */
	private void setCalculatePrices() {
		String unitText = LccUnit.LccCurrency(mContext);
		int selection = Config.getInt("LCC_GAS_TYPE", mContext);
		double perPriceGas = PER_PRICE_GAS_LNG;
		if (selection == 1) {
			perPriceGas = PER_PRICE_GAS_LPG;
		}

		// Turns the field text back into a number; the division undoes the multiplication done in
		// InitDlg.
		double tempGas = Util.convertStringToDouble(mInputGas.getText().toString());
		mGasPrice = tempGas / perPriceGas;

		// The label views are guarded against null, but the price is still computed first so OK
		// can save it.
		if (mPriceGas != null) {
			SpannableStringBuilder str = getSpannableStringBuilder(String.format(
					mContext.getString(R.string.dlg_sub_title_unit), String.format("%.2f", mGasPrice), unitText));
			mPriceGas.setText(str, TextView.BufferType.SPANNABLE);
		}

		double tempOil = Util.convertStringToDouble(mInputOil.getText().toString());
		mOilPrice = tempOil / PER_PRICE_OIL;
		if (mPriceOil != null) {
			SpannableStringBuilder str = getSpannableStringBuilder(String.format(
					mContext.getString(R.string.dlg_sub_title_unit), String.format("%.2f", mOilPrice), unitText));
			mPriceOil.setText(str, TextView.BufferType.SPANNABLE);
		}
	}

	/**
	 * Builds "<price label> <value>", with the label in the dim colour and the value in the
	 * sub-title colour.
	 */
	private SpannableStringBuilder getSpannableStringBuilder(String value) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		stringBuilder.append(getColorStringBuilder(
				mContext.getResources().getString(R.string.dlg_sub_title_price) + " ", R.color.dim_text_color, mContext));
		stringBuilder.append(getColorStringBuilder(value, R.color.dlg_sub_title_color, mContext));
		return stringBuilder;
	}

	private SpannableStringBuilder getColorStringBuilder(String text, int color, Context context) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString string = new SpannableString(text);
		ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(color));
		// The span covers the whole text, and EXCLUSIVE_EXCLUSIVE stops it spreading to text
		// appended right after, so the two parts keep separate colours.
		string.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(string);
		return builder;
	}

	/**
	 * Only afterTextChanged does work, so each change in either field recomputes both prices.
	 */
	public class PriceWatcherListener implements TextWatcher {
		private final Context context;

		private PriceWatcherListener(Context con) {
			this.context = con;
		}

		@Override
		public void afterTextChanged(Editable s) {
			Log.d(TAG, "afterTextChanged");
			setCalculatePrices();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}

}
