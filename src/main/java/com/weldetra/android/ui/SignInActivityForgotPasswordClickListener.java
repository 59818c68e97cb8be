/*
 * Debounced click handler that ignores the clicked view and calls onErrorCode on the held
 * SignInActivity with one fixed code, so every tap takes the same path.
 */
package com.weldetra.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forgot-password click; opens the recovery dialog with request code 9007.
 */
class SignInActivityForgotPasswordClickListener extends DebouncingOnClickListener {
  public final SignInActivity activity;

  public SignInActivityForgotPasswordClickListener(SignInActivity forgotPasswordActivity) {
    activity = forgotPasswordActivity;
  }

  @Override public final void doClick(View view) {
    activity.onErrorCode(9007);
  }
}
