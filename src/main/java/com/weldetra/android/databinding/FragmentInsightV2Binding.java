/*
 * Gives the insight v2 screen typed, final handles on its twelve named child views plus the root,
 * all built in one pass by bind. Both inflate overloads inflate fragment_insight_v2 and hand the
 * root to bind, so every inflating path goes through the same checks. bind looks the children up
 * in the order of the constructor's parameters and stops at the first absent one, throwing with
 * that view's resource name. Only after every lookup succeeds does it cast the root to
 * FrameLayout.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;
import com.weldetra.android.freeway.premium.FloatingPremiumButtonWithDiscount;

/**
 * View binding of fragment_insight_v2: the insight v2 page's header, tabs, card list and premium button.
 */
public final class FragmentInsightV2Binding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout cardContainer;

  public final NestedScrollView cardList;

  public final LinearLayout contentView;

  public final ImageView differentiateFertilityIcon;

  public final TextView emptyHint;

  public final LinearLayout emptyView;

  public final LinearLayout header;

  public final ProgressBar loadingView;

  /**
   * Custom premium button type. The lookup in bind casts to it, so the view declared under
   * premium_button must be of this class or a subclass.
   */
  public final FloatingPremiumButtonWithDiscount premiumButton;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView topBanner;

  /**
   * Public, so a caller holding the views already can build a binding directly, with none of
   * bind's checks. The argument order must match the fields.
   */
  public FragmentInsightV2Binding(FrameLayout rootView, LinearLayout cardContainer,
      NestedScrollView cardList, LinearLayout contentView, ImageView differentiateFertilityIcon,
      TextView emptyHint, LinearLayout emptyView, LinearLayout header, ProgressBar loadingView,
      FloatingPremiumButtonWithDiscount premiumButton, TabLayout tabLayout, Toolbar toolbar,
      TextView topBanner) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardList = cardList;
    this.contentView = contentView;
    this.differentiateFertilityIcon = differentiateFertilityIcon;
    this.emptyHint = emptyHint;
    this.emptyView = emptyView;
    this.header = header;
    this.loadingView = loadingView;
    this.premiumButton = premiumButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root's layout params from the XML are dropped and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the call returns the inflated root itself. Attaching, when asked for,
    // is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_insight_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightV2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardList;
      NestedScrollView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.differentiateFertilityIcon;
      ImageView differentiateFertilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (differentiateFertilityIcon == null) {
        break missingId;
      }

      id = R.id.emptyHint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The resource is named premium_button while the field is premiumButton, so a failure
      // message shows the underscore name.
      id = R.id.premium_button;
      FloatingPremiumButtonWithDiscount premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBanner;
      TextView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return non-null. The FrameLayout cast can still throw
      // ClassCastException if the root is of another type.
      return new FragmentInsightV2Binding((FrameLayout) rootView, cardContainer, cardList,
          contentView, differentiateFertilityIcon, emptyHint, emptyView, header, loadingView,
          premiumButton, tabLayout, toolbar, topBanner);
    }
    // getResourceName returns the name in package:type/entry form, so a missing toolbar ends the
    // message with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
