/*
 * Compound view that inflates one of two row layouts into itself and shows a title, a unit and a
 * radio button. Their text, visibility and checked state come from XML attributes or from setters.
 * Each constructor stores the context and reads attributes before calling initView, so the first
 * build reflects them. setmIsArep rebuilds the whole row from the stored fields, while the title,
 * unit and check setters update the existing child views in place. A click anywhere on the row
 * goes to one listener along with the current title.
 */
package com.lg.smartinverterpayback.inverter.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.IMLog;

public class SelectRadioButton extends RelativeLayout {
    private TextView tvSelectTitle, tvSelectUnit;
    private LinearLayout layoutRadio;
    private RadioButton rbCheck;
    /**
     * Chooses which layout initView inflates; after construction it only takes effect through
     * setmIsArep, which rebuilds the row.
     */
    private boolean mIsArep = false;
    private boolean mIsSelected = false, mShowRadio = false;
    /**
     * These start as empty strings, but getAttrs sets them to null when the attribute is missing;
     * TextUtils.isEmpty treats both alike, so the text view is hidden either way.
     */
    private String mTitle = "", mUnit = "";
    /**
     * Set before getAttrs runs, because both attribute lookup and inflation go through it.
     */
    private Context context;
    private View viewArep, viewNormal;
    public SelectRadioButton(Context context) {
        super(context);
        this.context = context;
        // No attributes on this path, so the row uses the field defaults: normal layout, no title
        // or unit, radio area hidden and unchecked.
        initView();
    }

    public SelectRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes must be read before initView, which turns the fields into text, visibility
        // and the checked state.
        getAttrs(attrs);
        initView();
    }

    public SelectRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        getAttrs(attrs, defStyleAttr);
        initView();
    }

    private void getAttrs(AttributeSet attrs) {
        setTypeArray(context.obtainStyledAttributes(attrs, R.styleable.SelectRadioButton));
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
        // defStyle is passed both as the default style attribute and as the default style
        // resource.
        setTypeArray(context.obtainStyledAttributes(attrs, R.styleable.SelectRadioButton, defStyle, defStyle));
    }

    /**
     * Values are read by fixed index into the SelectRadioButton styleable array, so these indices
     * must match that array's order; missing booleans fall back to false. The array is recycled at
     * the end and must not be read after that.
     */
    private void setTypeArray(TypedArray typedArray) {
        if (typedArray != null) {
            mTitle = typedArray.getString(3);
            mUnit = typedArray.getString(4);
            mShowRadio = typedArray.getBoolean(2, false);
            mIsSelected = typedArray.getBoolean(0, false);
            mIsArep = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }
    }

    private void initView() {
        IMLog.d("initView");
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears earlier children so that a rebuild from setmIsArep replaces the old layout
        // instead of stacking a second one on top.
        removeAllViews();
        if (mIsArep) {
            inflate(context, R.layout.view_select_radio_arep, this);
        } else {
            inflate(context, R.layout.view_select_radio, this);
        }
        // Both layouts need these ids; otherwise findViewById returns null and the calls below
        // fail.
        tvSelectTitle = findViewById(R.id.tvSelectTitle);
        tvSelectUnit = findViewById(R.id.tvSelectUnit);
        layoutRadio = findViewById(R.id.layoutRadio);

        rbCheck = findViewById(R.id.rbCheck);
        if (!TextUtils.isEmpty(mTitle)) {
            tvSelectTitle.setVisibility(View.VISIBLE);
            tvSelectTitle.setText(mTitle);
        } else {
            tvSelectTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mUnit)) {
            tvSelectUnit.setVisibility(View.VISIBLE);
            tvSelectUnit.setText(mUnit);
        } else {
            tvSelectUnit.setVisibility(View.GONE);
        }
        if (mShowRadio) {
            layoutRadio.setVisibility(View.VISIBLE);
        } else {
            layoutRadio.setVisibility(View.GONE);
        }
        // The checked state is applied even when the radio area is hidden, so getRbCheck reports
        // it either way.
        rbCheck.setChecked(mIsSelected);
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmUnit() {
        return mUnit;
    }

    /**
     * Returns the live child; after setmIsArep rebuilds the row, a reference taken earlier points
     * at a removed view.
     */
    public RadioButton getRbCheck() {
        return rbCheck;
    }

    /**
     * Rebuilds from the stored fields, so the title, unit, radio visibility and checked state
     * carry over to the new layout.
     */
    public void setmIsArep(boolean mIsArep) {
        this.mIsArep = mIsArep;
        initView();
    }

    /**
     * Changes only the checked state, not the radio area's visibility; rbCheck exists only once
     * initView has run.
     */
    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
        rbCheck.setChecked(mIsSelected);
    }

    /**
     * Follows the same rule as initView: a null or empty title hides the text view.
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
        if (TextUtils.isEmpty(mTitle)) {
            tvSelectTitle.setVisibility(View.GONE);
        } else {
            tvSelectTitle.setVisibility(View.VISIBLE);
            tvSelectTitle.setText(mTitle);
        }
    }

    public void setmUnit(String mUnit) {
        this.mUnit = mUnit;
        if (TextUtils.isEmpty(mUnit)) {
            tvSelectUnit.setVisibility(View.GONE);
        } else {
            tvSelectUnit.setVisibility(View.VISIBLE);
            tvSelectUnit.setText(mUnit);
        }
    }

    /**
     * Replaces any earlier click listener on the row. The title passed is mTitle as it is at click
     * time, which can be null when it came from XML without a title.
     */
    public void setOnSelectedRadioButtonListener(OnSelectedRadioButtonListener l) {
        onSelectedRadioButtonListener = l;
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onSelectedRadioButtonListener.selected(SelectRadioButton.this, mTitle);
            }
        });
    }

    private OnSelectedRadioButtonListener onSelectedRadioButtonListener;

    public interface OnSelectedRadioButtonListener {
        void selected(SelectRadioButton view, String title);
    }
}
