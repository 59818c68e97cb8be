/*
 * Sign-in button listener, debounced by its ButterKnife base class, that runs the activity's full
 * sign-in click handling.
 */
package com.weldetra.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInActivitySignInClickListener extends DebouncingOnClickListener {
  public final SignInActivity activity;

  public SignInActivitySignInClickListener(SignInActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClickSignIn();
  }
}
