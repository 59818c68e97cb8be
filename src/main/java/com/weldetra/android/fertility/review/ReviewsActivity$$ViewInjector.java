/*
 * Binds the activity's loadingView to the view with the loading ID, failing with a message naming
 * the field when the layout lacks it, and nulls that reference again on reset.
 */
package com.weldetra.android.fertility.review;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewsActivity$$ViewInjector<T extends ReviewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
  }

  @Override public void reset(T target) {
    target.loadingView = null;
  }
}
