/*
 * Draws a heart drawable filled from the bottom with a gradient liquid up to
 * currentProgress/totalProgress, with a centered progress label on top. The constructor reads
 * progress, label and timing settings from two styled attribute arrays and builds the paints. It
 * also sets up a 0-to-1 ValueAnimator whose frames set animationFraction and redraw, growing fill
 * and label from empty to target. onSizeChanged fits the heart into the padded area at its own
 * aspect ratio and sizes the gradient and text. onDraw relies on the bounds and offsets computed
 * there. Settings are saved to and restored from a Bundle.
 */
package com.weldetra.android.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.weldetra.android.R;

public class HeartProgressContainer extends View {
    public Drawable heartDrawable;
    public Paint liquidPaint;
    public Paint textPaint;
    public float textSize;
    public ValueAnimator animator;

    /**
     * The filled share is currentProgress / totalProgress; totalProgress defaults to 1 when
     * unstyled.
     */
    public float currentProgress;
    public float totalProgress;
    public int liquidStartColor;
    public int liquidEndColor;
    public int textColor;
    /**
     * Picks the label format in formatProgress; any value other than 1 or 2 gives an empty label.
     */
    public int textFormat;
    public int duration;
    public int startDelay;

    /**
     * Scales both fill and label; it starts at 1, so a view that never animates shows its full
     * progress.
     */
    public float animationFraction = 1f;
    /**
     * Heart area in local coordinates with its origin at 0,0; offsetX and offsetY place it inside
     * the padding.
     */
    public final Rect bounds = new Rect();
    public float offsetX;
    public float offsetY;

    public HeartProgressContainer(Context context) {
        this(context, null);
    }

