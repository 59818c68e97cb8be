/*
 * Binds the card's child views to the public fields of CycleAndBBTChartView through ButterKnife.
 * inject looks up each view by resource id inside source and casts it to the field's declared
 * type, and reset nulls the same nine fields again. inject only works after the layout holding
 * these ids has been inflated into source.
 */
package com.weldetra.android.ui.home.cards.charts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class CycleAndBBTChartView$$ViewInjector<T extends CycleAndBBTChartView> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife's findRequiredView throws when an id is absent from source and puts the quoted
   * field name in the message. A layout missing any of these ids therefore fails here at injection
   * rather than leaving a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.temperature_value, "field 'tmpValueText'");
    target.tmpValueText = (TextView) view;
    view = finder.findRequiredView(source, R.id.bbt_chart_container, "field 'bbtChartContainer'");
    target.bbtChartContainer = view;
    view = finder.findRequiredView(source, R.id.temperature_chart, "field 'bbtChart'");
    target.bbtChart = (BBTChart) view;
    view = finder.findRequiredView(source, R.id.cycle_chart, "field 'cycleChart'");
    target.cycleChart = (CycleChart) view;
    view = finder.findRequiredView(source, R.id.trend_image, "field 'trendImage'");
    target.trendImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.trend_value, "field 'trendValueText'");
    target.trendValueText = (TextView) view;
    view = finder.findRequiredView(source, R.id.chart_desc, "field 'chartDescText'");
    target.chartDescText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sample_mask, "field 'sampleMask'");
    target.sampleMask = view;
    view = finder.findRequiredView(source, R.id.labelNew, "field 'redDot'");
    target.redDot = view;
  }

  @Override public void reset(T target) {
    target.tmpValueText = null;
    target.bbtChartContainer = null;
    target.bbtChart = null;
    target.cycleChart = null;
    target.trendImage = null;
    target.trendValueText = null;
    target.chartDescText = null;
    target.sampleMask = null;
    target.redDot = null;
  }
}
