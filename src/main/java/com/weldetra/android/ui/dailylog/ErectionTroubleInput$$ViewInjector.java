/*
 * Fills the view fields of ErectionTroubleInput from its inflated layout by ID, and clears them
 * again in reset. ButterKnife.inject in the input's constructor leads here once the layout exists.
 */
package com.weldetra.android.ui.dailylog;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ErectionTroubleInput$$ViewInjector<T extends ErectionTroubleInput>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an ID is absent, and the quoted field name identifies which one.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.hasErectionTroubleContainer = (android.view.ViewGroup) finder.findRequiredView(source, R.id.hasErectionTrouble, "field 'hasErectionTroubleContainer'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.erection_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.hasErectionTroubleContainer = null;
    target.title = null;
  }
}
