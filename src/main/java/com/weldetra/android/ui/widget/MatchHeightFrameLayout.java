/*
 * FrameLayout that measures with its height spec in place of its width spec, so under an exact
 * height it becomes as wide as it is tall.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MatchHeightFrameLayout extends FrameLayout {
  public MatchHeightFrameLayout(Context context) {
    super(context);
  }

  public MatchHeightFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MatchHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Children are measured against the height spec for their width too.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // the height spec is used for both dimensions
    super.onMeasure(heightMeasureSpec, heightMeasureSpec);
  }
}
