/*
 * Handles taps on the legend's unlock banner: it logs an upgrade click, then opens the premium
 * flow with "bbt" and "cycle chart legend" as source labels. The debouncing base class drops
 * repeated taps that come in quick succession.
 */
package com.weldetra.android.ui.bbt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.model.PremiumManager;
import com.weldetra.log.Blaster;

class ChartLegendActivityUnlockClickListener extends DebouncingOnClickListener {

    public final ChartLegendActivity activity;

    @Override
    public void doClick(View view) {
        Blaster.e("button_click_cycle_chart_upgrade_advance", null);
        PremiumManager.instance.navigateToPremium(activity, "bbt", "cycle chart legend");
    }

    public ChartLegendActivityUnlockClickListener(ChartLegendActivity activity) {
        super();
        this.activity = activity;
    }
}
