/*
 * ButterKnife injector for GGHome: inject looks up three views by id in the source and casts them
 * into the target's fields, and reset nulls those same three fields.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;

/**
 * Binds the toolbar, the tabs and the pager, which onCreate uses right after injecting.
 */
public class GGHome$$ViewInjector<T extends GGHome> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws on a missing id, with the quoted field name in its message, rather
    // than leaving the field null.
    target.toolbar = (Toolbar) (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tabLayout = (TabLayout) (View) finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.viewPager = (ViewPager) (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
