/*
 * Forwards a tap on the carbohydrate row to the fragment's onPieSelected with the fixed index 0;
 * the fat and protein listeners do the same with 1 and 2.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Carbohydrate row handler. Index 0 is the first pie slice.
 */
class NutritionChartFragmentCarbohydratesClickListener extends DebouncingOnClickListener {
  public final NutritionChartFragment fragment;

  public NutritionChartFragmentCarbohydratesClickListener(NutritionChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onPieSelected(0);
  }
}
