/*
 * Custom FrameLayout that inflates its layout and fills its content TextView with one line of two
 * clickable links joined by a bullet. The first link forwards taps to the listener set through
 * setOnLowRatingListener(). The second opens CommunityRulesActivity. The spans read state from
 * this view, so listener is package-private.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;


public class LowRatingView extends FrameLayout {

  LowRatingView$OnLowRatingListener listener;

  private TextView contentView;

  TextView titleView;

  public LowRatingView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.community_low_rating_mask, this);
    titleView = (TextView) findViewById(R.id.low_ratting_mask_title);
    contentView = (TextView) findViewById(R.id.low_ratting_mask_content);

    String showContent = context.getResources()
        .getString(R.string.community_low_rating_show_content);
    String viewRules = context.getResources()
        .getString(R.string.community_low_rating_view_rules);
    SpannableString spannableString = new SpannableString(
        String.format("%s \u2022 %s", showContent, viewRules));

    LowRatingViewShowContentClickableSpan showContentSpan = new LowRatingViewShowContentClickableSpan(this);

    LowRatingViewRulesClickableSpan viewRulesSpan = new LowRatingViewRulesClickableSpan(this, context);

    // The rules text starts after the " \u2022 " separator.
    int viewRulesStart = showContent.length() + 3;
    // Example: if showContent is "Show" and viewRules is "Rules", the text is "Show • Rules". The
    // show-content span covers 0 to 4, and the rules span covers 7 to 12.
    spannableString.setSpan(showContentSpan, 0, showContent.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(viewRulesSpan, viewRulesStart,
        viewRulesStart + viewRules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod is needed for the TextView to pass taps on to the clickable spans.
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    contentView.setText(spannableString);
  }

  public void setOnLowRatingListener(LowRatingView$OnLowRatingListener listener) {
    this.listener = listener;
  }
}
