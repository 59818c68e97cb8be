/*
 * Overlay view that inflates a mask layout with a title and a content line. The content line joins
 * two string resources around a bullet and puts a ClickableSpan on each part: one built with this
 * view and one that opens the rules screen. The listener is stored in a package-private field for
 * classes in this package to read.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetra.android.prime.R;

public class LowRatingView extends RelativeLayout {

  public interface OnLowRatingListener {

    void onShowContentClick();

  }

  public TextView titleView;
  private TextView contentView;
  OnLowRatingListener listener;

  public LowRatingView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context, R.layout.community_low_rating_mask, this);
    titleView = (TextView) findViewById(R.id.low_ratting_mask_title);
    contentView = (TextView) findViewById(R.id.low_ratting_mask_content);

    final String showContent = context.getResources().getString(R.string.community_low_rating_show_content);
    final String viewRules = context.getResources().getString(R.string.community_low_rating_view_rules);

    // The parts are joined by a space, a bullet (U+2022) and a space.
    String maskText = String.format("%s \u2022 %s", showContent, viewRules);
    SpannableString spannable = new SpannableString(maskText);

    ClickableSpan showContentSpan = new LowRatingViewShowContentClickableSpan(this);
    ClickableSpan rulesSpan = new LowRatingViewRulesClickableSpan(this, context);

    // This span covers exactly the show-content text, from index 0 to its length.
    spannable.setSpan(showContentSpan, 0, showContent.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannable.setSpan(rulesSpan, showContent.length() + 1,
        showContent.length() + viewRules.length() + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Clickable spans only get their onClick calls when the TextView uses LinkMovementMethod.
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    contentView.setText(spannable);

  }

  public void setOnLowRatingListener(OnLowRatingListener onLowRatingListener) {
    listener = onLowRatingListener;
  }
}
