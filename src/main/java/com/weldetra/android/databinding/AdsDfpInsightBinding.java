/*
 * Inflates or wraps the ads_dfp_insight layout, whose root FrameLayout is itself the ad container.
 * bind looks up no children, so it never reports a missing view.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.weldetra.android.R;

/**
 * View binding of ads_dfp_insight: the frame around the native ad view of an ad card in the insight feed.
 */
public final class AdsDfpInsightBinding implements ViewBinding {
  /**
   * Both fields point to the same FrameLayout, because bind passes the root twice.
   */
  public final FrameLayout rootView;

  public final FrameLayout adsRoot;

  public AdsDfpInsightBinding(FrameLayout rootView, FrameLayout adsRoot) {
    this.rootView = rootView;
    this.adsRoot = adsRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsDfpInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsDfpInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.ads_dfp_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsDfpInsightBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the given view is not a FrameLayout.
    FrameLayout adsRoot = (FrameLayout) rootView;
    return new AdsDfpInsightBinding(adsRoot, adsRoot);
  }
}
