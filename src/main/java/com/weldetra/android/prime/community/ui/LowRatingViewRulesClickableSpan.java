/*
 * Clickable span over the rules text in LowRatingView. A tap starts CommunityRulesActivity using
 * the context given at construction.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LowRatingViewRulesClickableSpan extends ClickableSpan {
  final Context context;
  final LowRatingView ratingView;

  LowRatingViewRulesClickableSpan(LowRatingView view, Context context) {
    super();
    ratingView = view;
    this.context = context;
  }

  @Override
  public void onClick(View widget) {
    context.startActivity(new Intent(context, CommunityRulesActivity.class));
  }

  /**
   * Replaces ClickableSpan's default styling, leaving the link text without an underline.
   */
  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
  }
}
