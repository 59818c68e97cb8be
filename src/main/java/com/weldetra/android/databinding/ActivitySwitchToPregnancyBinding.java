/*
 * Inflates or wraps the activity_switch_to_pregnancy layout and keeps typed references to six of
 * its views, so callers use fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind does every lookup once and builds the object through the private constructor, so a
 * layout that lacks a required view fails at bind time rather than at first use.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BannerIndicator;
import com.weldetra.android.ui.widget.BannerRecyclerView;

/**
 * View binding for the switch to pregnancy screen: title, body, banner with its indicator, and the two buttons.
 */
public final class ActivitySwitchToPregnancyBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout before storing it here, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView content;

  @NonNull
  public final BannerRecyclerView banner;

  @NonNull
  public final BannerIndicator indicator;

  @NonNull
  public final Button activePregnancyModeButton;

  private ActivitySwitchToPregnancyBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView content, @NonNull BannerRecyclerView banner, @NonNull BannerIndicator indicator, @NonNull Button activePregnancyModeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.content = content;
    this.banner = banner;
    this.indicator = indicator;
    this.activePregnancyModeButton = activePregnancyModeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivitySwitchToPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchToPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Attaching is
    // done below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_switch_to_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched among the root's descendants, in a fixed order. The first null leaves
   * the labelled block with id still set to that child's id: if title_text is missing, the search
   * stops there and banner is never checked.
   */
  @NonNull
  public static ActivitySwitchToPregnancyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.banner;
      BannerRecyclerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.indicator;
      BannerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.active_pregnancy_mode_button;
      Button activePregnancyModeButton = ViewBindings.findChildViewById(rootView, id);
      if (activePregnancyModeButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySwitchToPregnancyBinding((LinearLayout) rootView, closeButton, titleText, content, banner, indicator, activePregnancyModeButton);
    }
    // id holds the first missing id, so the message names that view by its resource name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
