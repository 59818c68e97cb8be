/*
 * Binds card_pattern_chart, whose root is a FrameLayout, to eighteen required children: charts and
 * rings, tabs, legends, ring labels, info and stage texts, a lock mask and a sample overlay. Both
 * inflate overloads end in bind. bind searches the children in field order and stops at the first
 * one absent. The binding only holds references and sets nothing on any view.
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
import com.weldetra.android.ui.insightv2.chart.CyclePatternChart;
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * View binding of card_pattern_chart: when in the cycle a symptom or mood is logged, this cycle and the recent ones.
 */
public final class CardPatternChartBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout chartLegendNormal;

  public final LinearLayout chartLegendNotPeriod;

  public final TextView countLabel;

  /**
   * cycleRing, quarterCycleRing and recentCyclesChart share the QuarterCycleRing type but are
   * distinct views found by distinct ids. Swapping them still compiles but binds the wrong view.
   */
  public final QuarterCycleRing cycleRing;

  public final ImageView iconInfo;

  public final TextView nameInfo;

  /**
   * patternChartLock and sampleOverlayPatternChart are required like the rest. findViewById finds
   * views whatever their visibility, so they must stay in the layout even when hidden.
   */
  public final UnlockOffBtnMask patternChartLock;

  public final TextView patternChartName;

  public final ImageView placeholder;

  public final QuarterCycleRing quarterCycleRing;

  public final QuarterCycleRing recentCyclesChart;

  public final TextView recentCyclesTab;

  public final LinearLayout ringLabels;

  public final TextView sampleOverlayPatternChart;

  public final TextView stageInfo;

  public final TextView stageLabel;

  public final CyclePatternChart thisCycleChart;

  public final TextView thisCycleTab;

  /**
   * Takes nineteen views in field order and checks none of them. It relies on bind, or on a
   * caller, to pass views that belong to the same tree.
   */
  public CardPatternChartBinding(FrameLayout rootView,
      LinearLayout chartLegendNormal,
      LinearLayout chartLegendNotPeriod,
      TextView countLabel,
      QuarterCycleRing cycleRing,
      ImageView iconInfo,
      TextView nameInfo,
      UnlockOffBtnMask patternChartLock,
      TextView patternChartName,
      ImageView placeholder,
      QuarterCycleRing quarterCycleRing,
      QuarterCycleRing recentCyclesChart,
      TextView recentCyclesTab,
      LinearLayout ringLabels,
      TextView sampleOverlayPatternChart,
      TextView stageInfo,
      TextView stageLabel,
      CyclePatternChart thisCycleChart,
      TextView thisCycleTab) {
    this.rootView = rootView;
    this.chartLegendNormal = chartLegendNormal;
    this.chartLegendNotPeriod = chartLegendNotPeriod;
    this.countLabel = countLabel;
    this.cycleRing = cycleRing;
    this.iconInfo = iconInfo;
    this.nameInfo = nameInfo;
    this.patternChartLock = patternChartLock;
    this.patternChartName = patternChartName;
    this.placeholder = placeholder;
    this.quarterCycleRing = quarterCycleRing;
    this.recentCyclesChart = recentCyclesChart;
    this.recentCyclesTab = recentCyclesTab;
    this.ringLabels = ringLabels;
    this.sampleOverlayPatternChart = sampleOverlayPatternChart;
    this.stageInfo = stageInfo;
    this.stageLabel = stageLabel;
    this.thisCycleChart = thisCycleChart;
    this.thisCycleTab = thisCycleTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static CardPatternChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPatternChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only lends layout params. addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_pattern_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPatternChartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the failing id in it. For example, if
    // stageInfo is missing, the fourteen lookups before it succeed, id holds R.id.stageInfo, and
    // stageLabel, thisCycleChart and thisCycleTab are never searched.
    missingId: {
      id = R.id.chartLegendNormal;
      LinearLayout chartLegendNormal = ViewBindings.findChildViewById(rootView, id);
      if (chartLegendNormal == null) {
        break missingId;
      }

      id = R.id.chartLegendNotPeriod;
      LinearLayout chartLegendNotPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chartLegendNotPeriod == null) {
        break missingId;
      }

      id = R.id.countLabel;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.cycleRing;
      // If the cycleRing id sits on a view that is not a QuarterCycleRing, this assignment throws
      // ClassCastException instead of breaking out.
      QuarterCycleRing cycleRing = ViewBindings.findChildViewById(rootView, id);
      if (cycleRing == null) {
        break missingId;
      }

      id = R.id.iconInfo;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.nameInfo;
      TextView nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.patternChartLock;
      // Although UnlockOffBtnMask lives in a compose widget package, it is found like any child.
      // findChildViewById bounds its type by View, so it must be a View subclass placed in the
      // layout.
      UnlockOffBtnMask patternChartLock = ViewBindings.findChildViewById(rootView, id);
      if (patternChartLock == null) {
        break missingId;
      }

      id = R.id.patternChartName;
      TextView patternChartName = ViewBindings.findChildViewById(rootView, id);
      if (patternChartName == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.quarterCycleRing;
      QuarterCycleRing quarterCycleRing = ViewBindings.findChildViewById(rootView, id);
      if (quarterCycleRing == null) {
        break missingId;
      }

      id = R.id.recentCyclesChart;
      QuarterCycleRing recentCyclesChart = ViewBindings.findChildViewById(rootView, id);
      if (recentCyclesChart == null) {
        break missingId;
      }

      id = R.id.recentCyclesTab;
      TextView recentCyclesTab = ViewBindings.findChildViewById(rootView, id);
      if (recentCyclesTab == null) {
        break missingId;
      }

      id = R.id.ringLabels;
      LinearLayout ringLabels = ViewBindings.findChildViewById(rootView, id);
      if (ringLabels == null) {
        break missingId;
      }

      id = R.id.sampleOverlayPatternChart;
      TextView sampleOverlayPatternChart = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayPatternChart == null) {
        break missingId;
      }

      id = R.id.stageInfo;
      TextView stageInfo = ViewBindings.findChildViewById(rootView, id);
      if (stageInfo == null) {
        break missingId;
      }

      id = R.id.stageLabel;
      TextView stageLabel = ViewBindings.findChildViewById(rootView, id);
      if (stageLabel == null) {
        break missingId;
      }

      id = R.id.thisCycleChart;
      CyclePatternChart thisCycleChart = ViewBindings.findChildViewById(rootView, id);
      if (thisCycleChart == null) {
        break missingId;
      }

      id = R.id.thisCycleTab;
      TextView thisCycleTab = ViewBindings.findChildViewById(rootView, id);
      if (thisCycleTab == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eighteen children are found, so a wrong root type
      // shows up as ClassCastException, not as the missing-view error.
      return new CardPatternChartBinding((FrameLayout) rootView, chartLegendNormal,
          chartLegendNotPeriod,
          countLabel,
          cycleRing,
          iconInfo,
          nameInfo,
          patternChartLock,
          patternChartName,
          placeholder,
          quarterCycleRing,
          recentCyclesChart,
          recentCyclesTab,
          ringLabels,
          sampleOverlayPatternChart,
          stageInfo,
          stageLabel,
          thisCycleChart,
          thisCycleTab);
    }
    // getResourceName yields the package:type/entry name, and the NullPointerException carries it
    // so a crash log shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
