/*
 * Binds the one selector container of InseminationInput to the view with its ID in the inflated
 * layout, failing with the quoted field name if it is absent. reset clears the field.
 */
package com.weldetra.android.ui.dailylog;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class InseminationInput$$ViewInjector<T extends InseminationInput>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.inseminationSelectorContainer = (android.view.ViewGroup) finder.findRequiredView(source, R.id.insemination_selector, "field 'inseminationSelectorContainer'");
  }

  @Override public void reset(T target) {
    target.inseminationSelectorContainer = null;
  }
}
