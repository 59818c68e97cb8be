/*
 * Copies the three views of the alcohol layout into an AlcoholInput's public fields, and reset
 * clears the same fields. Every lookup is required, so inject needs the inflated layout.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.HintSeekBar;

public class AlcoholInput$$ViewInjector<T extends AlcoholInput> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error ButterKnife raises when the id is absent.
    view = finder.findRequiredView(source, R.id.sub_block, "field 'subBlock'");
    target.subBlock = view;
    view = finder.findRequiredView(source, R.id.hintSeekBar, "field 'hintSeekBar'");
    target.hintSeekBar = (HintSeekBar) view;
    view = finder.findRequiredView(source, R.id.hasDrunkSelector, "field 'hasDrunkSelectorContainer'");
    target.hasDrunkSelectorContainer = (ViewGroup) view;
  }

  @Override public void reset(T target) {
    target.subBlock = null;
    target.hintSeekBar = null;
    target.hasDrunkSelectorContainer = null;
  }
}
