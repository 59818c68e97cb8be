/*
 * Forwards a tap on the low-rating view's show-content text to that view's listener, and draws the
 * text without the usual underline.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "show content" link. It does nothing when no listener is set.
 */
class LowRatingViewShowContentClickableSpan extends ClickableSpan {
  final LowRatingView view;

  LowRatingViewShowContentClickableSpan(LowRatingView view) {
    super();
    this.view = view;
  }

  @Override
  public void onClick(View widget) {
    // The listener is read at click time, so one set after the span is built still receives the
    // tap.
    if (this.view.listener != null) {
      this.view.listener.onShowContentClick();
    }
  }

  @Override
  public void updateDrawState(TextPaint paint) { paint.setUnderlineText(false); }
}
