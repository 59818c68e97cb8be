package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Use-different-account handler; swaps the continue panel for the normal buttons.
 */
final class WelcomeActivityB$$ViewInjector$3 extends DebouncingOnClickListener {
    final WelcomeActivityB activity;


    WelcomeActivityB$$ViewInjector$3(WelcomeActivityB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        WelcomeActivityB activity = this.activity;
        activity.continueContainer.setVisibility(View.GONE);
        activity.normalContainer.setVisibility(View.VISIBLE);
    }
}
