/*
 * Handles a tap on the cycle chart for users allowed to open it by logging the bbt chart event,
 * then starting BbtChartActivity with the fragment's activity and the "genius page" string. This
 * launch does not go through openChart, so chartOpening does not guard it.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.ui.bbt.BbtChartActivity;
import com.weldetra.log.Blaster;

class ChartOverviewFragmentCycleChartClickListener extends OnSingleClickListener {
  public final ChartOverviewFragment fragment;

  public ChartOverviewFragmentCycleChartClickListener(ChartOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSingleClick(View v) {
    Blaster.logEvent("button_click_genius_bbt_chart", null);
    fragment.startActivity(BbtChartActivity.createIntent(fragment.activity, "genius page"));
  }
}
