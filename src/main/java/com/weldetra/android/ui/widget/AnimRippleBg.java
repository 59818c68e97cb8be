/*
 * Frame layout that, while showAnimation is true, draws a translucent circle at the view's center
 * that grows from zero to maxRadius over rippleDuration, fades near the end, then restarts. Each
 * draw pass advances elapsedSteps and posts invalidateRunnable to the handler after frameInterval
 * milliseconds, and onSizeChanged sets maxRadius.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimRippleBg extends FrameLayout {

  public Paint paint;
  public boolean showAnimation = false;
  // invalidate delay in millisecond
  public int frameInterval = 10;
  // ripple animation duration in millisecond
  public int rippleDuration = 800;
  public Handler handler;
  public int elapsedSteps = 0;
  public int rippleColor = Color.WHITE;
  public float maxRadius = 0;
  public int rippleAlpha = 0x5A;
  public final InvalidateRunnable invalidateRunnable;

  public AnimRippleBg(Context context, AttributeSet attrs) {
    super(context, attrs, -1);
    invalidateRunnable = new InvalidateRunnable(this);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(rippleColor);
    paint.setAlpha(rippleAlpha);
    handler = new Handler();
    // view groups skip drawing by default
    setWillNotDraw(false);
  }

  @Override
  public final void draw(Canvas canvas) {
    super.draw(canvas);
    if (showAnimation) {
      // End of one ripple: with 10 ms frames and an 800 ms duration this is step 80, so the
      // counter resets and invalidate starts the next ripple from radius zero.
      if (rippleDuration <= elapsedSteps * frameInterval) {
        elapsedSteps = 0;
        invalidate();
        return;
      }
      handler.postDelayed(invalidateRunnable, frameInterval);
      // Radius grows linearly, e.g. step 40 is 400 of 800 ms, half of maxRadius; the circle uses
      // the alpha computed in the previous frame.
      canvas.drawCircle(getWidth() / 2, getHeight() / 2,
          (float) elapsedSteps * frameInterval / rippleDuration * maxRadius, paint);
      paint.setColor(rippleColor);
      float ratio = elapsedSteps * frameInterval / (float) rippleDuration;
      // Fading starts past 60% of the duration: at ratio 0.8 alpha is 90 minus 72, which is 18.
      if (ratio > 0.6f) {
        paint.setAlpha((int) (rippleAlpha - rippleAlpha * ratio));
      } else {
        paint.setAlpha(rippleAlpha);
      }
      elapsedSteps++;
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // maxRadius is half the larger side, so at full size the circle touches both ends of the
    // longer side.
    int minDimension = Math.max(w, h);
    maxRadius = minDimension / 2;
    invalidate();
  }

  public void setShowAnimation(boolean showAnimation) {
    this.showAnimation = showAnimation;
    this.invalidate();
  }

  /**
   * Only stored here; draw copies it into the paint on the next animated frame.
   */
  public void setRippleColor(int rippleColor) {
    this.rippleColor = rippleColor;
  }
}
