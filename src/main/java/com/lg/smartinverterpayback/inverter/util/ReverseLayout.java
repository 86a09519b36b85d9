/*
 * A LinearLayout that can draw its children mirrored left to right. When the flag is set,
 * dispatchDraw replaces the canvas matrix with a horizontal flip about the canvas centre before
 * children draw. Layout and touch positions are unchanged, so only the drawing is mirrored.
 */
package com.lg.smartinverterpayback.inverter.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReverseLayout extends LinearLayout {

    private boolean isReverse = false;

    public ReverseLayout(Context context) {
        super(context);
    }

    public ReverseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReverseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isReverse() {
        return isReverse;
    }

    /**
     * The flag is read in dispatchDraw, so a change shows on the next drawing pass.
     */
    public void setReverse(boolean isReverse) {
        this.isReverse = isReverse;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isReverse) {
            Matrix matrix = canvas.getMatrix();
            // setScale replaces the whole matrix with a flip about the centre, mapping x to width
            // minus x. For example, at width 200 a child drawn at x=10 appears at x=190.
            matrix.setScale(-1f, 1f, canvas.getWidth() / 2,
                    canvas.getHeight() / 2);
            canvas.setMatrix(matrix);
        }

        super.dispatchDraw(canvas);
    }
}
