/*
 * Binds the card_flow_cycle_buddies layout, a FrameLayout root with a bar chart, its unlock mask,
 * name and sub-name texts and two more text views, to typed fields. It is inflated directly
 * through inflate or bound to an existing tree through bind, which CardFlowBinding.bind calls on
 * its cycleBuddiesCard include. bind resolves the six children in order and throws with the first
 * missing id, so an include lacking one of them fails while the enclosing card is being bound.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.BarChart;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * View binding of card_flow_cycle_buddies: the flow card's shares of flow levels of others on this cycle day.
 */
public final class CardFlowCycleBuddiesBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout because bind casts to it; an include bound through
   * CardFlowBinding has to meet the same rule.
   */
  public final FrameLayout rootView;

  /**
   * Lock mask drawn over flowBarChart; both are separate children of the root, looked up by their
   * own ids.
   */
  public final UnlockOffBtnMask flowBarChartLock;

  public final BarChart flowBarChart;

  public final TextView cycleBuddiesChartName;

  public final TextView cycleBuddiesChartSubName;

  public final TextView leakFlowData;

  public final TextView sampleOverlayFlowBarChart;

  /**
   * Assigns all six views and the root as given, with no checks of its own.
   */
  public CardFlowCycleBuddiesBinding(FrameLayout rootView,
      UnlockOffBtnMask flowBarChartLock,
      BarChart flowBarChart,
      TextView cycleBuddiesChartName,
      TextView cycleBuddiesChartSubName,
      TextView leakFlowData,
      TextView sampleOverlayFlowBarChart) {
    this.rootView = rootView;
    this.flowBarChartLock = flowBarChartLock;
    this.flowBarChart = flowBarChart;
    this.cycleBuddiesChartName = cycleBuddiesChartName;
    this.cycleBuddiesChartSubName = cycleBuddiesChartSubName;
    this.leakFlowData = leakFlowData;
    this.sampleOverlayFlowBarChart = sampleOverlayFlowBarChart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFlowCycleBuddiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFlowCycleBuddiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; attaching is done below, and calls addView on parent, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_flow_cycle_buddies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFlowCycleBuddiesBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup; on a break it holds the first absent child, and for
    // example a missing flowBarChart stops the search before the name texts are looked up.
    missingId: {
      id = R.id.flowBarChartLock;
      UnlockOffBtnMask flowBarChartLock = ViewBindings.findChildViewById(rootView, id);
      if (flowBarChartLock == null) {
        break missingId;
      }

      id = R.id.flowBarChart;
      BarChart flowBarChart = ViewBindings.findChildViewById(rootView, id);
      if (flowBarChart == null) {
        break missingId;
      }

      id = R.id.cycleBuddiesChartName;
      TextView cycleBuddiesChartName = ViewBindings.findChildViewById(rootView, id);
      if (cycleBuddiesChartName == null) {
        break missingId;
      }

      id = R.id.cycleBuddiesChartSubName;
      TextView cycleBuddiesChartSubName = ViewBindings.findChildViewById(rootView, id);
      if (cycleBuddiesChartSubName == null) {
        break missingId;
      }

      id = R.id.leakFlowData;
      TextView leakFlowData = ViewBindings.findChildViewById(rootView, id);
      if (leakFlowData == null) {
        break missingId;
      }

      id = R.id.sampleOverlayFlowBarChart;
      TextView sampleOverlayFlowBarChart = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayFlowBarChart == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws a ClassCastException.
      return new CardFlowCycleBuddiesBinding((FrameLayout) rootView, flowBarChartLock,
          flowBarChart,
          cycleBuddiesChartName,
          cycleBuddiesChartSubName,
          leakFlowData,
          sampleOverlayFlowBarChart);
    }
    // The stored id becomes its resource name, so the error names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
