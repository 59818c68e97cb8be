/*
 * Fills in the BaseSponsorAdView hooks for the wide-banner ad: createView inflates the
 * view_sponsor_type_two layout into this view, getImageUrl picks the banner image, and bindAd adds
 * the body text and the click target once an ad is present.
 */
package com.weldetra.android.prime.ad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ad.bean.SponsorAd;

/**
 * Sponsor ad layout that shows the wide banner image above the body text; the home page's ad card
 * (DetailController) uses it.
 */
public class SponsorTypeTwoAdView extends BaseSponsorAdView {

  public SponsorTypeTwoAdView(Context context) {
    // All three constructors end in the three-argument one, with attrs null and defStyleAttr 0
    // when not given.
    this(context, null);
  }

  public SponsorTypeTwoAdView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SponsorTypeTwoAdView(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected final View createView() {
    // Vertical, so the inflated children stack with the banner above the body.
    setOrientation(VERTICAL);
    // With this view as the root, inflate attaches the layout's children to it and returns this
    // view itself.
    return LayoutInflater.from(context).inflate(R.layout.view_sponsor_type_two, this);
  }

  @Override protected final void bindAd(SponsorAd ad, String error,
      OnVisibilityChangedListener visibilityListener) {
    super.bindAd(ad, error, visibilityListener);

    // A null ad returns only after the base has bound it, so with no ad neither the click listener
    // nor the body text is set.
    if (ad == null) return;
    findViewById(R.id.ad_content).setOnClickListener(clickListener);
    bodyView.setText(ad.getBody());
  }

  @Override protected final String getImageUrl(SponsorAd ad) {
    // Only the banner URL is used here; the square image is ignored.
    return ad.getBannerImageUrl();
  }
}
