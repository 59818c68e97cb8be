/*
 * Enables the notification list again when the first slide-in animation of a dismissal ends, which
 * undoes the disable done by the dismiss click.
 */
package com.weldetra.android.ui.gg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NotificationFragmentRowSlideInAnimatorListener extends AnimatorListenerAdapter {
    final NotificationFragmentRowAnimationPreDrawListener preDrawListener;

    NotificationFragmentRowSlideInAnimatorListener(NotificationFragmentRowAnimationPreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // This runs for the first animation started in the pass that slides rows in.
        this.preDrawListener.fragment.listView.setEnabled(true);
    }
}
