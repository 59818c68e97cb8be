/*
 * Sponsor ad view variant with a vertical layout, a square image and a body text that ends in a
 * coloured, upper-cased call to action. It overrides createView to inflate its layout, bindAd to
 * add the click handler and the styled body, and getImageUrl to choose the square image.
 */
package com.weldetra.android.prime.ad.ui;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ad.bean.SponsorAd;
import com.weldetra.android.prime.utils.PixelConverter;

public class SponsorTypeOneAdView extends BaseSponsorAdView {

  public SponsorTypeOneAdView(Context context) {
    this(context, null);
  }

  public SponsorTypeOneAdView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SponsorTypeOneAdView(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected final View createView() {
    setOrientation(VERTICAL);
    // 144dp is converted to pixels for the screen density before use as the minimum height.
    setMinimumHeight(PixelConverter.dpToPx(context, 144));
    // Inflating with this as root attaches the layout to this view and returns this view.
    return LayoutInflater.from(context).inflate(R.layout.view_sponsor_type_one, this);
  }

  @Override protected final void bindAd(SponsorAd ad, String error,
      OnVisibilityChangedListener visibilityListener) {
    super.bindAd(ad, error, visibilityListener);

    // Base binding runs first even for a null ad; nothing specific to this layout is set in that
    // case.
    if (ad == null) return;
    findViewById(R.id.ad_content).setOnClickListener(clickListener);

    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(ad.getBody());
    // Without action text the body is shown unstyled.
    if (!TextUtils.isEmpty(ad.getActionText())) {
      builder.append(" ");
      builder.append(ad.getActionText().toUpperCase());

      ForegroundColorSpan actionTextColorSpan =
          new ForegroundColorSpan(ContextCompat.getColor(context, R.color.link_60));
      // The span starts at the body length, so it covers the space and the action text: body "Try
      // it" with action "go" colours chars 6 to 9, that is " GO".
      builder.setSpan(actionTextColorSpan, ad.getBody().length(), builder.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    bodyView.setText(builder);
  }

  @Override protected final String getImageUrl(SponsorAd ad) {
    // This layout uses the ad's square image.
    return ad.getSquareImageUrl();
  }
}
