package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The root is a NativeAdView, so getRoot hands the ad view itself to whoever attaches this
 * binding.
 */
public final class AdsDfpMoreBinding implements ViewBinding {
  public final NativeAdView rootView;

  public final TextView bodyText;

  public final TextView headlineText;

  public AdsDfpMoreBinding(NativeAdView rootView, TextView bodyText,
      TextView headlineText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.headlineText = headlineText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
