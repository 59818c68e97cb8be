/*
 * Clickable span over the rules text in the low-rating mask; a tap starts CommunityRulesActivity
 * with the context given at construction.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldetra.android.prime.community.ui.CommunityRulesActivity;

class LowRatingViewRulesClickableSpan extends ClickableSpan {
  final LowRatingView view;
  final Context context;

  LowRatingViewRulesClickableSpan(LowRatingView view, Context context) {
    super();
    this.view = view;
    this.context = context;
  }

  @Override
  public void onClick(View widget) { this.context.startActivity(new Intent(this.context, CommunityRulesActivity.class)); }

  /**
   * Not calling super leaves out ClickableSpan's default link styling, so the text keeps its
   * normal colour and is not underlined.
   */
  @Override
  public void updateDrawState(TextPaint paint) { paint.setUnderlineText(false); }

}
