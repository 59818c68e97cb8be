/*
 * Forwards a tap on the fat row to the fragment's onPieSelected with the fixed index 1, between
 * carbohydrates at 0 and protein at 2.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fat row handler. Index 1 is the second pie slice.
 */
class NutritionChartFragmentFatClickListener extends DebouncingOnClickListener {
  public final NutritionChartFragment fragment;

  public NutritionChartFragmentFatClickListener(NutritionChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onPieSelected(1);
  }
}
