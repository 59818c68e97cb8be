/*
 * Click handler for the continue-as button: each accepted click, debounced by ButterKnife, starts
 * a new SignInAsTokenTask, which shows the loading view as it is created.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WelcomeActivityBContinueAsClickListener extends DebouncingOnClickListener {
    final WelcomeActivityB activity;


    WelcomeActivityBContinueAsClickListener(WelcomeActivityB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        new WelcomeActivityB$SignInAsTokenTask(this.activity).execute(new Void[0]);
    }
}
