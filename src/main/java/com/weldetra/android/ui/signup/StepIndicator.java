package com.weldetra.android.ui.signup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar under the sign-up toolbar split into one segment per step; the segments up to and
 * including the current step are filled. setProgress(0, 0) shows an empty bar.
 */
public class StepIndicator extends View {

  public int stepCount;
  public int currentStep;
  public final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public StepIndicator(Context context) {
    this(context, null);
  }

  public StepIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    donePaint.setColor(0xFF8C6CE0);
    todoPaint.setColor(0xFFE0E0E0);
  }

  /**
   * Example: setProgress(3, 1) fills the first two of three segments.
   */
  public void setProgress(int stepCount, int currentStep) {
    this.stepCount = stepCount;
    this.currentStep = currentStep;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    if (stepCount <= 0) {
      canvas.drawRect(0, 0, width, height, todoPaint);
      return;
    }
    float segment = (float) width / stepCount;
    for (int i = 0; i < stepCount; i++) {
      Paint paint = i <= currentStep ? donePaint : todoPaint;
      canvas.drawRect(i * segment, 0, (i + 1) * segment, height, paint);
    }
  }
}
