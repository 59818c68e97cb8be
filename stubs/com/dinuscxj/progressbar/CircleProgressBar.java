// Stand-in for com.dinuscxj.progressbar.CircleProgressBar (the circle progress bar library by
// dinuscxj, not served by Maven Central): a view holding a progress out of a maximum.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
  private int max = 100;
  private int progress;

  public CircleProgressBar(Context context) {
    super(context);
  }

  public CircleProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    this.max = max;
    invalidate();
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }
}
