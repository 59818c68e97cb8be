/*
 * Same yes/no selector as its parent but inflated from a different layout. The constructors only
 * forward, and getLayoutId supplies the layout that the parent inflates.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weldetra.android.R;

public class LogBooleanRedSelector extends LogBooleanSelector {
  public LogBooleanRedSelector(Context context) {
    super(context);
  }

  public LogBooleanRedSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LogBooleanRedSelector(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle); 
  }

  /**
   * Called from the parent constructor, so an override must not rely on subclass fields.
   */
  @Override
  public int getLayoutId() {
    return R.layout.log_boolean_red_selector;
  }
}
