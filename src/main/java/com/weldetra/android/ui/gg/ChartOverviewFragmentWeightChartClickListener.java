/*
 * Handles a tap on the weight overview chart by calling openChart with the weight type, which
 * starts ChartActivity only if no chart is already opening. It then logs a chart-select event
 * tagged weight, whether or not a screen opened.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.log.Blaster;

import java.util.HashMap;
import java.util.Map;

class ChartOverviewFragmentWeightChartClickListener extends OnSingleClickListener {
  public final ChartOverviewFragment fragment;

  public ChartOverviewFragmentWeightChartClickListener(ChartOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSingleClick(View view) {
    ChartOverviewFragment.openChart(fragment, ChartSegmentView.DataType.DATA_TYPE_WEIGHT);
    Map<String, String> properties = new HashMap<>();
    properties.put("chart", "weight");
    Blaster.logEvent("button_click_genius_chart_select", properties);
  }
}
