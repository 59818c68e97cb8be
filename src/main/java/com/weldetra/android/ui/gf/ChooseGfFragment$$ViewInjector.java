/*
 * Binds ChooseGfFragment's employer option image from the given source and clears that field again
 * on reset.
 */
package com.weldetra.android.ui.gf;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public  class ChooseGfFragment$$ViewInjector<T extends com.weldetra.android.ui.gf.ChooseGfFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is only used in the error raised when the required view is missing.
    view = finder.findRequiredView(source, R.id.gf_signup_choose_way_employer, "field 'chooseFundedByEmployerView'");
    target.chooseFundedByEmployerView = (android.widget.ImageView) view;

  }

  @Override public void reset(T target) {
    target.chooseFundedByEmployerView = null;

  }
}
