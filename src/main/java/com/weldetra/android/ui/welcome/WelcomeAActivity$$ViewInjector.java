/*
 * Binds the welcome screen's layout views to the activity's public fields and routes clicks on
 * four views to its handler methods. The lookups only succeed once the activity's layout is in
 * place, because each one is a required lookup that fails when the id is absent. reset later
 * clears the eight stored view references but leaves the click listeners attached to the views.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.htextview.HTextView;

public class WelcomeAActivity$$ViewInjector<T extends com.weldetra.android.ui.welcome.WelcomeAActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each description string names the field or method being bound, so a failed lookup reports
   * which target was missing. The casts rely on the layout declaring a matching view type for each
   * id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.root_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = (CoordinatorLayout) view;
    view = (View) finder.findRequiredView(source, R.id.animate_text, "field 'animateTextView'");
    target.animateTextView = (HTextView) view;
    view = (View) finder.findRequiredView(source, R.id.normal_container, "field 'normalContainer'");
    target.normalContainer = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.log_in, "field 'logInButton' and method 'onClickLogIn'");
    target.logInButton = (Button) view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap does
    // not open the log-in screen twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickLogIn(v);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.continue_as, "field 'continueAsButton' and method 'onClickSingleSignIn'");
    target.continueAsButton = (Button) view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickSingleSignIn(v);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.continue_container, "field 'continueContainer'");
    target.continueContainer = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = view;
    view = (View) finder.findRequiredView(source, R.id.age_limit_overlay, "field 'ageLimitOverlay'");
    target.ageLimitOverlay = view;
    // Sign-up and switch-account are bound only for their clicks and are kept in no field, so
    // reset has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.sign_up, "method 'onClickSignUp'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickSignUp(v);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.switch_account, "method 'onClickSwitchAccount'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClickSwitchAccount(v);
          }
        });
  }

  /**
   * Nulls exactly the eight fields that inject assigned, releasing the activity's view references.
   * Listeners set on the views are not removed here.
   */
  @Override public void reset(T target) {
    target.coordinatorLayout = null;
    target.animateTextView = null;
    target.normalContainer = null;
    target.logInButton = null;
    target.continueAsButton = null;
    target.continueContainer = null;
    target.loadingView = null;
    target.ageLimitOverlay = null;
  }
}
