/*
 * Logs the log-in tap as an analytics event, then opens the sign-in screen. The debouncing base
 * class drops rapid repeat taps, so one tap opens one screen.
 */
package com.weldetra.android.ui.welcome;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.log.Logging;
import com.weldetra.android.ui.SignInActivity;

final class WelcomeDActivityLogInClickListener extends DebouncingOnClickListener {
  final WelcomeDActivity target;

  WelcomeDActivityLogInClickListener(WelcomeDActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    Logging.logEvent("android btn clicked - start login");
    this.target.startActivity(new Intent(this.target, SignInActivity.class));
  }
}
