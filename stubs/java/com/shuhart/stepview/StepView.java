// Stand-in for StepView (com.shuhart.stepview; the library is not served here): a working View that
// shows the steps set with setSteps as numbered circles joined by a line, each with its name below:
// steps before the current one (and all of them after done(true)) are filled and ticked, the current
// one is filled, later ones are outlined. go(step, animate) moves the current step (no animation);
// tapping a step calls the OnStepClickListener with that step's index.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {

    public interface OnStepClickListener {
        void onStepClick(int step);
    }

    /**
     * These colours are fixed for every instance; the StepView library lets XML attributes set
     * them.
     */
    private static final int DONE_COLOR = Color.rgb(0x4C, 0xAF, 0x50);
    private static final int CURRENT_COLOR = Color.rgb(0xA5, 0x00, 0x34);
    private static final int NEXT_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final List<String> mSteps = new ArrayList<>();
    private int mCurrentStep;
    private boolean mDone;
    private OnStepClickListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        super(context);
    }

    /**
     * The attributes reach only View here, so the library's own attributes (colours, sizes, text)
     * have no effect.
     */
    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSteps(List<String> steps) {
        mSteps.clear();
        if (steps != null) {
            mSteps.addAll(steps);
        }
        mCurrentStep = 0;
        mDone = false;
        requestLayout();
        invalidate();
    }

    public int getStepCount() {
        return mSteps.size();
    }

    /** Makes step the current one (ignored outside 0..count-1). No animation. */
    public void go(int step, boolean animate) {
        // The animate flag is ignored and the new step is drawn at once, whereas the library
        // animates the move when the flag is true.
        if (step >= 0 && step < mSteps.size()) {
            mCurrentStep = step;
            invalidate();
        }
    }

    /** true marks every step done; false shows the current step as current again. */
    public void done(boolean isDone) {
        mDone = isDone;
        invalidate();
    }

    public void setOnStepClickListener(OnStepClickListener listener) {
        mListener = listener;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float radius() {
        return dp(14);
    }

    private float stepCenterX(int i) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (i + 0.5f) * width / Math.max(1, mSteps.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + dp(4) + 2 * radius() + dp(6) + dp(12) + dp(6)
                + getPaddingBottom());
        setMeasuredDimension(
                resolveSize(Math.max((int) dp(200), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mSteps.size();
        if (count == 0) {
            return;
        }
        float r = radius();
        float cy = getPaddingTop() + dp(4) + r;
        mPaint.setStrokeWidth(dp(2));
        for (int i = 0; i + 1 < count; i++) {
            mPaint.setColor(mDone || i < mCurrentStep ? DONE_COLOR : NEXT_COLOR);
            canvas.drawLine(stepCenterX(i) + r, cy, stepCenterX(i + 1) - r, cy, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = stepCenterX(i);
            boolean done = mDone || i < mCurrentStep;
            boolean current = !done && i == mCurrentStep;
            mPaint.setStyle(done || current ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(done ? DONE_COLOR : current ? CURRENT_COLOR : NEXT_COLOR);
            canvas.drawCircle(cx, cy, r, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(13));
            mPaint.setColor(done || current ? Color.WHITE : NEXT_COLOR);
            canvas.drawText(done ? "\u2713" : String.valueOf(i + 1), cx,
                    cy + mPaint.getTextSize() / 3f, mPaint);

            mPaint.setTextSize(dp(12));
            mPaint.setColor(current ? CURRENT_COLOR : Color.DKGRAY);
            canvas.drawText(mSteps.get(i), cx, cy + r + dp(6) + dp(12), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mSteps.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            int step = width > 0
                    ? (int) ((event.getX() - getPaddingLeft()) / (width / mSteps.size())) : 0;
            step = Math.max(0, Math.min(mSteps.size() - 1, step));
            performClick();
            if (mListener != null) {
                mListener.onStepClick(step);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
