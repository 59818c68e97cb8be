package com.weldetra.android.ui.profile;

import android.content.DialogInterface;

import com.weldetra.android.sync.PushService;

/**
 * Dialog confirm handler: it changes status to 2, refreshes the purpose views, then starts the
 * push service.
 */
class ProfileFragment$2 implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;

    ProfileFragment$2(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.statusChangeManager.changeStatus(2);
        // Runs after the status change so the views show the new status.
        fragment.updatePurposeViews();
        PushService.start(fragment.activity);
    }
}
