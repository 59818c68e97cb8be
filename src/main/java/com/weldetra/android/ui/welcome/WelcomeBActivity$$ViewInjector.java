/*
 * Connects the layout of WelcomeBActivity to the activity: inject looks up each required view by
 * id in source through the ButterKnife finder, stores it in the matching field and, for the four
 * buttons and the sign-up view, attaches a listener that calls back into the activity. reset
 * undoes only the field assignments. The description strings are what the finder reports when a
 * required id is absent.
 */
package com.weldetra.android.ui.welcome;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * Binds the views and click handlers of {@link WelcomeBActivity}.
 */
public class WelcomeBActivity$$ViewInjector implements ButterKnife.Injector<WelcomeBActivity> {
  /**
   * Looks up the views of {@code target} in {@code source} and attaches its click listeners.
   */
  public void inject(ButterKnife.Finder finder, final WelcomeBActivity target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.dots = (ViewGroup) finder.findRequiredView(source, R.id.welcome_indicator_icons, "field 'dots'");
    // Each clickable view is found once and used twice: cast into its field and given a listener
    // that holds the target, so a click runs the named activity method.
    View view = finder.findRequiredView(source, R.id.button_login, "field 'loginButton' and method 'onLogInClicked'");
    target.loginButton = (TextView) view;
    view.setOnClickListener(new WelcomeBActivityLogInClickListener(target));
    View view1 = finder.findRequiredView(source, R.id.button_partner, "field 'partnerButton' and method 'onPartnerClicked'");
    target.partnerButton = (TextView) view1;
    view1.setOnClickListener(new WelcomeBActivityPartnerClickListener(target));
    View view2 = finder.findRequiredView(source, R.id.button_continue_as, "field 'continueAsButton' and method 'continueAs'");
    target.continueAsButton = (TextView) view2;
    view2.setOnClickListener(new WelcomeBActivityContinueAsClickListener(target));
    View view3 = finder.findRequiredView(source, R.id.continue_account_hint, "field 'useDifferentAccountHint' and method 'useDifferentAccount'");
    target.useDifferentAccountHint = (TextView) view3;
    view3.setOnClickListener(new WelcomeBActivityUseDifferentAccountClickListener(target));
    target.continueContainer = (ViewGroup) finder.findRequiredView(source, R.id.button_continue_as_container, "field 'continueContainer'");
    target.normalContainer = (ViewGroup) finder.findRequiredView(source, R.id.button_normal_container, "field 'normalContainer'");
    // loadingView is kept as a plain View since only its visibility is changed; the sign-up view
    // after it is never stored in a field, it only gets a listener.
    target.loadingView = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    ((View) finder.findRequiredView(source, R.id.button_sign_up, "method 'onSignUpClicked'")).setOnClickListener(new WelcomeBActivitySignUpClickListener(target));
  }

  /** Clears all the injected views of {@code target}. */
  public void reset(WelcomeBActivity target) {
    // Clears the fields only; the click listeners attached in inject stay on their views and still
    // hold the target.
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
