/*
 * Binds the sign-in layout's views into six SignInActivity fields and wires two click listeners.
 * The sign-in button is both stored and given a listener that calls onClickSignIn. The
 * forgot-password view is not stored and only gets SignInActivityForgotPasswordClickListener. This
 * must run after setContentView, since findRequiredView throws on a missing id. reset nulls the
 * six fields, and the listeners stay on the views.
 */
package com.weldetra.android.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.google.android.material.textfield.TextInputLayout;

public class SignInActivity$$ViewInjector<T extends SignInActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.emailSection =
        (TextInputLayout) finder.findRequiredView(source, R.id.email_section, "field 'emailSection'");
    target.emailEditor = (AutoCompleteTextView) finder.findRequiredView(source, R.id.email, "field 'emailEditor'");
    target.passwordSection =
        (TextInputLayout) finder.findRequiredView(source, R.id.password_section, "field 'passwordSection'");
    target.passwordEditor = (EditText) finder.findRequiredView(source, R.id.password, "field 'passwordEditor'");
    // One lookup serves both the field and the click handler, so the error description names both.
    View view = (View) finder.findRequiredView(source, R.id.sign_in_button, "field 'signInBtn' and method 'onClickSignIn'");
    target.signInBtn = (Button) view;
    view.setOnClickListener(new SignInActivitySignInClickListener(target));
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    ((View) finder.findRequiredView(source, R.id.forgot_password, "method 'onClickForgotPassword'"))
        .setOnClickListener(new SignInActivityForgotPasswordClickListener(target));
  }

  /**
   * Only fields are cleared, so the listeners set in inject keep their references to the activity.
   */
  @Override public void reset(T target) {
    target.emailSection = null;
    target.emailEditor = null;
    target.passwordSection = null;
    target.passwordEditor = null;
    target.signInBtn = null;
    target.loadingView = null;
  }
}
