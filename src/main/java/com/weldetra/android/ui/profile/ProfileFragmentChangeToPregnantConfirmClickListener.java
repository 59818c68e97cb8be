/*
 * Dialog button handler that records a new status entry dated today, then refreshes the fragment's
 * purpose views and starts PushService from the fragment's activity.
 */
package com.weldetra.android.ui.profile;

import android.content.DialogInterface;

import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.trion.data.SimpleDate;

class ProfileFragmentChangeToPregnantConfirmClickListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;

    ProfileFragmentChangeToPregnantConfirmClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.statusChangeManager.changeStatus(StatusHistory.create(2, 0, SimpleDate.now(), null));
        fragment.updatePurposeViews();
        PushService.start(fragment.activity);
    }
}
