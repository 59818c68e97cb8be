/*
 * Stacked-bar chart drawn on the column grid. Each entry of heights is one bottom-aligned bar per
 * column, with divider lines every unitHeight pixels so the bar reads as a stack of unit blocks.
 * setValuesAnimated applies the alignment and converts the previous and new values to pixel
 * heights. It then pads both to one length, fills the Transformer with start, end and per-column
 * deltas, and starts a ValueAnimator with a ChartAnimationUpdater given this view. values keeps
 * the last input, so the next call animates from it.
 */
package com.weldetra.android.ui.pattern;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.weldetra.android.R;

public class PatternAggregateChart extends ColumnView {
    public final Paint barPaint = new Paint();
    public final Paint dividerPaint = new Paint();

    public int barWidth;
    public int unitHeight;

    public ValueAnimator animator;

    /**
     * Pixel heights currently drawn, one per column; it starts empty, so no bars are drawn before
     * values arrive.
     */
    public int[] heights;
    /**
     * Raw values from the last setValuesAnimated call; null before the first call, which
     * scaleValues treats as empty.
     */
    public int[] values;
    public Transformer transformer;

    public PatternAggregateChart(Context context, AttributeSet attrs) {
        // attrs is passed to ColumnView.
        super(context, attrs, 0);

        barWidth = getResources().getDimensionPixelSize(R.dimen.pattern_bar_width);
        unitHeight = getResources().getDimensionPixelSize(R.dimen.pattern_unit_height_8dp);

        barPaint.setColor(ContextCompat.getColor(context, R.color.bar_symptom));

        dividerPaint.setStrokeWidth(
                getResources().getDimensionPixelSize(R.dimen.pattern_bar_divider_width));
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.bar_symptom_divider));

        banded = true;
        highlight = true;

        heights = new int[0];
        transformer = new Transformer();
    }

    /**
     * Returns a zero-padded copy at least newSize long that never shrinks: [3,5] with newSize 4
     * gives [3,5,0,0], and with newSize 1 gives [3,5]. A negative size gives an empty array.
     */
    public static int[] resizeArray(int[] oldArray, int newSize) {
        if (newSize >= 0) {
            final int[] newArray = new int[Math.max(newSize, oldArray.length)];
            System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
            return newArray;
        } else {
            return new int[0];
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int paddingLeft = getPaddingLeft();

        // draw stacked bars
        final float barLeft0 = paddingLeft + offsetColumns * columnWidth;
        // Centers the bar inside its column, e.g. column 40 and bar 24 leave 8 pixels on each
        // side.
        final float barPadding = (columnWidth - barWidth) / 2f;
        float barLeft = barLeft0 + barPadding;
        float barRight;
        float barTop, barBottom;

        for (int i = 0; i < heights.length; ++i) {
            // Columns with a zero or negative height draw nothing, but barLeft still advances
            // below, so later bars stay in their own columns.
            if (heights[i] > 0) {
                barRight = barLeft + barWidth;
                barBottom = getHeight();
                barTop = barBottom - heights[i];
                canvas.drawRect(barLeft, barTop, barRight, barBottom, barPaint);

                // divider
                float splitY = barTop + unitHeight;
                while (splitY < barBottom) {
                    canvas.drawLine(barLeft, splitY, barRight, splitY, dividerPaint);
                    splitY += unitHeight;
                }
            }
            barLeft += columnWidth;
        }
    }

    /**
     * Multiplies each value by unitHeight, e.g. [1,3] at 8 pixels gives [8,24]. A null or empty
     * input gives an empty array.
     */
    public final int[] scaleValues(int[] values, int unitHeight) {
        if (values == null || values.length == 0) {
            return new int[0];
        } else {
            int[] heights = new int[values.length];
            for (int i = 0; i < values.length; ++i) {
                heights[i] = values[i] * unitHeight;
            }
            return heights;
        }
    }

    /**
     * Later scaleValues calls use the new height, but heights already computed are not rescaled
     * here.
     */
    public void setUnitHeight(int unitHeight) {
        this.unitHeight = unitHeight;
        invalidate();
        requestLayout();
    }

    /**
     * Takes a colour resource id, not a colour int, and resolves it against the view's context.
     */
    public void setBarColor(int colorId) {
        barPaint.setColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setDividerColor(int colorId) {
        dividerPaint.setColor(ContextCompat.getColor(getContext(), colorId));
    }

    public final void setValuesAnimated(int maxCl, int maxOvOffset, int maxLength, int align,
                                        int[] newValues) {
        setAlignment(maxCl, maxOvOffset, maxLength, align);

        // Start heights are recomputed from the previous values at the current unitHeight, so the
        // animation begins from the last target, not from wherever a cancelled animation stopped.
        // Example: previous [1,2], new [3], unit 8 give heights [8,16] and end [24], padded to
        // start [8,16] and end [24,0] with deltas [16,-16].
        heights = scaleValues(values, unitHeight);
        if (animator != null) {
            animator.cancel();
        }
        final int[] endHeights = scaleValues(newValues, unitHeight);
        final int newSize = Math.max(heights.length, endHeights.length);
        transformer.startValues = resizeArray(heights, newSize);
        transformer.endValues = resizeArray(endHeights, newSize);

        transformer.deltas = new int[newSize];
        transformer.currentValues = new int[newSize];

        // maxDelta keeps the largest delta seen so far, also from earlier calls
        for (int i = 0; i < newSize; ++i) {
            transformer.deltas[i] = transformer.endValues[i] - transformer.startValues[i];
            transformer.maxDelta = Math.max(transformer.deltas[i], transformer.maxDelta);
        }

        // With maxDelta 0 the float division gives Infinity rather than throwing, and the
        // animation gets duration 0.
        transformer.scale = 1f / transformer.maxDelta;
        transformer.finished = false;

        // The animator counts from 1 to maxDelta and lasts 8 ms per pixel, e.g. a maxDelta of 16
        // runs for 128 ms.
        animator = ValueAnimator.ofInt(1, transformer.maxDelta)
                .setDuration(transformer.maxDelta * 8);
        animator.addUpdateListener(new ChartAnimationUpdater(this));
        animator.start();

        // Stored only after the animation starts, so the next call uses these values as its
        // starting point.
        this.values = newValues;
    }

    /**
     * State shared with the animation updater; the private constructor means only the enclosing
     * chart creates it.
     */
    public static class Transformer {
        public int[] startValues;
        public int[] endValues;
        public int[] deltas;
        public int[] currentValues;
        public float scale;
        public int maxDelta;
        public boolean finished;

        private Transformer() {
        }
    }
}
