/*
 * Binds ChartFragment's chart, loading and export views from its layout and nulls them in reset.
 * The export view is both stored in chartPdfExportView and given a
 * ChartFragmentPdfExportClickListener; reset clears the field but leaves the listener on the view.
 * Each lookup fails if its id is missing.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.LoadingView;

public class ChartFragment$$ViewInjector<T extends ChartFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.chartSegmentView = (ChartSegmentView) finder.findRequiredView(source, R.id.chart_segment, "field 'chartSegmentView'");
    target.loadingView = (LoadingView) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.chart_pdf_export, "field 'chartPdfExportView' and method 'onPdfExport'");
    target.chartPdfExportView = (TextView) view;
    view.setOnClickListener(new ChartFragmentPdfExportClickListener(target));
  }

  @Override
  public void reset(T target) {
    target.chartSegmentView = null;
    target.loadingView = null;
    target.chartPdfExportView = null;
  }
}
