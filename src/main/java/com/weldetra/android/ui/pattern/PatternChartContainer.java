/*
 * Horizontal scroller that hosts a LinearLayout of chart rows inflated from a layout. onMeasure
 * widens that container to the largest width any ColumnView child asks for, so all rows share one
 * scroll width. onLayout then scrolls so the first child's aligned column sits at the left, middle
 * or right of the viewport. onScrollChanged mirrors each scroll onto an optional PatternScaleView
 * so it moves in step.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.weldetra.android.R;

public class PatternChartContainer extends HorizontalScrollView {
    public final LinearLayout container;
    public PatternScaleView scaleView;

    public PatternChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.pattern_chart_container, this);
        container = (LinearLayout) findViewById(R.id.container);

        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only the first child's alignment decides the scroll position, and only when that child
        // is a ColumnView.
        if (container.getChildCount() > 0 && container.getChildAt(0) instanceof ColumnView) {
            final ColumnView chartView = (ColumnView) container.getChildAt(0);
            int offset = 0;
            // align: 0 = begin, 1 = center, 2 = end
            switch (chartView.getAlign()) {
                case 0:
                    break;
                case 2:
                    // End alignment brings the aligned x to the right edge, e.g. x 600 in a
                    // 360-pixel viewport scrolls to 240. Center alignment scrolls to x minus half
                    // the width.
                    offset = chartView.getAlignedX() - getWidth();
                    break;
                case 1:
                    offset = chartView.getAlignedX() - getWidth() / 2;
                    break;
                default:
                    break;
            }
            // This runs on every layout pass, so each layout scrolls again to the aligned
            // position.
            smoothScrollTo(offset, 0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first so getMeasuredWidth is known, and the container is then measured
        // again with the computed width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (container.getChildCount() > 0) {
            // The cast holds because HorizontalScrollView is a FrameLayout, so its children carry
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) container.getLayoutParams();

            int childHeightSpec =
                    getChildMeasureSpec(heightMeasureSpec,
                            getPaddingTop() + getPaddingBottom(), lp.height);
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            // Each ColumnView receives the visible content width as an exact spec, which
            // measureWidth needs to compute its leading offset columns.
            int childWidthSpec =
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - horizontalPadding,
                            MeasureSpec.EXACTLY);
            int measuredWidth = 0;
            for (int i = 0; i < container.getChildCount(); ++i) {
                // measureWidth also updates each chart's offsetColumns; children that are not
                // ColumnViews do not affect the width.
                if (container.getChildAt(i) instanceof ColumnView) {
                    measuredWidth = Math.max(measuredWidth,
                            ((ColumnView) container.getChildAt(i)).measureWidth(childWidthSpec));
                }
            }
            // With no ColumnView children the width stays 0.
            childWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            container.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scaleView != null) {
            // The scale view is optional; without it, scrolling affects only this view.
            scaleView.scrollTo(l, t);
        }
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setScaleView(PatternScaleView scaleView) {
        this.scaleView = scaleView;
    }
}