    public HeartProgressContainer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.HeartProgressContainerStyle);
    }

    public HeartProgressContainer(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);

        TypedArray style = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomProgressBar, defStyle,
                R.style.DefaultHearProgressContainerStyle);

        try {
            // Read by raw index into the CustomProgressBar array, so these depend on that array's
            // attribute order.
            currentProgress = style.getFloat(0, 0);
            totalProgress = style.getFloat(5, 1);
            textColor = style.getColor(3, 0);
            textFormat = style.getInteger(4, 0);

            duration = style.getInteger(1, 1200);
            startDelay = style.getInteger(2, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            style.recycle();
        }

        TypedArray colorAttributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HeartProgressContainer, defStyle,
                R.style.DefaultHearProgressContainerStyle);

        try {
            // Start and end colors of the vertical gradient built in onSizeChanged.
            liquidStartColor = colorAttributes.getColor(1, 0);
            liquidEndColor = colorAttributes.getColor(0, 0);
        } finally {
            colorAttributes.recycle();
        }

        // The heart's intrinsic width and height later set the shape that onSizeChanged fits into
        // the view.
        heartDrawable = this.getResources().getDrawable(2131231078);

        liquidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints the liquid only over pixels the heart already covers inside the layer
        // saved in onDraw.
        liquidPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        // Each frame stores the animated value as the fraction and redraws, so fill and label grow
        // together.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAnimationFraction((Float) animation.getAnimatedValue()).invalidate();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Moves the origin to the fitted heart's corner, so the drawing below can work from 0,0.
        canvas.translate(offsetX, offsetY);
        // An offscreen layer keeps SRC_ATOP compositing against the heart alone, not against
        // whatever is behind the view.
        int count = canvas.saveLayer(0.0f, 0.0f, bounds.width(), bounds.height(), null, Canvas.ALL_SAVE_FLAG);
        heartDrawable.draw(canvas);
        // Example: progress 3 of 4 at fraction 1 gives top = 0.25 × height, so the lower three
        // quarters fill; at fraction 0 top equals height and nothing fills.
        float top = (1 - currentProgress / totalProgress * animationFraction) * bounds.height();
        canvas.drawRect(0.0f, top, bounds.width(), top + bounds.height(), liquidPaint);

        // The layer is composited before the label is drawn, so the text is not limited to the
        // heart's shape.
        canvas.restoreToCount(count);

        String progressText = formatProgress(currentProgress, totalProgress, animationFraction);
        float textWidth = textPaint.measureText(progressText, 0, progressText.length());

        // Centers the text horizontally by its measured width; since ascent is negative,
        // subtracting descent and ascent puts the text's vertical middle at the heart's middle.
        canvas.drawText(progressText, (bounds.width() - textWidth) / 2, (bounds.height() - textPaint.descent() - textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; any other state type fails this cast.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
        currentProgress = bundle.getFloat("mCurrentProgress");
        totalProgress = bundle.getFloat("mTotalProgress");
        liquidStartColor = bundle.getInt("mLiquidStartColor");
        liquidEndColor = bundle.getInt("mLiquidEndColor");
        textColor = bundle.getInt("mTextColor");
        textFormat = bundle.getInt("mTextFormat");
        duration = bundle.getInt("mDuration");
        startDelay = bundle.getInt("mStartDelay");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        super.onSaveInstanceState();
        state.putParcelable("saved_state", super.onSaveInstanceState());
        state.putFloat("mCurrentProgress", currentProgress);
        state.putFloat("mTotalProgress", totalProgress);
        state.putInt("mLiquidStartColor", liquidStartColor);
        state.putInt("mLiquidEndColor", liquidEndColor);
        state.putInt("mTextColor", textColor);
        state.putInt("mTextFormat", textFormat);
        state.putInt("mDuration", duration);
        state.putInt("mStartDelay", startDelay);

        // Saving stops a running fill, leaving animationFraction wherever that frame left it.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        return state;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Content area is the view size minus padding on each side.
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        int heartDrawableWidth = heartDrawable.getIntrinsicWidth();
        int heartDrawableHeight = heartDrawable.getIntrinsicHeight();
        float drawableAspectRatio = (float) heartDrawableWidth / heartDrawableHeight;
        float containerAspectRatio = (float) contentWidth / contentHeight;

        // Example: a 100×90 heart in a 200×300 content area has ratio 1.11 > 0.67, so the width
        // fills: bounds 200×180 and offsetY = top padding + 60. Otherwise the height fills and the
        // heart is centered horizontally.
        if (drawableAspectRatio > containerAspectRatio) {
            bounds.set(0, 0, contentWidth,
                    heartDrawableHeight * contentWidth / heartDrawableWidth);
            offsetX = getPaddingLeft();
            offsetY = getPaddingTop() + (contentHeight - bounds.height()) / 2;
        } else {
            bounds.set(0, 0, heartDrawableWidth * contentHeight / heartDrawableHeight, contentHeight);
            offsetX = getPaddingLeft() + (contentWidth - bounds.width()) / 2;
            offsetY = getPaddingTop();
        }

        heartDrawable.setBounds(bounds);
        // Gradient runs from the heart's top to its bottom, start color to end color; CLAMP holds
        // the edge colors outside that span.
        liquidPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, bounds.height(),
                liquidStartColor, liquidEndColor, Shader.TileMode.CLAMP));

        // Sizes text from the label at full progress: width × 0.54 / sqrt(label length). Example:
        // percentage format gives "100%", length 4, so textSize = 0.27 × width.
        textSize = (bounds.width() * 0.54f) /
                (float) Math.sqrt(formatProgress(totalProgress, totalProgress, 1).length());
        textPaint.setTextSize(textSize);
    }

    public final String formatProgress(float progress, float maxProgress, float fraction) {
        // 2: percentage, 1: "current / max"
        if (textFormat == 2) {
            // Example: 3 of 4 at fraction 0.5 gives round(37.5) = 38, shown as "38%".
            return (Math.round(progress / maxProgress * fraction * 100)) + "%";
        } else if (textFormat == 1) {
            // Only the current value is scaled by the fraction; 3 of 4 at 0.5 gives "2 / 4".
            return (Math.round(progress * fraction) + " / "+ Math.round(maxProgress));
        }
        return "";
    }

    /** Fills the heart again from empty up to the current progress. */
    public void restartAnimation() {
        // Cancelling first lets start begin a fresh run, and the reset frame shows an empty heart
        // until the start delay passes.
        animator.cancel();
        setAnimationFraction(0f).invalidate();
        animator.start();
    }

    /**
     * Returns this so callers can chain invalidate(); setting the fraction does not redraw on its
     * own.
     */
    public HeartProgressContainer setAnimationFraction(float animationFraction) {
        this.animationFraction = animationFraction;
        return this;
    }


    public int getDuration() {
        return duration;
    }

    public int getStartDelay() {
        return startDelay;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public int getLiquidStartColor() {
        return liquidStartColor;
    }

    public int getLiquidEndColor() {
        return liquidEndColor;
    }

    public float getTotalProgress() {
        return totalProgress;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextFormat() {
        return textFormat;
    }

}
