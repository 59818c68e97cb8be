package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Carbohydrate row handler. Index 0 is the first pie slice.
 */
class NutritionChartFragment$$ViewInjector$4 extends DebouncingOnClickListener {
  public final NutritionChartFragment fragment;

  public NutritionChartFragment$$ViewInjector$4(NutritionChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onPieSelected(0);
  }
}
