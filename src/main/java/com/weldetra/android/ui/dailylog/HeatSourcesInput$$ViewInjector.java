/*
 * Fills the two button containers, the sub block and the title field of HeatSourcesInput from
 * views found by ID in the inflated layout, and reset nulls all four again.
 */
package com.weldetra.android.ui.dailylog;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class HeatSourcesInput$$ViewInjector<T extends HeatSourcesInput>
    implements ButterKnife.Injector<T> {
  /**
   * Every field goes through findRequiredView, so a layout lacking any of these IDs fails at
   * inject time, with the quoted field name in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.exposedToHeatContainer = (android.view.ViewGroup) finder.findRequiredView(source, R.id.exposed_to_heat_sources, "field 'exposedToHeatContainer'");
    target.subBlock = (android.view.View) finder.findRequiredView(source, R.id.sub_container, "field 'subBlock'");
    target.sourceButtons = (android.view.ViewGroup) finder.findRequiredView(source, R.id.source_buttons, "field 'sourceButtons'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.heat_sources_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.exposedToHeatContainer = null;
    target.subBlock = null;
    target.sourceButtons = null;
    target.title = null;
  }
}
