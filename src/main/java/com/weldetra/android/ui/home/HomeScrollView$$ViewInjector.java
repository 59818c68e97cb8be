/*
 * Binds HomeScrollView's two detail views by id on inject and nulls them on reset, which the
 * scroll view calls on attach and detach.
 */
package com.weldetra.android.ui.home;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class HomeScrollView$$ViewInjector implements butterknife.ButterKnife.Injector<HomeScrollView>
{
 public void inject(Finder finder, HomeScrollView view, Object source)
  {
    view.dailyDetail = finder.findRequiredView(source, R.id.home_daily_detail, "field 'dailyDetail'");
    view.detailContainer = finder.findRequiredView(source, R.id.home_daily_detail_container, "field 'detailContainer'");
  }
  
  public void reset(HomeScrollView view)
  {
    view.dailyDetail = null;
    view.detailContainer = null;
  }
}
