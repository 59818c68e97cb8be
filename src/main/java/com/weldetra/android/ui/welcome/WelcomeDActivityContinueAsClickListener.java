/*
 * Starts a new token sign-in task on each continue-as tap. The debouncing base class drops rapid
 * repeat taps, so one tap starts one task.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WelcomeDActivityContinueAsClickListener extends DebouncingOnClickListener {
  final WelcomeDActivity target;

  WelcomeDActivityContinueAsClickListener(WelcomeDActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    new WelcomeDActivity$SignInAsTokenTask(this.target).execute(new Void[0]);
  }
}
