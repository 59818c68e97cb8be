/*
 * Inflates or wraps the ads_dfp_notification layout, where the root FrameLayout doubles as the ad
 * container. bind therefore only casts the root and never searches for a child view.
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
 * View binding of ads_dfp_notification: the frame around the native ad view of an ad card in the notification list.
 */
public final class AdsDfpNotificationBinding implements ViewBinding {
  /**
   * Same object as adsRoot, since bind hands the root to both constructor parameters.
   */
  public final FrameLayout rootView;

  public final FrameLayout adsRoot;

  public AdsDfpNotificationBinding(FrameLayout rootView, FrameLayout adsRoot) {
    this.rootView = rootView;
    this.adsRoot = adsRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsDfpNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsDfpNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. It is added to only when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.ads_dfp_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsDfpNotificationBinding bind(@NonNull View rootView) {
    // A root of any other class makes this cast throw ClassCastException, as no lookup happens
    // first.
    FrameLayout adsRoot = (FrameLayout) rootView;
    return new AdsDfpNotificationBinding(adsRoot, adsRoot);
  }
}
