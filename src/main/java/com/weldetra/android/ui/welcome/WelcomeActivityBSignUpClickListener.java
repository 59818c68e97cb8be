/*
 * A debounced tap on signup writes a log entry and then opens SignUpActivity with an explicit
 * intent.
 */
package com.weldetra.android.ui.welcome;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.log.Logging;
import com.weldetra.android.ui.signup.SignUpActivity;

/**
 * Signup button handler; logs the tap, then opens signup.
 */
final class WelcomeActivityBSignUpClickListener extends DebouncingOnClickListener {
    final WelcomeActivityB activity;


    WelcomeActivityBSignUpClickListener(WelcomeActivityB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        Logging.log(this.activity, "android btn clicked - start signup");

        // No extras are passed, and the welcome activity is not finished, so it stays on the back
        // stack below signup.
        Intent intent = new Intent(this.activity, SignUpActivity.class);
        this.activity.startActivity(intent);
    }
}
