/*
 * Handles a tap on the overview's nutrition card: it starts ChartActivity with chart type 5 in its
 * extras, then logs a chart-select event tagged nutrition.
 */
package com.weldetra.android.ui.gg;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

import java.util.HashMap;
import java.util.Map;

class ChartOverviewFragmentNutritionChartClickListener extends DebouncingOnClickListener {
  public final ChartOverviewFragment fragment;

  public ChartOverviewFragmentNutritionChartClickListener(ChartOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Opens ChartActivity for chart type 5 directly. It does not go through openChart, so
    // chartOpening does not guard it.
    Intent intent = new Intent(fragment.activity, ChartActivity.class);
    intent.putExtra("chart_data_type", 5);
    fragment.activity.startActivity(intent);
    // The event name is the same one the weight and calorie cards log; only the chart property
    // tells the three apart.
    Map<String, String> properties = new HashMap<>();
    properties.put("chart", "nutrition");
    Blaster.logEvent("button_click_genius_chart_select", properties);
  }
}
