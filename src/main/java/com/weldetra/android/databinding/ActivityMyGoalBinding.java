/*
 * Turns the activity_my_goal layout into typed references. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id in a fixed order. It then either returns
 * one holder with final fields for all of them, or throws a NullPointerException naming the first
 * id it did not find. The root FrameLayout is held twice, privately for getRoot and publicly as
 * rootContainer, so callers reach the same object through either.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.prima.journeypage.JourneyCardBaby;
import com.weldetra.android.prima.journeypage.JourneyCardEve;
import com.weldetra.android.prima.journeypage.JourneyCardGlow;
import com.weldetra.android.prima.journeypage.JourneyCardNurture;
import com.weldetra.android.ui.common.GLScrollView;

/**
 * View binding for the my goal screen: the journey cards, their scroll view and the overlays around the pregnant selector.
 */
public final class ActivityMyGoalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child lookup: this is the root itself, so rootContainer and getRoot() are the same
   * object in every instance bind builds.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final GLScrollView scrollView;

  @NonNull
  public final TextView normalTip;

  @NonNull
  public final TextView journeyCardConnect;

  @NonNull
  public final JourneyCardEve journeyCardEve;

  @NonNull
  public final JourneyCardGlow journeyCardGlow;

  @NonNull
  public final JourneyCardNurture journeyCardNurture;

  @NonNull
  public final JourneyCardBaby journeyCardBaby;

  @NonNull
  public final View overlayTop;

  @NonNull
  public final View overlayBottom;

  @NonNull
  public final ImageView pregnantIcon;

  @NonNull
  public final TextView pregnantHint;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null and each is
   * set once.
   */
  private ActivityMyGoalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootContainer, @NonNull GLScrollView scrollView, @NonNull TextView normalTip, @NonNull TextView journeyCardConnect, @NonNull JourneyCardEve journeyCardEve, @NonNull JourneyCardGlow journeyCardGlow, @NonNull JourneyCardNurture journeyCardNurture, @NonNull JourneyCardBaby journeyCardBaby, @NonNull View overlayTop, @NonNull View overlayBottom, @NonNull ImageView pregnantIcon, @NonNull TextView pregnantHint) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.normalTip = normalTip;
    this.journeyCardConnect = journeyCardConnect;
    this.journeyCardEve = journeyCardEve;
    this.journeyCardGlow = journeyCardGlow;
    this.journeyCardNurture = journeyCardNurture;
    this.journeyCardBaby = journeyCardBaby;
    this.overlayTop = overlayTop;
    this.overlayBottom = overlayBottom;
    this.pregnantIcon = pregnantIcon;
    this.pregnantHint = pregnantHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent only to supply layout params (attachToRoot false), and the root
   * is then added by hand when attachToParent is true. A true flag with a null parent fails at
   * parent.addView with a NullPointerException before any lookup runs.
   */
  @NonNull
  public static ActivityMyGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGoalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each break leaves this labeled block and skips the constructor call; the only exit without
    // throwing is the return at its end. Example: if overlay_top is absent, the lookups from
    // scroll_view through journey_card_baby succeed, id is left at R.id.overlay_top, and the
    // message ends with a name of the form package:id/overlay_top.
    missingId: {
      id = R.id.scroll_view;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of being reported as missing.
      GLScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.normal_tip;
      TextView normalTip = ViewBindings.findChildViewById(rootView, id);
      if (normalTip == null) {
        break missingId;
      }
      id = R.id.journey_card_connect;
      TextView journeyCardConnect = ViewBindings.findChildViewById(rootView, id);
      if (journeyCardConnect == null) {
        break missingId;
      }
      id = R.id.journey_card_eve;
      JourneyCardEve journeyCardEve = ViewBindings.findChildViewById(rootView, id);
      if (journeyCardEve == null) {
        break missingId;
      }
      id = R.id.journey_card_glow;
      JourneyCardGlow journeyCardGlow = ViewBindings.findChildViewById(rootView, id);
      if (journeyCardGlow == null) {
        break missingId;
      }
      id = R.id.journey_card_nurture;
      JourneyCardNurture journeyCardNurture = ViewBindings.findChildViewById(rootView, id);
      if (journeyCardNurture == null) {
        break missingId;
      }
      id = R.id.journey_card_baby;
      JourneyCardBaby journeyCardBaby = ViewBindings.findChildViewById(rootView, id);
      if (journeyCardBaby == null) {
        break missingId;
      }
      id = R.id.overlay_top;
      View overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }
      id = R.id.overlay_bottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }
      id = R.id.pregnant_icon;
      ImageView pregnantIcon = ViewBindings.findChildViewById(rootView, id);
      if (pregnantIcon == null) {
        break missingId;
      }
      id = R.id.pregnant_hint;
      TextView pregnantHint = ViewBindings.findChildViewById(rootView, id);
      if (pregnantHint == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException; the same cast root fills both rootView and rootContainer.
      return new ActivityMyGoalBinding((FrameLayout) rootView, (FrameLayout) rootView, scrollView, normalTip, journeyCardConnect, journeyCardEve, journeyCardGlow, journeyCardNurture, journeyCardBaby, overlayTop, overlayBottom, pregnantIcon, pregnantHint);
    }
    // Reached only after a break; getResourceName turns the saved numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
