/*
 * Binds four views from the inflated layout into AlertHome's package-private fields by resource
 * id, casting the pager and tab strip to their widget types; reset nulls the same four fields so
 * no view outlives the layout.
 */
package com.weldetra.android.ui.alert;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class AlertHome$$ViewInjector implements butterknife.ButterKnife.Injector<AlertHome> {
  public void inject(Finder finder, final AlertHome target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    // The cast throws ClassCastException if R.id.view_pager is not a ViewPager in the layout.
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view_loading_image, "field 'loadingView'");
    target.loadingView = view;
  }

  public void reset(AlertHome target) {
    target.viewPager = null;
    target.rootView = null;
    target.tabLayout = null;
    target.loadingView = null;
  }
}
