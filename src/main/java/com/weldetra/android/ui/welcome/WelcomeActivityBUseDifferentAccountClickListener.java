/*
 * A debounced tap swaps the two panels so the normal login and signup buttons appear; no account
 * data is changed here.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Use-different-account handler; swaps the continue panel for the normal buttons.
 */
final class WelcomeActivityBUseDifferentAccountClickListener extends DebouncingOnClickListener {
    final WelcomeActivityB activity;


    WelcomeActivityBUseDifferentAccountClickListener(WelcomeActivityB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // GONE removes the continue panel from layout, so the normal panel takes its place.
        this.activity.continueContainer.setVisibility(View.GONE);
        this.activity.normalContainer.setVisibility(View.VISIBLE);
    }
}
