/*
 * Binds the card_flow_last6_cycles layout, a LinearLayout root with a flow line chart, a pattern
 * table, a lock mask for each, sample overlays and two hint texts, to typed fields. inflate
 * creates the tree and passes it to bind, and CardFlowBinding.bind calls bind on its
 * last6CyclesCard include. bind resolves the eight children in a fixed order and builds the
 * instance only when all are found, throwing with the first missing id otherwise.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.FlowLineChart;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * View binding of card_flow_last6_cycles: the flow card's chart and table of this period against the last ones.
 */
public final class CardFlowLast6CyclesBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Two separate lock masks, one for the line chart and one for the pattern table, so each area is
   * locked or unlocked through its own field.
   */
  public final UnlockOffBtnMask flowLineChartLock;

  public final UnlockOffBtnMask flowPatternTableLock;

  public final FlowLineChart flowLineChart;

  public final TextView sampleOverlayFlowLineChart;

  public final TextView leakFlowLogData;

  /**
   * The pattern table is a plain LinearLayout rather than a list widget, so whatever rows it shows
   * are held directly in this layout.
   */
  public final LinearLayout flowPatternTable;

  public final TextView noPatternHint;

  public final TextView sampleOverlayFlowPatternTable;

  /**
   * Stores the nine views unchecked; bind supplies only views it has found.
   */
  public CardFlowLast6CyclesBinding(LinearLayout rootView,
      UnlockOffBtnMask flowLineChartLock,
      UnlockOffBtnMask flowPatternTableLock,
      FlowLineChart flowLineChart,
      TextView sampleOverlayFlowLineChart,
      TextView leakFlowLogData,
      LinearLayout flowPatternTable,
      TextView noPatternHint,
      TextView sampleOverlayFlowPatternTable) {
    this.rootView = rootView;
    this.flowLineChartLock = flowLineChartLock;
    this.flowPatternTableLock = flowPatternTableLock;
    this.flowLineChart = flowLineChart;
    this.sampleOverlayFlowLineChart = sampleOverlayFlowLineChart;
    this.leakFlowLogData = leakFlowLogData;
    this.flowPatternTable = flowPatternTable;
    this.noPatternHint = noPatternHint;
    this.sampleOverlayFlowPatternTable = sampleOverlayFlowPatternTable;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFlowLast6CyclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFlowLast6CyclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done afterwards, and a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.card_flow_last6_cycles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFlowLast6CyclesBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break reports the first missing child; if
    // both locks are missing, only flowLineChartLock is named.
    missingId: {
      id = R.id.flowLineChartLock;
      UnlockOffBtnMask flowLineChartLock = ViewBindings.findChildViewById(rootView, id);
      if (flowLineChartLock == null) {
        break missingId;
      }

      id = R.id.flowPatternTableLock;
      UnlockOffBtnMask flowPatternTableLock = ViewBindings.findChildViewById(rootView, id);
      if (flowPatternTableLock == null) {
        break missingId;
      }

      id = R.id.flowLineChart;
      FlowLineChart flowLineChart = ViewBindings.findChildViewById(rootView, id);
      if (flowLineChart == null) {
        break missingId;
      }

      id = R.id.sampleOverlayFlowLineChart;
      TextView sampleOverlayFlowLineChart = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayFlowLineChart == null) {
        break missingId;
      }

      id = R.id.leakFlowLogData;
      TextView leakFlowLogData = ViewBindings.findChildViewById(rootView, id);
      if (leakFlowLogData == null) {
        break missingId;
      }

      id = R.id.flowPatternTable;
      LinearLayout flowPatternTable = ViewBindings.findChildViewById(rootView, id);
      if (flowPatternTable == null) {
        break missingId;
      }

      id = R.id.noPatternHint;
      TextView noPatternHint = ViewBindings.findChildViewById(rootView, id);
      if (noPatternHint == null) {
        break missingId;
      }

      id = R.id.sampleOverlayFlowPatternTable;
      TextView sampleOverlayFlowPatternTable = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayFlowPatternTable == null) {
        break missingId;
      }

      // The root must be a LinearLayout, which also holds for the include inside card_flow, or
      // this cast throws a ClassCastException.
      return new CardFlowLast6CyclesBinding((LinearLayout) rootView, flowLineChartLock,
          flowPatternTableLock,
          flowLineChart,
          sampleOverlayFlowLineChart,
          leakFlowLogData,
          flowPatternTable,
          noPatternHint,
          sampleOverlayFlowPatternTable);
    }
    // Converts the recorded id into its resource name so the NullPointerException states which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
