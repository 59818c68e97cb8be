package com.weldetra.android.ui.welcome;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

/**
 * Binds layout views to the activity fields and wires each click to its handler; each lookup fails
 * if the view is not in the layout.
 */
public class WelcomeDActivity$$ViewInjector {
  public static void inject(Finder finder, WelcomeDActivity target,
      Object source) {
    target.viewPager =
        ((ViewPager) finder.findRequiredView(source, 2131428171, "field 'viewPager'"));
    target.dots = ((ViewGroup) finder.findRequiredView(source, 2131428130, "field 'dots'"));
    // One view lookup serves both the field and its click listener.
    View view = finder.findRequiredView(source, 2131428178, "field 'loginButton' and method 'onLogInClicked'");
    target.loginButton = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131428179, "field 'partnerButton' and method 'onPartnerClicked'");
    target.partnerButton = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivity$$ViewInjector$2(target));
    view = finder.findRequiredView(source, 2131428174, "field 'continueAsButton' and method 'continueAs'");
    target.continueAsButton = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivity$$ViewInjector$3(target));
    view = finder.findRequiredView(source, 2131428175, "field 'useDifferentAccountHint' and method 'useDifferentAccount'");
    target.useDifferentAccountHint = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivity$$ViewInjector$4(target));
    target.continueContainer =
        ((ViewGroup) finder.findRequiredView(source, 2131428173, "field 'continueContainer'"));
    target.normalContainer =
        ((ViewGroup) finder.findRequiredView(source, 2131428176, "field 'normalContainer'"));
    target.loadingView = finder.findRequiredView(source, 2131427462, "field 'loadingView'");
    // The sign-up button is not stored; only its click listener is attached.
    finder.findRequiredView(source, 2131428177,
        "method 'onSignUpClicked'").setOnClickListener(new WelcomeDActivity$$ViewInjector$5(target));
  }

  /**
   * Clears every bound view field so the activity stops referencing views it no longer shows.
   */
  public static void reset(WelcomeDActivity target) {
    target.viewPager = null;
    target.dots = null;
    target.loginButton = null;
    target.partnerButton = null;
    target.continueAsButton = null;
    target.useDifferentAccountHint = null;
    target.continueContainer = null;
    target.normalContainer = null;
    target.loadingView = null;
  }
}
