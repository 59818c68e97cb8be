/*
 * A ScrollView whose touch scrolling can be switched off through setScrollable; scrolling starts
 * enabled.
 */
package com.weldetra.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GLScrollView extends ScrollView {
  private boolean scrollable = true;

  public GLScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    // When disabled, returns false without calling super, so the touch is not consumed here.
    return scrollable && super.onTouchEvent(ev);
  }
}
