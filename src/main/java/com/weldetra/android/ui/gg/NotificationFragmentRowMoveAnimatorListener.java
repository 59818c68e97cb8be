/*
 * Enables the notification list again when the first row-move animation of a dismissal ends, which
 * undoes the disable done by the dismiss click.
 */
package com.weldetra.android.ui.gg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NotificationFragmentRowMoveAnimatorListener extends AnimatorListenerAdapter {
    final NotificationFragmentRowAnimationPreDrawListener preDrawListener;

    NotificationFragmentRowMoveAnimatorListener(NotificationFragmentRowAnimationPreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the first animation carries this listener, so the list is enabled again once, when
        // that animation ends.
        this.preDrawListener.fragment.listView.setEnabled(true);
    }
}
