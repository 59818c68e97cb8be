/*
 * ButterKnife binder that assigns TabActivity's toolbar, tabLayout and viewPager from their ids
 * and clears them on reset. Because findRequiredView fails on an absent id, any layout a subclass
 * returns must contain all three.
 */
package com.weldetra.android.ui.widget;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.google.android.material.tabs.TabLayout;

public class TabActivity$$ViewInjector<T extends TabActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
