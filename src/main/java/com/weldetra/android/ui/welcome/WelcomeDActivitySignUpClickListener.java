/*
 * Logs the sign-up tap as an analytics event and opens the sign-up screen with a plain intent. The
 * token path differs: it builds its intent through SignUpActivity.createIntent.
 */
package com.weldetra.android.ui.welcome;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.log.Logging;
import com.weldetra.android.ui.signup.SignUpActivity;

final class WelcomeDActivitySignUpClickListener extends DebouncingOnClickListener {
  final WelcomeDActivity target;

  WelcomeDActivitySignUpClickListener(WelcomeDActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    Logging.logEvent("android btn clicked - start signup");
    this.target.startActivity(new Intent(this.target, SignUpActivity.class));
  }
}
