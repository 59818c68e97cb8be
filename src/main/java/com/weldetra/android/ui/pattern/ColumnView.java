/*
 * Base view for charts laid out as a row of fixed-width columns. It paints alternating column
 * bands and a highlight block, and subclasses draw their marks on top. setAlignment picks how
 * content is anchored (begin, center or end) and sets offset and maxColumns. The parent then calls
 * measureWidth with an exact width, which adds offsetColumns leading empty columns and returns the
 * total width. getAlignedX turns the same state into the x position a scroll container should
 * bring into view. So setAlignment must run before measuring, and measuring must run before
 * drawing or getAlignedX can rely on offsetColumns.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldetra.android.R;
import com.google.common.base.Preconditions;

public class ColumnView extends View {
    /**
     * Pixel width of one column; column positions in this view and its subclasses are computed as
     * multiples of it.
     */
    public int columnWidth;
    public int alignMode;

    public final int windowBackgroundColor;
    public final int highlightColor;
    public final Paint paint;

    /**
     * Empty columns placed before the content; measureWidth sets it to zero unless alignMode is 2.
     */
    public int offsetColumns;
    /**
     * Index of the anchor column within the content, which alignment, highlight and scrolling are
     * measured from.
     */
    public int offset;
    public int maxColumns;
    public boolean banded;
    public boolean highlight;

    public final int whiteColor;
    /**
     * Width of the highlight block, in columns.
     */
    public int numOfHighLightCols = 3;

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        columnWidth = getResources().getDimensionPixelSize(R.dimen.pattern_column_width);

        windowBackgroundColor = ContextCompat.getColor(context, R.color.windowBackground);
        whiteColor = ContextCompat.getColor(context, R.color.white);
        highlightColor = ContextCompat.getColor(context, R.color.bar_highlight);

        paint = new Paint();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Only an EXACTLY spec changes anything; otherwise the default size is returned and
     * offsetColumns is left as it was. Example in end mode with maxColumns 10, offset 9,
     * columnWidth 40, spec 600 and no padding: actualOffset 10, paddingRequired 600 - 400 = 200,
     * offsetColumns 5, size max(15 * 40, 600) = 600. An offset outside 0..maxColumns-1 is treated
     * as maxColumns.
     */
    public final int measureWidth(int measureSpec) {
        int measureMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int size = getDefaultSize(getSuggestedMinimumWidth(), measureSpec);
        if (measureMode == MeasureSpec.EXACTLY) {
            int paddingRequired = 0;
            if (alignMode == 2) {
                int actualOffset = this.offset >= 0 && this.offset < maxColumns ? this.offset + 1 : maxColumns;
                paddingRequired = Math.max(0, specSize - actualOffset * columnWidth - getPaddingLeft() - getPaddingRight());
            }
            // The float cast lets ceil round a partial column up, e.g. 210 / 40 = 5.25 becomes 6
            // columns.
            offsetColumns = (int) Math.ceil((float) paddingRequired / columnWidth);
            // The result is never narrower than the spec, so the view always fills the width it
            // was offered.
            size = Math.max((maxColumns + offsetColumns) * columnWidth, specSize);
        }
        return size;
    }

    // align: 0 = begin, 1 = center, 2 = end
    public void setAlignment(int maxCl, int maxOvOffset, int maxLength, int align) {
        // Either failed check throws IllegalArgumentException before any state changes. An align
        // value other than 0, 1 or 2 leaves every field untouched.
        Preconditions.checkArgument(maxOvOffset <= maxCl, "maxOvOffset should not be larger than maxCl");
        Preconditions.checkArgument(maxLength >= maxCl, "maxLength should not be smaller than maxCl");
        switch (align) {
            case 0:
                alignMode = 0;
                offset = 0;
                maxColumns = maxCl;
                break;
            case 1:
                alignMode = 1;
                offset = maxOvOffset;
                maxColumns = maxLength;
                break;
            case 2:
                alignMode = 2;
                // End mode anchors on the last column, e.g. maxCl 10 gives offset 9.
                offset = maxCl - 1;
                maxColumns = maxCl;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the x of the anchor column's left edge in begin mode, its middle in center mode and
     * its right edge in end mode. In the end-mode example from measureWidth, 40 + (5 + 9) * 40 =
     * 600, which is the full measured width.
     */
    public int getAlignedX() {
        switch (alignMode) {
            case 0:
                break;
            case 2:
                return columnWidth + (offsetColumns + offset) * columnWidth;
            case 1:
                return columnWidth / 2 + (offsetColumns + offset) * columnWidth;
            default:
                return 0;
        }
        return (offsetColumns + offset) * columnWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw banded stripes
        if (banded) {
            // The division is already integer, so ceil changes nothing. The <= in both loops draws
            // one band past the last full column, which covers a partial column at the right:
            // width 430 and column 40 give bands 0 to 10, the last spanning 400 to 440.
            final int totalColumns = (int) Math.ceil(getWidth() / columnWidth);

            // Even columns get the window background and odd columns get white, which produces the
            // stripes.
            paint.setColor(windowBackgroundColor);
            for (int i = 0; i <= totalColumns; i += 2) {
                canvas.drawRect(i * columnWidth, 0, (i + 1) * columnWidth, getBottom(), paint);
            }
            paint.setColor(whiteColor);
            for (int i = 1; i <= totalColumns; i += 2) {
                canvas.drawRect(i * columnWidth, 0, (i + 1) * columnWidth, getBottom(), paint);
            }
        }

        if (highlight) {
            paint.setColor(highlightColor);
            // The block spans numOfHighLightCols columns rightward from the start index, drawn
            // over the bands and under anything a subclass draws after super.onDraw.
            int startColIndex = getActualHighlightStartColIndex();
            canvas.drawRect(startColIndex * columnWidth,
                    0,
                    startColIndex * columnWidth + numOfHighLightCols * columnWidth,
                    getBottom(), paint);
        }
    }

    public int getAlign() {
        return alignMode;
    }

    public void setBanded(boolean banded) {
        this.banded = banded;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setNumOfHighLightCols(int numOfHighLightCols) {
        this.numOfHighLightCols = numOfHighLightCols;
    }

    /**
     * Example with anchor index 14 and 3 highlight columns: begin mode starts at 14 (covers 14 to
     * 16), end mode at 12 (12 to 14) and center mode at 13 (13 to 15), since 3 / 2 = 1. A start
     * that goes below zero places the block partly off the left edge.
     */
    private int getActualHighlightStartColIndex() {

        int highlightIndex = offsetColumns + offset;
        switch (alignMode) {
            case 0:
                return highlightIndex;
            case 2:
                return highlightIndex - numOfHighLightCols + 1;
            case 1:
                highlightIndex -= numOfHighLightCols / 2;
                return highlightIndex;
            default:
                return 0;
        }
    }

}
