/*
 * Binds the overview fragment's views from its inflated layout into its public fields, and
 * attaches click listeners to the pattern chart and the nutrition pie chart. inject looks up each
 * view by resource id and casts it to the field's type. reset clears the same fields again, so the
 * two methods must stay in step whenever a view field is added or removed.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.LoadingView;

public class ChartOverviewFragment$$ViewInjector<T extends com.weldetra.android.ui.gg.ChartOverviewFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call takes the root to search, the resource id, and a description naming
   * the field, and also the method where a click is bound. The description appears in the error
   * ButterKnife raises when the layout lacks that id, so a missing view fails here rather than
   * later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.nutritionChartContainer = (View) finder.findRequiredView(source, R.id.nutrition_chart_container, "field 'nutritionChartContainer'");
    target.cycleChartOverview = (OverviewChartView) finder.findRequiredView(source, R.id.cycleChartOverview, "field 'cycleChartOverview'");
    View view;
    // A view that also gets a click listener is found once into the local view, stored in its
    // field after a cast, and then given a listener that holds the fragment target.
    view = (View) finder.findRequiredView(source, R.id.pattern_chart_overview, "field 'patternChartOverview' and method 'viewLogPatternChart'");
    target.patternChartOverview = (OverviewPatternView) view;
    view.setOnClickListener(new ChartOverviewFragmentPatternChartClickListener(target));
    target.patternChartLoading = (LoadingView) finder.findRequiredView(source, R.id.pattern_chart_loading, "field 'patternChartLoading'");
    target.weightOverview = (OverviewChartView) finder.findRequiredView(source, R.id.weightOverview, "field 'weightOverview'");
    target.calorieOverview = (OverviewChartView) finder.findRequiredView(source, R.id.calorieOverview, "field 'calorieOverview'");
    target.cycleChartLoading = (LoadingView) finder.findRequiredView(source, R.id.cycleChartLoading, "field 'cycleChartLoading'");
    target.weightLoading = (LoadingView) finder.findRequiredView(source, R.id.weightLoading, "field 'weightLoading'");
    target.calorieLoading = (LoadingView) finder.findRequiredView(source, R.id.calorieLoading, "field 'calorieLoading'");
    target.todayTemperatureView = (TextView) finder.findRequiredView(source, R.id.todayTemperatureView, "field 'todayTemperatureView'");
    target.todayWeightView = (TextView) finder.findRequiredView(source, R.id.todayWeightView, "field 'todayWeightView'");
    target.calorieCardView = (View) finder.findRequiredView(source, R.id.calorieCardView, "field 'calorieCardView'");
    view = (View) finder.findRequiredView(source, R.id.nutrition_chart_overview, "field 'nutritionPieChart' and method 'viewNutritionChart'");
    target.nutritionPieChart = (NutritionPieChart) view;
    view.setOnClickListener(new ChartOverviewFragmentNutritionChartClickListener(target));
    target.patternChartTitle = (TextView) finder.findRequiredView(source, R.id.pattern_chart_title, "field 'patternChartTitle'");
    target.cycleChartTitle = (TextView) finder.findRequiredView(source, R.id.cycle_chart_title, "field 'cycleChartTitle'");
  }

  /**
   * Reached from the fragment's onDestroyView through ButterKnife.reset. It nulls every field that
   * inject filled, so the fragment holds no references to the destroyed view hierarchy until the
   * next inject.
   */
  @Override public void reset(T target) {
    target.nutritionChartContainer = null;
    target.cycleChartOverview = null;
    target.patternChartOverview = null;
    target.patternChartLoading = null;
    target.weightOverview = null;
    target.calorieOverview = null;
    target.cycleChartLoading = null;
    target.weightLoading = null;
    target.calorieLoading = null;
    target.todayTemperatureView = null;
    target.todayWeightView = null;
    target.calorieCardView = null;
    target.nutritionPieChart = null;
    target.patternChartTitle = null;
    target.cycleChartTitle = null;
  }
}
