/*
 * Clickable span over the show-content text in LowRatingView that forwards taps to the view's
 * current listener.
 */
package com.weldetra.android.prime.community.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LowRatingViewShowContentClickableSpan extends ClickableSpan {
  final LowRatingView ratingView;

  LowRatingViewShowContentClickableSpan(LowRatingView view) {
    super();
    ratingView = view;
  }

  @Override
  public void onClick(View widget) {
    // With no listener set, a tap does nothing.
    if(ratingView.listener != null) {
      ratingView.listener.onShowContentClick();
    }
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
  }
}
