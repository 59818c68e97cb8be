/*
 * Logs the partner tap as an analytics event and opens the partner sign-up screen. The debouncing
 * base class drops rapid repeat taps, and the stored activity is used only to build and start the
 * intent.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.log.Logging;
import com.weldetra.android.ui.signup.PartnerSignupActivity;

final class WelcomeDActivityPartnerClickListener extends DebouncingOnClickListener {
  final WelcomeDActivity target;

  WelcomeDActivityPartnerClickListener(WelcomeDActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    Logging.logEvent("android button clicked - choose by partner");
    this.target.startActivity(PartnerSignupActivity.createIntent(this.target));
  }
}
