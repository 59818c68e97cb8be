/*
 * Draws a progress ring: a faint full-circle track, then an arc in textColor starting at twelve
 * o'clock, with the value text centred inside. The constructor reads the attributes once.
 * onSizeChanged works out the arc bounds, stroke width and text size from the view's padded
 * square, and onDraw scales both the arc and the text by animationFraction. The constructor only
 * configures the animator, and it runs when restartAnimation is called.
 */
package com.weldetra.android.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weldetra.android.R;

/**
 * Ring filled clockwise from the top up to currentProgress/totalProgress, with the progress text
 * in its centre; like HeartProgressContainer, the fill grows as the animator moves
 * animationFraction from 0 to 1.
 */
public class CircularProgressBar extends View {
    public float currentProgress;
    public float totalProgress;
    public int textColor;
    public int textFormat;
    public int duration;
    public int startDelay;
    /**
     * Starts at 1, so the ring shows the full value until restartAnimation runs.
     */
    public float animationFraction = 1f;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public final ValueAnimator animator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray style = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomProgressBar, 0, 0);
        try {
            // Same index order and defaults as HeartProgressContainer: 0 of 1 in 1200 ms.
            currentProgress = style.getFloat(0, 0);
            totalProgress = style.getFloat(5, 1);
            textColor = style.getColor(3, 0xFF000000);
            textFormat = style.getInteger(4, 0);
            duration = style.getInteger(1, 1200);
            startDelay = style.getInteger(2, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            style.recycle();
        }

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The arc shares the text colour, and no separate attribute sets it.
        progressPaint.setColor(textColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(animation -> {
            animationFraction = (Float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /** Fills the ring again from empty up to the current progress. */
    public void restartAnimation() {
        // Cancelling first stops any earlier run before the fraction drops to 0 and a fresh run
        // starts.
        animator.cancel();
        animationFraction = 0f;
        animator.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The ring fits the smaller padded side: 200 by 150 with no padding gives size 150, stroke
        // 15 and text size 37.5.
        float size = Math.min(contentWidth, contentHeight);
        float stroke = size / 10;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(size / 4);
        // Strokes are centred on the path, so the bounds are inset by half a stroke; the example
        // gives 32.5 to 167.5 across and 7.5 to 142.5 down.
        float left = getPaddingLeft() + (contentWidth - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (contentHeight - size) / 2 + stroke / 2;
        arcBounds.set(left, top, left + size - stroke, top + size - stroke);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // A totalProgress of 0 draws no arc.
        float sweep = totalProgress > 0 ? 360 * currentProgress / totalProgress * animationFraction : 0;
        // A start angle of -90 is twelve o'clock; progress 3 of 4 at fraction 0.5 sweeps 135
        // degrees.
        canvas.drawArc(arcBounds, -90, sweep, false, progressPaint);

        String text = formatProgress(currentProgress, totalProgress, animationFraction);
        // Shifting by half of ascent plus descent centres the glyphs vertically on the ring's
        // centre.
        canvas.drawText(text, arcBounds.centerX(),
                arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /** The same text formats as HeartProgressContainer: 2 percentage, 1 "current / max", else none. */
    public final String formatProgress(float progress, float maxProgress, float fraction) {
        if (textFormat == 2) {
            // Example: 3 of 4 at fraction 0.5 is 37.5, which rounds to 38%.
            return (Math.round(progress / maxProgress * fraction * 100)) + "%";
        } else if (textFormat == 1) {
            // Only the current value grows with the fraction: 3 of 4 at fraction 0.5 shows 2 / 4,
            // since 1.5 rounds up.
            return (Math.round(progress * fraction) + " / " + Math.round(maxProgress));
        }
        return "";
    }
}
