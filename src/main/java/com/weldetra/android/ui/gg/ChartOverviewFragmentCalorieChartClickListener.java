/*
 * Handles a tap on the calorie overview chart by asking the fragment's openChart to show
 * ChartActivity for calories, then logging a chart-select event with chart set to calories. The
 * event is logged even when openChart ignores the tap because a chart is already opening.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.log.Blaster;

import java.util.HashMap;
import java.util.Map;

class ChartOverviewFragmentCalorieChartClickListener extends OnSingleClickListener {
  public final ChartOverviewFragment fragment;

  public ChartOverviewFragmentCalorieChartClickListener(ChartOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSingleClick(View view) {
    ChartOverviewFragment.openChart(fragment, ChartSegmentView.DataType.DATA_TYPE_CALORIES);
    Map<String, String> properties = new HashMap<>();
    properties.put("chart", "calories");
    Blaster.logEvent("button_click_genius_chart_select", properties);
  }
}
