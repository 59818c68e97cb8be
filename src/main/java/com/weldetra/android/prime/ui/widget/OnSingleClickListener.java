/*
 * Click listener base that forwards a click to onSingleClick only when more than 500 ms have
 * passed since the last forwarded one. For example, clicks at 1000 and 1400 ms forward only the
 * first.
 */
package com.weldetra.android.prime.ui.widget;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

  /**
   * Starting at 0 lets the first click always pass.
   */
  public long lastClickTime = 0;

  @Override public final void onClick(View v) {
    final long currentTime = System.currentTimeMillis();
    if (currentTime > lastClickTime + 500) {
      lastClickTime = currentTime;
      onSingleClick(v);
    }
  }

  public abstract void onSingleClick(View v);
}
