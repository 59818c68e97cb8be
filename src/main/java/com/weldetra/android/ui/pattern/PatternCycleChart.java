/*
 * Cycle row drawn on the column grid. A strip along the bottom edge marks the bleed day range;
 * when showExtras is set it also marks a second range and one marked day. dayColors places one
 * colored square dot per column. Day indexes count from the first content column after
 * offsetColumns. Callers set the fields directly, and each draw reads them.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;

public class PatternCycleChart extends ColumnView {

    /**
     * Maps a column index to an ARGB colour int; indexes outside 0..maxColumns-1 are skipped when
     * drawing.
     */
    public final SparseArray<Integer> dayColors;

    public final Paint bleedPaint;
    public final Paint rangePaint;
    public final Paint markPaint;
    public final Paint dotPaint;

    public int dotSize;
    /**
     * Height of the bottom strip, half a dot.
     */
    public int bottomOffset;

    public boolean showExtras;
    public int bleedStart;
    public int bleedEnd;
    public int rangeStart;
    public int rangeEnd;
    public int markDay;

    public CycleBrief cycleBrief;

    public PatternCycleChart(Context context) {
        super(context, null, 0);

        dayColors = new SparseArray<>(0);

        bleedPaint = new Paint();
        rangePaint = new Paint();
        markPaint = new Paint();
        dotPaint = new Paint();

        bleedPaint.setColor(0xffea4c89);
        rangePaint.setColor(0x806cba2d);
        markPaint.setColor(0xff6cba2d);

        dotSize = getResources().getDimensionPixelSize(R.dimen.pattern_unit_height_8dp);
        bottomOffset = dotSize / 2;

        banded = true;
        highlight = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int paddingLeft = getPaddingLeft();
        final float cycleLeft = paddingLeft + offsetColumns * columnWidth;
        float barBottom = getHeight() - bottomOffset;
        // Starting barTop at barBottom makes the strips run from height - bottomOffset down to the
        // bottom edge, e.g. 96 to 100 for height 100 and dot 8.
        float barTop = barBottom;

        // draw bleed days
        canvas.drawRect(cycleLeft + bleedStart * columnWidth, barTop,
                cycleLeft + (bleedEnd + 1) * columnWidth, getHeight(), bleedPaint);

        if (showExtras) {
            // draw range
            canvas.drawRect(cycleLeft + rangeStart * columnWidth, barTop,
                    cycleLeft + (rangeEnd + 1) * columnWidth, getHeight(), rangePaint);

            // draw marked day
            float fertileLeft = cycleLeft + markDay * columnWidth;
            canvas.drawRect(fertileLeft, barTop, fertileLeft + columnWidth, getHeight(), markPaint);
        }
        // dots are centered vertically in the space above the bottom strip
        barTop = (getHeight() - bottomOffset - dotSize) / 2;
        // Example: height 100, dotSize 8 and bottomOffset 4 give barTop 44 and barBottom 52; the
        // integer division rounds an odd remainder down.
        barBottom = barTop + dotSize;

        // Left edge of column 0's dot, centered in its column, e.g. (40 - 8) / 2 = 16 past
        // cycleLeft.
        float barLeft = cycleLeft + (columnWidth - dotSize) / 2;
        float barRight;
        for (int i = 0; i < dayColors.size(); ++i) {
            final int columnIndex = dayColors.keyAt(i);
            if (columnIndex < 0 || columnIndex >= maxColumns) {
                continue;
            }
            final int color = dayColors.valueAt(i);
            dotPaint.setColor(color);
            // barRight holds the dot's left edge: column 0's dot position moved right by
            // columnIndex columns.
            barRight = barLeft + columnWidth * columnIndex;
            canvas.drawRect(barRight, barTop, barRight + dotSize, barBottom,
                    dotPaint);
        }
    }
}
