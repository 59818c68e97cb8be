/*
 * Handles a tap on the cycle chart when the fragment found the user male without a named female
 * partner. It logs the same bbt chart event as the normal cycle listener, then shows the
 * female-only message with Toast.LENGTH_LONG instead of opening anything.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.log.Blaster;

class ChartOverviewFragmentCycleChartFemaleOnlyClickListener extends OnSingleClickListener {
  public final ChartOverviewFragment fragment;

  public ChartOverviewFragmentCycleChartFemaleOnlyClickListener(ChartOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSingleClick(View view) {
    Blaster.logEvent("button_click_genius_bbt_chart", null);
    fragment.showMessageRes(R.string.cycle_chart_only_for_female, Toast.LENGTH_LONG);
  }
}
