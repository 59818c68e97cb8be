package com.weldetra.android.ui.gg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NotificationFragment$1$2 extends AnimatorListenerAdapter {
    final NotificationFragment$1 preDrawListener;

    NotificationFragment$1$2(NotificationFragment$1 preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Same re-enable as the sibling listener, attached on the branch for rows that had no
        // recorded top.
        this.preDrawListener.fragment.listView.setEnabled(true);
    }
}
