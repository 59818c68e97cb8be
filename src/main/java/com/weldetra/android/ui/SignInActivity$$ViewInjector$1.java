package com.weldetra.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sign-in button click; the debounce drops rapid repeat taps.
 */
class SignInActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  public final SignInActivity activity;

  public SignInActivity$$ViewInjector$1(SignInActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClickSignIn();
  }
}
