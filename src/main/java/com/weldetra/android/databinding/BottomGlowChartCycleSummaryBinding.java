/*
 * Inflates or wraps the bottom_glow_chart_cycle_summary layout and exposes its views as typed
 * fields, including three nested ItemMostLoggedBinding objects for included item layouts. bind
 * looks up sixteen child ids in declaration order. For each of the three items, it first finds the
 * include's root view and then hands that view to ItemMostLoggedBinding.bind. The private
 * constructor runs only when every lookup has succeeded, so each of the sixteen views exists in a
 * binding returned from here.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the cycle summary sheet of the cycle chart: the log count with its comparison, the cycle bar and the
 * most-logged cards of the period, the fertile window and the normal days (each with its empty and lock views).
 */
public final class BottomGlowChartCycleSummaryBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textComparison;

  @NonNull
  public final ImageView cycleBar;

  @NonNull
  public final TextView fertileLabel;

  @NonNull
  public final FrameLayout mostLoggedInPeriodContainer;

  /**
   * Wraps the view with id mostLoggedInPeriod. Views inside that item are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ItemMostLoggedBinding mostLoggedInPeriod;

  @NonNull
  public final TextView mostLoggedInPeriodEmpty;

  @NonNull
  public final FrameLayout mostLoggedInFertileContainer;

  @NonNull
  public final ItemMostLoggedBinding mostLoggedInFertile;

  @NonNull
  public final TextView mostLoggedInFertileEmpty;

  /**
   * Only the fertile and normal groups have a lock view, and only the fertile group has a
   * not-available text. The period group has just its container, item and empty text.
   */
  @NonNull
  public final ImageView mostLoggedInFertileLock;

  @NonNull
  public final TextView mostLoggedInFertileNotAvailable;

  @NonNull
  public final FrameLayout mostLoggedInNormalContainer;

  @NonNull
  public final ItemMostLoggedBinding mostLoggedInNormal;

  @NonNull
  public final TextView mostLoggedInNormalEmpty;

  @NonNull
  public final ImageView mostLoggedInNormalLock;

  /**
   * Private, so outside code gets an instance only through bind or inflate, and the lookups in
   * bind always come first.
   */
  private BottomGlowChartCycleSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCount,
      @NonNull TextView textComparison,
      @NonNull ImageView cycleBar,
      @NonNull TextView fertileLabel,
      @NonNull FrameLayout mostLoggedInPeriodContainer,
      @NonNull ItemMostLoggedBinding mostLoggedInPeriod,
      @NonNull TextView mostLoggedInPeriodEmpty,
      @NonNull FrameLayout mostLoggedInFertileContainer,
      @NonNull ItemMostLoggedBinding mostLoggedInFertile,
      @NonNull TextView mostLoggedInFertileEmpty,
      @NonNull ImageView mostLoggedInFertileLock,
      @NonNull TextView mostLoggedInFertileNotAvailable,
      @NonNull FrameLayout mostLoggedInNormalContainer,
      @NonNull ItemMostLoggedBinding mostLoggedInNormal,
      @NonNull TextView mostLoggedInNormalEmpty,
      @NonNull ImageView mostLoggedInNormalLock) {
    this.rootView = rootView;
    this.textCount = textCount;
    this.textComparison = textComparison;
    this.cycleBar = cycleBar;
    this.fertileLabel = fertileLabel;
    this.mostLoggedInPeriodContainer = mostLoggedInPeriodContainer;
    this.mostLoggedInPeriod = mostLoggedInPeriod;
    this.mostLoggedInPeriodEmpty = mostLoggedInPeriodEmpty;
    this.mostLoggedInFertileContainer = mostLoggedInFertileContainer;
    this.mostLoggedInFertile = mostLoggedInFertile;
    this.mostLoggedInFertileEmpty = mostLoggedInFertileEmpty;
    this.mostLoggedInFertileLock = mostLoggedInFertileLock;
    this.mostLoggedInFertileNotAvailable = mostLoggedInFertileNotAvailable;
    this.mostLoggedInNormalContainer = mostLoggedInNormalContainer;
    this.mostLoggedInNormal = mostLoggedInNormal;
    this.mostLoggedInNormalEmpty = mostLoggedInNormalEmpty;
    this.mostLoggedInNormalLock = mostLoggedInNormalLock;
  }

  /**
   * Declared with the LinearLayout return type, so callers get the root as a LinearLayout without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomGlowChartCycleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomGlowChartCycleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent supplying only layout params. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_glow_chart_cycle_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static BottomGlowChartCycleSummaryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }
      id = R.id.textComparison;
      TextView textComparison = ViewBindings.findChildViewById(rootView, id);
      if (textComparison == null) {
        break missingId;
      }
      id = R.id.cycleBar;
      ImageView cycleBar = ViewBindings.findChildViewById(rootView, id);
      if (cycleBar == null) {
        break missingId;
      }
      id = R.id.fertileLabel;
      TextView fertileLabel = ViewBindings.findChildViewById(rootView, id);
      if (fertileLabel == null) {
        break missingId;
      }
      id = R.id.mostLoggedInPeriodContainer;
      FrameLayout mostLoggedInPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInPeriodContainer == null) {
        break missingId;
      }
      id = R.id.mostLoggedInPeriod;
      // Found by the include's own id. If it is absent, the message names mostLoggedInPeriod, not
      // any view inside the item layout.
      View mostLoggedInPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInPeriodView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the item is already bound even when a later view
      // turns out missing and the whole call throws.
      ItemMostLoggedBinding mostLoggedInPeriod = ItemMostLoggedBinding.bind(mostLoggedInPeriodView);
      id = R.id.mostLoggedInPeriodEmpty;
      TextView mostLoggedInPeriodEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInPeriodEmpty == null) {
        break missingId;
      }
      id = R.id.mostLoggedInFertileContainer;
      FrameLayout mostLoggedInFertileContainer = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInFertileContainer == null) {
        break missingId;
      }
      id = R.id.mostLoggedInFertile;
      View mostLoggedInFertileView = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInFertileView == null) {
        break missingId;
      }
      // Same pattern as the period item: the include's root is looked up first, then wrapped.
      ItemMostLoggedBinding mostLoggedInFertile = ItemMostLoggedBinding.bind(mostLoggedInFertileView);
      id = R.id.mostLoggedInFertileEmpty;
      TextView mostLoggedInFertileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInFertileEmpty == null) {
        break missingId;
      }
      id = R.id.mostLoggedInFertileLock;
      ImageView mostLoggedInFertileLock = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInFertileLock == null) {
        break missingId;
      }
      id = R.id.mostLoggedInFertileNotAvailable;
      TextView mostLoggedInFertileNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInFertileNotAvailable == null) {
        break missingId;
      }
      id = R.id.mostLoggedInNormalContainer;
      FrameLayout mostLoggedInNormalContainer = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInNormalContainer == null) {
        break missingId;
      }
      id = R.id.mostLoggedInNormal;
      View mostLoggedInNormalView = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInNormalView == null) {
        break missingId;
      }
      // The third and last nested binding. Only the two normal-group views after it remain to be
      // checked.
      ItemMostLoggedBinding mostLoggedInNormal = ItemMostLoggedBinding.bind(mostLoggedInNormalView);
      id = R.id.mostLoggedInNormalEmpty;
      TextView mostLoggedInNormalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInNormalEmpty == null) {
        break missingId;
      }
      id = R.id.mostLoggedInNormalLock;
      ImageView mostLoggedInNormalLock = ViewBindings.findChildViewById(rootView, id);
      if (mostLoggedInNormalLock == null) {
        break missingId;
      }
      // All sixteen lookups have succeeded here. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new BottomGlowChartCycleSummaryBinding((LinearLayout) rootView, textCount, textComparison, cycleBar, fertileLabel, mostLoggedInPeriodContainer, mostLoggedInPeriod, mostLoggedInPeriodEmpty, mostLoggedInFertileContainer, mostLoggedInFertile, mostLoggedInFertileEmpty, mostLoggedInFertileLock, mostLoggedInFertileNotAvailable, mostLoggedInNormalContainer, mostLoggedInNormal, mostLoggedInNormalEmpty, mostLoggedInNormalLock);
    }
    // If mostLoggedInFertileLock and mostLoggedInNormalLock are both missing, only
    // mostLoggedInFertileLock is reported, because it is checked first and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
