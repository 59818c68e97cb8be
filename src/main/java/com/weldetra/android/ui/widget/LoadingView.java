/*
 * Frame that centers a 50 dp progress spinner and swallows touches, so views beneath it cannot be
 * clicked while it is shown.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.weldetra.android.prime.utils.ResourceUtil;

public class LoadingView extends FrameLayout {

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    ProgressBar child = new ProgressBar(context);
    addView(child);
    ResourceUtil resourceUtil = new ResourceUtil(context);
    int dimen = resourceUtil.dpToPx(50);
    // Both sides of the spinner get the same converted size, and the spinner is centered in the
    // frame.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dimen, dimen, Gravity.CENTER);
    child.setLayoutParams(params);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // consume event by doing nothing to block clicking on parent
    return true;
  }
}
