package com.weldetra.android.blurr.chat.ui.operator;

import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.prime.community.rest.GroupService;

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
}
