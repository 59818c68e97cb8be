/*
 * Binds the three views of one cycle row: the begin-date text, the length text and the check box.
 * Each is looked up by id through the finder and cast to its field type, and reset nulls all
 * three.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

// Generated code from Butter Knife. Do not modify!
public class ChartOverlayOptionsActivity$CycleAdapter$CycleVH$$ViewInjector<T extends com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity.CycleAdapter.CycleVH> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cycle_begin_date, "field 'cycleBeginTimeTextView'");
    target.cycleBeginTimeTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cycle_length, "field 'cycleLengthTextView'");
    target.cycleLengthTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = (android.widget.CheckBox) view;
  }

  /**
   * Leaves every field null, so inject must run again before the holder can be bound.
   */
  @Override
  public void reset(T target) {
    target.cycleBeginTimeTextView = null;
    target.cycleLengthTextView = null;
    target.checkBox = null;
  }
}
