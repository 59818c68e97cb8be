/*
 * Fills a cycle row holder's three text fields from an inflated row view, and nulls them on reset.
 */
package com.weldetra.android.ui.gg;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class MyCycleFragment$CycleItemHolder$$ViewInjector<T extends MyCycleFragment.CycleItemHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject in the CycleItemHolder constructor. Each id must exist in
   * the row layout, or the lookup fails and names the field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.periodDateView = (TextView) finder.findRequiredView(source, R.id.period_date_view, "field 'periodDateView'");
    target.periodDurationView = (TextView) finder.findRequiredView(source, R.id.period_duration_view, "field 'periodDurationView'");
    target.cycleLengthView = (TextView) finder.findRequiredView(source, R.id.cycle_length_view, "field 'cycleLengthView'");
  }

  @Override public void reset(T target) {
    target.periodDateView = null;
    target.periodDurationView = null;
    target.cycleLengthView = null;
  }
}
