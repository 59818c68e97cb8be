/*
 * Binds MyCycleFragment's five summary text views and its periods list container from the inflated
 * layout into the fragment's public fields, and clears them again on reset.
 */
package com.weldetra.android.ui.gg;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class MyCycleFragment$$ViewInjector<T extends MyCycleFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted field description if its id is missing from the source, so
   * the layout must hold all six ids. The casts expect those ids to be text views and a view
   * group.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.nextPeriodView = (TextView) finder.findRequiredView(source, R.id.next_period_view, "field 'nextPeriodView'");
    target.avgCycleView = (TextView) finder.findRequiredView(source, R.id.avg_cycle_days, "field 'avgCycleView'");
    target.avgPeriodView = (TextView) finder.findRequiredView(source, R.id.avg_period_days, "field 'avgPeriodView'");
    target.avgFollicularPhaseView = (TextView) finder.findRequiredView(source, R.id.avg_follicular_phase, "field 'avgFollicularPhaseView'");
    target.avgLutealView = (TextView) finder.findRequiredView(source, R.id.avg_luteal_phase, "field 'avgLutealView'");
    target.periodsContainer = (ViewGroup) finder.findRequiredView(source, R.id.periods_container, "field 'periodsContainer'");
  }

  /**
   * Nulls every bound field, so inject must run again before showPeriodData touches them.
   */
  @Override public void reset(T target) {
    target.nextPeriodView = null;
    target.avgCycleView = null;
    target.avgPeriodView = null;
    target.avgFollicularPhaseView = null;
    target.avgLutealView = null;
    target.periodsContainer = null;
  }
}
