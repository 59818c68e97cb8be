/*
 * Handles the cancel button of the block confirmation dialog: it only logs the block click with
 * positive set to false, and it sends no request and keeps the activity open.
 */
package com.weldetra.android.blurr.chat.ui.request;

import android.content.DialogInterface;

class RequestInActivityBlockCancelClickListener implements DialogInterface.OnClickListener {
    public final RequestInActivity activity;

    public RequestInActivityBlockCancelClickListener(RequestInActivity requestInActivity) {
        activity = requestInActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        RequestInActivity.logBlockClick(activity, false);
    }
}
