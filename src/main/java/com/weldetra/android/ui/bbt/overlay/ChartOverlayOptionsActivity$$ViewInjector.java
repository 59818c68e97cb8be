/*
 * Binds the options activity's six view fields from its inflated layout and clears them again.
 * inject looks up each view by resource id through the supplied finder and casts it to the field's
 * declared type, so a layout whose id belongs to a different widget class fails with a
 * ClassCastException. reset nulls the same six fields.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

// Generated code from Butter Knife. Do not modify!
public class ChartOverlayOptionsActivity$$ViewInjector<T extends com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, and the string names the target field so the finder can say which
    // binding failed when an id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.cycle_rv, "field 'cyclesRecyclerView'");
    target.cyclesRecyclerView = (androidx.recyclerview.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.pin_cycles_mode_radio_group, "field 'pinCyclesModeRadioGroup'");
    target.pinCyclesModeRadioGroup = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.pin_in_changes_mode_radio_group, "field 'pinTemperatureChangesModeRadioGroup'");
    target.pinTemperatureChangesModeRadioGroup = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'");
    target.nestedScrollView = (androidx.core.widget.NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.selected_num_tv, "field 'selectedNumTextView'");
    target.selectedNumTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTextView'");
    target.noteTextView = (android.widget.TextView) view;
  }

  @Override
  public void reset(T target) {
    target.cyclesRecyclerView = null;
    target.pinCyclesModeRadioGroup = null;
    target.pinTemperatureChangesModeRadioGroup = null;
    target.nestedScrollView = null;
    target.selectedNumTextView = null;
    target.noteTextView = null;
  }
}
