/*
 * Binds R.layout.ads_dfp_home_compact, whose FrameLayout root holds an adContainer FrameLayout and
 * a divider view. bind checks both children in that order and throws on the first one missing, so
 * bind never returns a binding with a null child.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

public final class AdsDfpHomeCompactBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout adContainer;

  public final View divider;

  public AdsDfpHomeCompactBinding(FrameLayout rootView,
      FrameLayout adContainer, View divider) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsDfpHomeCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsDfpHomeCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_dfp_home_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsDfpHomeCompactBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if adContainer is found but divider is
    // not, id equals R.id.divider when the break runs, and the message names divider.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so a view of any type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AdsDfpHomeCompactBinding((FrameLayout) rootView, adContainer, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
