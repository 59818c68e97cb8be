package com.weldetra.android.blurr.chat.ui.operator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.prime.community.rest.GroupService;

import app.dialog.listener.DialogClickListener;

/**
 * Holds the service, target user and host activity needed to send a block request for one user.
 */
public class BlockUserSender {
    public GroupService groupService;
    public long userId;
    public BlurrBaseActivity activity;

    public void init(BlurrBaseActivity activity, GroupService groupService, long userId) {
        this.activity = activity;
        this.groupService = groupService;
        this.userId = userId;
    }

    /**
     * Asks whether to block the user named [name]; confirming sends the block request and reports
     * its outcome to [callback], cancelling only logs the cancel.
     */
    public void open(String name, OperatorCallback callback) {
        new MaterialAlertDialogBuilder(activity)
            .setMessage(activity.getString(R.string.blurr_block_user_dlg_msg, name))
            .setPositiveButton(R.string.blurr_block_user_confirm, new DialogClickListener(this, callback, 1))
            .setNegativeButton(R.string.cancel, new app.dialog.listener2.DialogClickListener(this, 0))
            .show();
    }
}
