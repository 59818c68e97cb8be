/*
 * Binds R.layout.ads_dfp_more, whose root is a NativeAdView from the Google Mobile Ads library,
 * and exposes the body and headline TextViews found beneath it. inflate always goes through bind,
 * which validates both children before building the binding.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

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

  @NonNull
  public static AdsDfpMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsDfpMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_dfp_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsDfpMoreBinding bind(@NonNull View rootView) {
    // Lookups run body first, then headline. If both are missing, only bodyText is reported,
    // because the first break leaves the block.
    int id;
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      // Both children are known to be non-null here, so the only failure left is a
      // ClassCastException if the root is not a NativeAdView.
      return new AdsDfpMoreBinding((NativeAdView) rootView, bodyText, headlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
