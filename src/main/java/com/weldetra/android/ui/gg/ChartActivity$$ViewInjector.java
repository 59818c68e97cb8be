/*
 * Binds ChartActivity's toolbar field to the view with id toolbar, failing if the layout lacks it,
 * and clears the field in reset.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ChartActivity$$ViewInjector<T extends ChartActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = (Toolbar) (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
  }
}
