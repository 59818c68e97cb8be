package com.weldetra.android.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Any height given in layout is ignored; the measured height always follows the width.
 */
public class HeightMatchWidthFrameLayout extends FrameLayout {

  public HeightMatchWidthFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // The width spec is used for both dimensions, so the layout stays square
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
