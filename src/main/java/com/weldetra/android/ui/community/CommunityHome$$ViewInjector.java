/*
 * Binds three views from the inflated layout into CommunityHome's fields with ButterKnife: inject
 * looks each one up by id and casts it, failing with the quoted field description if it is
 * missing, and reset clears the same fields when the view is torn down.
 */
package com.weldetra.android.ui.community;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.ui.SlidingTabLayout;

public class CommunityHome$$ViewInjector implements butterknife.ButterKnife.Injector<CommunityHome> {
  public void inject(Finder finder, final CommunityHome target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) view;
  }

  public void reset(CommunityHome target) {
    target.viewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
  }
}
