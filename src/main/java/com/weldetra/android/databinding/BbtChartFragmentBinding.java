/*
 * Inflates or wraps the bbt_chart_fragment layout and gives typed access to its chart, cycle
 * picker, log prompts and overlays. Both inflate overloads funnel into bind. bind checks the eight
 * children in declaration order and only then calls the constructor, so a binding made by bind
 * never holds a null view. The constructor is public, so other code can also build one directly,
 * and such a binding does not go through those checks.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.bbt.ChartView;
import com.weldetra.android.ui.widget.compose.UnlockMaskBtn;

/**
 * View binding of bbt_chart_fragment: the BBT chart with its cycle picker, the log prompts, the
 * unlock button and the progress and sample overlays.
 */
public final class BbtChartFragmentBinding implements ViewBinding {
  /**
   * FrameLayout because bind casts the inflated root to that type; a root of another class fails
   * there.
   */
  public final FrameLayout rootView;

  /**
   * Several children, this one included, are typed as plain View, so callers need a cast for any
   * widget-specific method.
   */
  public final View addLogButton;

  public final ChartView chartView;

  public final ComposeView cyclePicker;

  public final View progressLayout;

  public final View sampleLayout;

  public final View startLogButton;

  public final View startLogView;

  public final UnlockMaskBtn unlockMaskBtn;

  public BbtChartFragmentBinding(FrameLayout rootView, View addLogButton, ChartView chartView, ComposeView cyclePicker, View progressLayout, View sampleLayout, View startLogButton, View startLogView, UnlockMaskBtn unlockMaskBtn) {
    this.rootView = rootView;
    this.addLogButton = addLogButton;
    this.chartView = chartView;
    this.cyclePicker = cyclePicker;
    this.progressLayout = progressLayout;
    this.sampleLayout = sampleLayout;
    this.startLogButton = startLogButton;
    this.startLogView = startLogView;
    this.unlockMaskBtn = unlockMaskBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BbtChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbtChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is a separate addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bbt_chart_fragment, parent, false);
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
  public static BbtChartFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block knows which view was
    // missing.
    int id;
    // A break skips the constructor call. The block can only be left by a break or by the return
    // at its end.
    missingId: {
      id = R.id.addLogButton;
      View addLogButton = ViewBindings.findChildViewById(rootView, id);
      if (addLogButton == null) {
        break missingId;
      }

      id = R.id.chartView;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.cyclePicker;
      ComposeView cyclePicker = ViewBindings.findChildViewById(rootView, id);
      if (cyclePicker == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sampleLayout;
      View sampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleLayout == null) {
        break missingId;
      }

      id = R.id.startLogButton;
      View startLogButton = ViewBindings.findChildViewById(rootView, id);
      if (startLogButton == null) {
        break missingId;
      }

      id = R.id.startLogView;
      View startLogView = ViewBindings.findChildViewById(rootView, id);
      if (startLogView == null) {
        break missingId;
      }

      id = R.id.unlockMaskBtn;
      UnlockMaskBtn unlockMaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockMaskBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new BbtChartFragmentBinding((FrameLayout) rootView, addLogButton, chartView, cyclePicker, progressLayout, sampleLayout, startLogButton, startLogView, unlockMaskBtn);
    }
    // If both sampleLayout and unlockMaskBtn are missing, id is R.id.sampleLayout when the block
    // is left, so only sampleLayout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
