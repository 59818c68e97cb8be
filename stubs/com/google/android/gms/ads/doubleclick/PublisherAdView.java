// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdView (play-services-ads before
// version 20, not served here): the Ad Manager banner view under its older name; like
// AdManagerAdView it never loads an ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public class PublisherAdView extends AdManagerAdView {

  public PublisherAdView(Context context) {
    super(context);
  }

  public PublisherAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
