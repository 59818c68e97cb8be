/*
 * Forwards a tap on the protein row to the fragment's onPieSelected with the fixed index 2, the
 * highest index among the three row listeners.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Protein row handler. Index 2 is the third pie slice.
 */
class NutritionChartFragmentProteinClickListener extends DebouncingOnClickListener {
  public final NutritionChartFragment fragment;

  public NutritionChartFragmentProteinClickListener(NutritionChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onPieSelected(2);
  }
}
