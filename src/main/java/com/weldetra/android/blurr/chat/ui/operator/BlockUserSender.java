package com.weldetra.android.blurr.chat.ui.operator;

import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.prime.community.rest.GroupService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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
     * Asks whether to block the named user; confirming sends the block request and tells the
     * callback the outcome.
     */
    public void open(String name, OperatorCallback callback) {
        new MaterialAlertDialogBuilder(activity)
            .setMessage(activity.getString(R.string.blurr_block_user_dlg_msg, name))
            .setPositiveButton(R.string.chat_msg_menu_block_contact,
                new DialogClickListener(this, callback, 1))
            .setNegativeButton(R.string.cancel,
                new app.dialog.listener2.DialogClickListener(this, 0))
            .show();
    }
}
