package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fat row handler. Index 1 is the second pie slice.
 */
class NutritionChartFragment$$ViewInjector$5 extends DebouncingOnClickListener {
  public final NutritionChartFragment fragment;

  public NutritionChartFragment$$ViewInjector$5(NutritionChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onPieSelected(1);
  }
}
