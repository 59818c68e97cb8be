/*
 * ButterKnife injector for GGHome.TabHolder: inject fills count and title from the tab's view, and
 * reset nulls both fields so the holder no longer references either view.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * Binds a tab's custom view: the new-item count and the title.
 */
public class GGHome$TabHolder$$ViewInjector<T extends GGHome.TabHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.count = (TextView) (View) finder.findRequiredView(source, R.id.count, "field 'count'");
    // The title uses the platform id android.R.id.text1, not an app id.
    target.title = (TextView) (View) finder.findRequiredView(source, android.R.id.text1, "field 'title'");
  }

  @Override
  public void reset(T target) {
    target.count = null;
    target.title = null;
  }
}
