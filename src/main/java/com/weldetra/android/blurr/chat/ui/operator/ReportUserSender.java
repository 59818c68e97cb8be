package com.weldetra.android.blurr.chat.ui.operator;

import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dialog.listener2.DialogClickListener;
import app.dialog.listener2.ReportReasonListener;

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

    /**
     * Asks for the reason; picking one sends the report and tells the callback the outcome.
     */
    public void open(OperatorCallback callback) {
        String[] reasons = activity.getResources().getStringArray(R.array.blurr_report_user_reason);
        new MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.blurr_report_user_dlg_title)
            .setItems(reasons, new ReportReasonListener(this, reasons, callback, 0))
            .setNegativeButton(R.string.cancel, new DialogClickListener(this, 1))
            .show();
    }
}
