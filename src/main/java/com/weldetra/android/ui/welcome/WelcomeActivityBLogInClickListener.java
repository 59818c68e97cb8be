/*
 * A debounced tap on login writes a log entry and then opens SignInActivity with an explicit
 * intent.
 */
package com.weldetra.android.ui.welcome;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.log.Logging;
import com.weldetra.android.ui.SignInActivity;

/**
 * Login button handler; logs the tap, then opens sign in.
 */
final class WelcomeActivityBLogInClickListener extends DebouncingOnClickListener {
    final WelcomeActivityB activity;


    WelcomeActivityBLogInClickListener(WelcomeActivityB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // The log entry is written before the new screen starts.
        Logging.log(this.activity, "android btn clicked - start login");

        // No extras are added, and the welcome activity is not finished, so Back returns to it.
        Intent intent = new Intent(this.activity, SignInActivity.class);
        this.activity.startActivity(intent);
    }
}
