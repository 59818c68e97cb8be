/*
 * Binds the welcome screen's views into WelcomeDActivity fields and attaches its click listeners.
 * inject looks up each view by id in source and casts it, and reset clears the fields again. Each
 * lookup fails at once if the id is absent from the layout, and its text names the field or
 * method, so the failure points at the right binding.
 */
package com.weldetra.android.ui.welcome;

import com.weldetra.android.R;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class WelcomeDActivity$$ViewInjector implements butterknife.ButterKnife.Injector<WelcomeDActivity> {
  public void inject(Finder finder, WelcomeDActivity target,
      Object source) {
    target.viewPager =
        ((ViewPager) finder.findRequiredView(source, R.id.pager, "field 'viewPager'"));
    target.dots = ((ViewGroup) finder.findRequiredView(source, R.id.welcome_indicator_icons, "field 'dots'"));
    // This view is both a field and a click target, so the same reference is cast for the field
    // and given the listener; the next three buttons repeat this pattern.
    View view = finder.findRequiredView(source, R.id.button_login, "field 'loginButton' and method 'onLogInClicked'");
    target.loginButton = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivityLogInClickListener(target));
    view = finder.findRequiredView(source, R.id.button_partner, "field 'partnerButton' and method 'onPartnerClicked'");
    target.partnerButton = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivityPartnerClickListener(target));
    view = finder.findRequiredView(source, R.id.button_continue_as, "field 'continueAsButton' and method 'continueAs'");
    target.continueAsButton = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivityContinueAsClickListener(target));
    view = finder.findRequiredView(source, R.id.continue_account_hint, "field 'useDifferentAccountHint' and method 'useDifferentAccount'");
    target.useDifferentAccountHint = ((TextView) view);
    view.setOnClickListener(new WelcomeDActivityUseDifferentAccountClickListener(target));
    target.continueContainer =
        ((ViewGroup) finder.findRequiredView(source, R.id.button_continue_as_container, "field 'continueContainer'"));
    target.normalContainer =
        ((ViewGroup) finder.findRequiredView(source, R.id.button_normal_container, "field 'normalContainer'"));
    target.loadingView = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    ((View) finder.findRequiredView(source, R.id.button_sign_up,
        "method 'onSignUpClicked'")).setOnClickListener(new WelcomeDActivitySignUpClickListener(target));
  }

  /**
   * Nulls only the fields that inject set. The click listeners stay on the views, and the sign-up
   * button, which is never stored in a field, has nothing to clear.
   */
  public void reset(WelcomeDActivity target) {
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
