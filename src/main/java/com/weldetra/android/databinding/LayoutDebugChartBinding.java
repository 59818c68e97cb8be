/*
 * Inflates layout_debug_chart and exposes twelve chart views from it as final fields. The
 * three-argument inflate builds the view tree and passes its root to bind. bind resolves the
 * twelve ids one after another and constructs the binding only when every one is found.
 * sexPercentagePerson, primaryChart and secondaryChart share the PercentagePerson type and are
 * told apart only by their ids.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.chart.CurveChart;
import com.weldetra.android.ui.insightv2.chart.BarChart;
import com.weldetra.android.ui.insightv2.chart.CMCircle;
import com.weldetra.android.ui.insightv2.chart.CMPeacock;
import com.weldetra.android.ui.insightv2.chart.FlowLineChart;
import com.weldetra.android.ui.insightv2.chart.HistoryCycleView;
import com.weldetra.android.ui.insightv2.chart.PercentagePerson;
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing;
import com.weldetra.android.ui.insightv2.chart.SexBarChart;
import com.weldetra.android.ui.insightv2.chart.SexCycleRing;

/**
 * Binding for the chart debug screen (layout_debug_chart): each insight chart under a ScrollView root.
 */
public final class LayoutDebugChartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SexCycleRing sexCycleRing;

  /**
   * One of three PercentagePerson fields; each is a separate view found by its own id, so swapping
   * those ids in the layout would swap which chart each field points at.
   */
  @NonNull
  public final PercentagePerson sexPercentagePerson;

  @NonNull
  public final PercentagePerson primaryChart;

  @NonNull
  public final PercentagePerson secondaryChart;

  @NonNull
  public final SexBarChart sexBarChart;

  @NonNull
  public final HistoryCycleView historyCycleView;

  @NonNull
  public final FlowLineChart flowLineChart;

  /**
   * Declared with the BarChart type, while sexBarChart uses SexBarChart; the two are distinct
   * classes.
   */
  @NonNull
  public final BarChart flowBarChart;

  @NonNull
  public final CMCircle cmCircle;

  @NonNull
  public final CMPeacock cmPeacock;

  @NonNull
  public final QuarterCycleRing cycleRing;

  @NonNull
  public final CurveChart curveChart;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields.
   */
  private LayoutDebugChartBinding(@NonNull ScrollView rootView,
      @NonNull SexCycleRing sexCycleRing,
      @NonNull PercentagePerson sexPercentagePerson,
      @NonNull PercentagePerson primaryChart,
      @NonNull PercentagePerson secondaryChart,
      @NonNull SexBarChart sexBarChart,
      @NonNull HistoryCycleView historyCycleView,
      @NonNull FlowLineChart flowLineChart,
      @NonNull BarChart flowBarChart,
      @NonNull CMCircle cmCircle,
      @NonNull CMPeacock cmPeacock,
      @NonNull QuarterCycleRing cycleRing,
      @NonNull CurveChart curveChart) {
    this.rootView = rootView;
    this.sexCycleRing = sexCycleRing;
    this.sexPercentagePerson = sexPercentagePerson;
    this.primaryChart = primaryChart;
    this.secondaryChart = secondaryChart;
    this.sexBarChart = sexBarChart;
    this.historyCycleView = historyCycleView;
    this.flowLineChart = flowLineChart;
    this.flowBarChart = flowBarChart;
    this.cmCircle = cmCircle;
    this.cmPeacock = cmPeacock;
    this.cycleRing = cycleRing;
    this.curveChart = curveChart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_debug_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static LayoutDebugChartBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was being searched.
    missingId: {
      // The order of checks decides which missing view is reported: if both cmCircle and
      // curveChart are absent, the search stops at cmCircle and the message names it alone.
      id = R.id.sexCycleRing;
      SexCycleRing sexCycleRing = ViewBindings.findChildViewById(rootView, id);
      if (sexCycleRing == null) {
        break missingId;
      }

      id = R.id.sexPercentagePerson;
      PercentagePerson sexPercentagePerson = ViewBindings.findChildViewById(rootView, id);
      if (sexPercentagePerson == null) {
        break missingId;
      }

      id = R.id.primaryChart;
      PercentagePerson primaryChart = ViewBindings.findChildViewById(rootView, id);
      if (primaryChart == null) {
        break missingId;
      }

      id = R.id.secondaryChart;
      PercentagePerson secondaryChart = ViewBindings.findChildViewById(rootView, id);
      if (secondaryChart == null) {
        break missingId;
      }

      id = R.id.sexBarChart;
      SexBarChart sexBarChart = ViewBindings.findChildViewById(rootView, id);
      if (sexBarChart == null) {
        break missingId;
      }

      id = R.id.historyCycleView;
      HistoryCycleView historyCycleView = ViewBindings.findChildViewById(rootView, id);
      if (historyCycleView == null) {
        break missingId;
      }

      id = R.id.flowLineChart;
      FlowLineChart flowLineChart = ViewBindings.findChildViewById(rootView, id);
      if (flowLineChart == null) {
        break missingId;
      }

      id = R.id.flowBarChart;
      BarChart flowBarChart = ViewBindings.findChildViewById(rootView, id);
      if (flowBarChart == null) {
        break missingId;
      }

      id = R.id.cmCircle;
      CMCircle cmCircle = ViewBindings.findChildViewById(rootView, id);
      if (cmCircle == null) {
        break missingId;
      }

      id = R.id.cmPeacock;
      CMPeacock cmPeacock = ViewBindings.findChildViewById(rootView, id);
      if (cmPeacock == null) {
        break missingId;
      }

      id = R.id.cycleRing;
      QuarterCycleRing cycleRing = ViewBindings.findChildViewById(rootView, id);
      if (cycleRing == null) {
        break missingId;
      }

      id = R.id.curveChart;
      CurveChart curveChart = ViewBindings.findChildViewById(rootView, id);
      if (curveChart == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ScrollView.
      return new LayoutDebugChartBinding((ScrollView) rootView, sexCycleRing, sexPercentagePerson, primaryChart, secondaryChart, sexBarChart, historyCycleView, flowLineChart, flowBarChart, cmCircle, cmPeacock, cycleRing, curveChart);
    }
    // getResourceName gives the package, type and entry of the id, so the NullPointerException
    // carries a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
