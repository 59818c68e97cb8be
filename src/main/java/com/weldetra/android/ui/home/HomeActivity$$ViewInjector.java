/*
 * Binds HomeActivity's views from a layout source. inject looks up each id through the Finder and
 * stores the view in the matching activity field. For the five nav buttons it also installs a
 * click listener that calls the activity's nav method. reset nulls those same fields. inject must
 * run after the layout is set, because every lookup is required.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;

public class HomeActivity$$ViewInjector implements ButterKnife.Injector<HomeActivity> {
  public void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these ids stops injection.
    target.navBar = (ViewGroup) finder.findRequiredView(source, R.id.nav_bar, "field 'navBar'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav_home, "field 'navButtonHome' and method 'navHome'");
    target.navButtonHome = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // double tap switches fragments once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.navHome();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nav_profile, "field 'navButtonProfile' and method 'navProfile'");
    target.navButtonProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.navProfile();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nav_gg, "field 'navButtonGG' and method 'navGG'");
    target.navButtonGG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.navGG();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nav_community, "field 'navButtonCommunity' and method 'navCommunity'");
    target.navButtonCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.navCommunity();
      }
    });
    // Badge and tip views get no listener; only the nav buttons are made clickable here.
    target.ggUnreadView = (TextView) finder.findRequiredView(source, R.id.ggCount, "field 'ggUnreadView'");
    view = (View) finder.findRequiredView(source, R.id.nav_alert, "field 'navButtonAlert' and method 'navAlert'");
    target.navButtonAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.navAlert();
      }
    });
    target.tipContainer = (View) finder.findRequiredView(source, R.id.tip_container, "field 'tipContainer'");
    target.tipText = (TextView) finder.findRequiredView(source, R.id.tip_text, "field 'tipText'");
    target.alertUnreadView = (TextView) finder.findRequiredView(source, R.id.alertCount, "field 'alertUnreadView'");
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on the views.
   */
  public void reset(HomeActivity target) {
    target.navBar = null;
    target.navButtonHome = null;
    target.navButtonProfile = null;
    target.navButtonGG = null;
    target.navButtonCommunity = null;
    target.ggUnreadView = null;
    target.navButtonAlert = null;
    target.tipContainer = null;
    target.tipText = null;
    target.alertUnreadView = null;
  }
}
