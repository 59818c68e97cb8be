/*
 * Holds the four child views of one notification row together with the owning fragment. The
 * constructor binds those views by id and gives the row a 500 ms layout transition on API 16 and
 * newer.
 */
package com.weldetra.android.ui.gg;

import android.animation.LayoutTransition;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

class NotificationFragment$ViewHolder {
    ViewGroup container;
    TextView titleView;
    TextView content;
    TextView infoView;
    final NotificationFragment fragment;

    NotificationFragment$ViewHolder(NotificationFragment fragment, ViewGroup view) {
        this.fragment = fragment;
        // The child views are bound before the holder is used, because the adapter reads them
        // right after construction.
        ButterKnife.inject(this, view);
        // enableTransitionType exists only from API 16, so older devices get no transition.
        if (Build.VERSION.SDK_INT >= 16) {
            LayoutTransition transition = new LayoutTransition();
            transition.enableTransitionType(0);
            transition.enableTransitionType(1);
            transition.setDuration(500);
            view.setLayoutTransition(transition);
        }
    }
}
