/*
 * Clickable span that passes a click to onSingleClick only when more than 500 ms have passed since
 * the last accepted click, so rapid repeats are dropped.
 */
package com.weldetra.android.ui;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class SingleClickableSpan extends ClickableSpan {

  private long lastClickTime = 0;

  @Override
  public final void onClick(View widget) {
    long now = System.currentTimeMillis();
    if (now > lastClickTime + 500) {
      lastClickTime = now;
      onSingleClick();
    }
  }

  public abstract void onSingleClick();

}
