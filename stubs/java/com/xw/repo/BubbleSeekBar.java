// Stand-in for BubbleSeekBar (com.xw.repo; the library is not served here): a working seek bar View
// in "seek by section" mode. The track from min to max is cut into sectionCount sections; each of the
// sectionCount + 1 marks has a label (its value, or the text a CustomSectionTextArray gives) drawn
// under it. A mark's value is its label when the label is a number, otherwise
// min + k * (max - min) / sectionCount; so uneven custom labels (7, 10, 13, 15, 18, 20, 22) are the
// values the bar reports. A touch drag snaps the thumb to the nearest mark and reports that mark's
// value with fromUser = true (while dragging, each time the mark changes, and again on release);
// setProgress from code keeps the exact value (thumb placed between the marks) and reports it with
// fromUser = false. While dragging, a bubble over the thumb shows the value. There is no popup
// window, so correctOffsetWhenContainerOnScrolling only redraws.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat,
                               boolean fromUser);
    }

    /** Implement only what you need. */
    public static abstract class OnProgressChangedListenerAdapter
            implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress,
                                      float progressFloat, boolean fromUser) {
        }
    }

    /** Replaces the mark labels: array holds index -> text for marks 0..sectionCount. */
    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    private float mMin = 0f;
    private float mMax = 100f;
    private float mProgress = 0f;
    private int mTrackSize = 2;
    private int mSecondTrackSize = 4;
    private int mThumbRadius = 6;
    private int mThumbRadiusOnDragging = 10;
    private int mSectionCount = 10;
    private int mSectionTextColor = Color.GRAY;
    private int mTrackColor = Color.LTGRAY;
    private int mSecondTrackColor = Color.DKGRAY;
    private int mThumbColor = Color.DKGRAY;
    private int mThumbTextColor = Color.DKGRAY;
    private int mBubbleColor = Color.DKGRAY;

    private CustomSectionTextArray mCustomSectionTextArray;
    private String[] mLabels = new String[0];
    private float[] mValues = new float[0];
    private OnProgressChangedListener mListener;
    private boolean mDragging;
    private int mDragSection = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context) {
        super(context);
        rebuildSections();
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuildSections();
    }

    /** A builder holding the current settings; its build() applies them. */
    public BubbleConfigBuilder getConfigBuilder() {
        BubbleConfigBuilder b = new BubbleConfigBuilder(this);
        b.min = mMin;
        b.max = mMax;
        b.progress = mProgress;
        b.trackSize = mTrackSize;
        b.secondTrackSize = mSecondTrackSize;
        b.thumbRadius = mThumbRadius;
        b.thumbRadiusOnDragging = mThumbRadiusOnDragging;
        b.sectionCount = mSectionCount;
        b.sectionTextColor = mSectionTextColor;
        b.secondTrackColor = mSecondTrackColor;
        b.thumbColor = mThumbColor;
        b.thumbTextColor = mThumbTextColor;
        b.bubbleColor = mBubbleColor;
        return b;
    }

    void config(BubbleConfigBuilder b) {
        mMin = b.min;
        mMax = b.max > b.min ? b.max : b.min + 1f;
        mTrackSize = b.trackSize;
        mSecondTrackSize = b.secondTrackSize;
        mThumbRadius = b.thumbRadius;
        mThumbRadiusOnDragging = b.thumbRadiusOnDragging;
        mSectionCount = Math.max(1, b.sectionCount);
        mSectionTextColor = b.sectionTextColor;
        mSecondTrackColor = b.secondTrackColor;
        mThumbColor = b.thumbColor;
        mThumbTextColor = b.thumbTextColor;
        mBubbleColor = b.bubbleColor;
        mProgress = clamp(b.progress);
        rebuildSections();
        requestLayout();
        invalidate();
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        mCustomSectionTextArray = customSectionTextArray;
        rebuildSections();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    /** Sets the value (clamped to min..max) and reports it with fromUser = false. */
    public void setProgress(float progress) {
        mProgress = clamp(progress);
        invalidate();
        report(false);
    }

    /** The stand-in has no popup bubble to move, so this only redraws. */
    public void correctOffsetWhenContainerOnScrolling() {
        invalidate();
    }

    private float clamp(float v) {
        return Math.max(mMin, Math.min(mMax, v));
    }

    private void report(boolean fromUser) {
        if (mListener != null) {
            mListener.onProgressChanged(this, Math.round(mProgress), mProgress, fromUser);
        }
    }

    /** Works out the label and value of every mark. */
    private void rebuildSections() {
        int marks = mSectionCount + 1;
        SparseArray<String> array = new SparseArray<>();
        for (int k = 0; k < marks; k++) {
            array.put(k, format(evenValue(k)));
        }
        if (mCustomSectionTextArray != null) {
            SparseArray<String> custom = mCustomSectionTextArray.onCustomize(mSectionCount, array);
            if (custom != null) {
                array = custom;
            }
        }
        mLabels = new String[marks];
        mValues = new float[marks];
        for (int k = 0; k < marks; k++) {
            String label = array.get(k);
            mLabels[k] = label == null ? "" : label;
            mValues[k] = evenValue(k);
            try {
                mValues[k] = Float.parseFloat(mLabels[k].trim());
            } catch (NumberFormatException e) {
                // not a number: the mark keeps its evenly spaced value
            }
        }
    }

    private float evenValue(int k) {
        return mMin + k * (mMax - mMin) / mSectionCount;
    }

    private static String format(float v) {
        if (v == Math.rint(v)) {
            return String.valueOf((int) v);
        }
        return String.valueOf(Math.round(v * 10f) / 10f);
    }

    /** Position of a value along the track, 0..1, following the marks. */
    private float fractionOf(float value) {
        boolean increasing = mValues.length > 1;
        for (int k = 1; k < mValues.length; k++) {
            increasing &= mValues[k] > mValues[k - 1];
        }
        if (increasing) {
            if (value <= mValues[0]) {
                return 0f;
            }
            for (int k = 1; k < mValues.length; k++) {
                if (value <= mValues[k]) {
                    float part = (value - mValues[k - 1]) / (mValues[k] - mValues[k - 1]);
                    return (k - 1 + part) / mSectionCount;
                }
            }
            return 1f;
        }
        return (clamp(value) - mMin) / (mMax - mMin);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float textSize() {
        return dp(12);
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(mThumbRadiusOnDragging) + dp(8);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(mThumbRadiusOnDragging) - dp(8);
    }

    private float trackY() {
        return getPaddingTop() + textSize() + dp(8) + dp(mThumbRadiusOnDragging);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + textSize() + dp(8) + 2 * dp(mThumbRadiusOnDragging)
                + dp(4) + textSize() + dp(4) + getPaddingBottom());
        int width = (int) dp(200);
        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return;
        }
        float y = trackY();
        float thumbX = left + fractionOf(mProgress) * (right - left);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mTrackColor);
        mPaint.setStrokeWidth(dp(mTrackSize));
        canvas.drawLine(thumbX, y, right, y, mPaint);
        mPaint.setColor(mSecondTrackColor);
        mPaint.setStrokeWidth(dp(mSecondTrackSize));
        canvas.drawLine(left, y, thumbX, y, mPaint);

        // Marks and their labels.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = y + dp(mThumbRadiusOnDragging) + dp(4) + textSize();
        for (int k = 0; k <= mSectionCount; k++) {
            float x = left + k * (right - left) / mSectionCount;
            mPaint.setColor(x <= thumbX ? mSecondTrackColor : mTrackColor);
            canvas.drawCircle(x, y, dp(mSecondTrackSize) + dp(1), mPaint);
            mPaint.setColor(mSectionTextColor);
            canvas.drawText(mLabels[k], x, labelY, mPaint);
        }

        // Thumb, and the value over it (in a bubble while dragging).
        float radius = dp(mDragging ? mThumbRadiusOnDragging : mThumbRadius);
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(thumbX, y, radius, mPaint);
        String value = format(mProgress);
        float textY = y - dp(mThumbRadiusOnDragging) - dp(6);
        if (mDragging) {
            float r = Math.max(textSize(), mPaint.measureText(value) / 2f + dp(4));
            mPaint.setColor(mBubbleColor);
            canvas.drawCircle(thumbX, textY - textSize() / 3f, r, mPaint);
            mPaint.setColor(Color.WHITE);
        } else {
            mPaint.setColor(mThumbTextColor);
        }
        canvas.drawText(value, thumbX, textY, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                mDragSection = -1;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    moveTo(event.getX());
                    mDragging = false;
                    invalidate();
                    report(true);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Snaps to the mark nearest to x and reports it when the mark changed. */
    private void moveTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        float fraction = right > left ? (x - left) / (right - left) : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        int section = Math.round(fraction * mSectionCount);
        mProgress = clamp(mValues[section]);
        invalidate();
        if (section != mDragSection) {
            mDragSection = section;
            report(true);
        }
    }
}
