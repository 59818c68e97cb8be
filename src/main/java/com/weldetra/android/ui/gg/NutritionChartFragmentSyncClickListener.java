package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.prime.utils.ThreadUtil;

/**
 * Debounced handler that cancels any running sync, then stores a new SyncDataTask bound to the
 * fragment in syncTask and starts it.
 */
class NutritionChartFragmentSyncClickListener extends DebouncingOnClickListener {
  public final NutritionChartFragment fragment;

  public NutritionChartFragmentSyncClickListener(NutritionChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    ThreadUtil.cancel(fragment.syncTask);
    (fragment.syncTask = fragment.new SyncDataTask()).execute();
  }
}
