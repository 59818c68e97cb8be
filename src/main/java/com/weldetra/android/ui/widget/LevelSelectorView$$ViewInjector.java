/*
 * ButterKnife injector that binds the three level buttons of LevelSelectorView from ids level1 to
 * level3 and clears them on reset; each id is required, so a missing view fails injection.
 */
package com.weldetra.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class LevelSelectorView$$ViewInjector<T extends com.weldetra.android.ui.widget.LevelSelectorView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level1, "field 'level1View'");
    target.level1View = view;
    view = finder.findRequiredView(source, R.id.level2, "field 'level2View'");
    target.level2View = view;
    view = finder.findRequiredView(source, R.id.level3, "field 'level3View'");
    target.level3View = view;
  }

  @Override public void reset(T target) {
    target.level1View = null;
    target.level2View = null;
    target.level3View = null;
  }
}
