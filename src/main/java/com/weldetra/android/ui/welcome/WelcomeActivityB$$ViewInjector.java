/*
 * ButterKnife view binder for WelcomeActivityB. inject looks up each required view in the source
 * and casts it into the activity's package-private field. It also wires the click listeners for
 * log in, continue as, use a different account and sign up. reset sets the fields back to null.
 * inject must run after the content view is set, as the activity does in onCreate.
 */
package com.weldetra.android.ui.welcome;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class WelcomeActivityB$$ViewInjector implements butterknife.ButterKnife.Injector<WelcomeActivityB> {
    public void inject(Finder finder, WelcomeActivityB target, Object source) {
        // findRequiredView throws when the id is missing, and its description string names the
        // field or method in that error.
        View view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;

        view = finder.findRequiredView(source, R.id.dots, "field 'dots'");
        target.dots = (ViewGroup) view;

        // One view can fill a field and also get a click listener, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.login_button, "field \'loginButton\' and method \'onLogInClicked\'");
        target.loginButton = (TextView) view;
        view.setOnClickListener(new WelcomeActivityBLogInClickListener(target));

        view = finder.findRequiredView(source, R.id.partner_button, "field 'partnerButton'");
        target.partnerButton = (TextView) view;

        view = finder.findRequiredView(source, R.id.continue_as_button, "field \'continueAsButton\' and method \'continueAs\'");
        target.continueAsButton = (TextView) view;
        view.setOnClickListener(new WelcomeActivityBContinueAsClickListener(target));

        view = finder.findRequiredView(source, R.id.use_different_account_hint, "field \'useDifferentAccountHint\' and method \'useDifferentAccount\'");
        target.useDifferentAccountHint = (TextView) view;
        view.setOnClickListener(new WelcomeActivityBUseDifferentAccountClickListener(target));

        view = finder.findRequiredView(source, R.id.continue_container, "field 'continueContainer'");
        target.continueContainer = (ViewGroup) view;

        view = finder.findRequiredView(source, R.id.normal_container, "field 'normalContainer'");
        target.normalContainer = (ViewGroup) view;

        view = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
        target.loadingView = view;

        ((View) finder.findRequiredView(source, R.id.signup_button, "method \'onSignUpClicked\'")).setOnClickListener(new WelcomeActivityBSignUpClickListener(target));
    }

    /**
     * Only fields are cleared; the listeners stay on the views, and the sign-up button is held in
     * no field, so it needs nothing here.
     */
    public void reset(WelcomeActivityB target) {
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
