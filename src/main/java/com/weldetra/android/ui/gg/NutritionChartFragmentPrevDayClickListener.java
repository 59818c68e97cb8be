package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler that shows the day before the selected one by handing it to loadDate.
 */
class NutritionChartFragmentPrevDayClickListener extends DebouncingOnClickListener {
  public final NutritionChartFragment fragment;

  public NutritionChartFragmentPrevDayClickListener(NutritionChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.loadDate(fragment.selectedDate.addDays(-1));
  }
}
