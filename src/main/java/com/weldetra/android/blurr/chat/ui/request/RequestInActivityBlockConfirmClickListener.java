/*
 * Handles the confirm button of the block dialog. It sends a block request for the sender,
 * delivers the result on the main thread through a ResultDispatcher tied to the activity, and
 * passes success and failure to RequestResultAction with kinds 0 and 1.
 */
package com.weldetra.android.blurr.chat.ui.request;

import android.content.DialogInterface;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;

import app.click.ResultDispatcher;
import app.rx.util.SharedFunctions;

import rx.Observable;

class RequestInActivityBlockConfirmClickListener implements DialogInterface.OnClickListener {
    public final RequestInActivity activity;

    public RequestInActivityBlockConfirmClickListener(RequestInActivity requestInActivity) {
        activity = requestInActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The second argument is an empty string; the user id is the sender's raw uid as a long.
        Observable<JsonResponse> observable = activity.groupService.blockUser(activity.user.getRawUidLong(), "");
        Observable transformed = (Observable) SharedFunctions.mainThreadTransformer.call(observable);
        // Kind 0 handles the JsonResponse and kind 1 the error, matching RequestResultAction's
        // switch.
        new ResultDispatcher(activity, ActivityLifeCycleEvent.STOP, 5).call(transformed)
                .subscribe(new RequestResultAction(this, 0), new RequestResultAction(this, 1));
        // Logged as soon as the request is subscribed, before any result arrives and whether or
        // not it succeeds.
        RequestInActivity.logBlockClick(activity, true);
    }
}
