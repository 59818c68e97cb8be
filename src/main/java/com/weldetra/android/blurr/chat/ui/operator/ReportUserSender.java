package com.weldetra.android.blurr.chat.ui.operator;

import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;

/**
 * Holds the service, target user and host activity needed to report one user.
 */
public class ReportUserSender {
    public ChatService chatService;
    public long userId;
    public BlurrBaseActivity activity;

    public void init(BlurrBaseActivity activity, ChatService chatService, long userId) {
        this.activity = activity;
        this.chatService = chatService;
        this.userId = userId;
    }
}
