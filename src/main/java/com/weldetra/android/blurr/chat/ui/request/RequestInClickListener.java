/*
 * Dispatches clicks on the request screen by the action code given at construction. Code 0 opens
 * the profile editor screen. Code 1 shows the progress dialog, logs the accept and sends an accept
 * request for the room and sender on an IO thread, with results delivered on the main thread. Any
 * other code shows a block confirmation dialog whose buttons go to the cancel and confirm
 * listeners.
 */
package com.weldetra.android.blurr.chat.ui.request;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.bridge.Arguments;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import app.chat.request.RequestAcceptAction;
import app.click.ResultDispatcher;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class RequestInClickListener implements View.OnClickListener {
    /**
     * 0 means edit profile, 1 means accept; every other value takes the block branch.
     */
    public final int action;
    public final RequestInActivity activity;

    public RequestInClickListener(RequestInActivity
            requestInActivity, int action) {
        this.action = action;
        activity = requestInActivity;
    }

    @Override
    public void onClick(View view) {
        RequestInActivity host;
        switch (action) {
            case 0: {
                host = activity;
                // Opens the route with two empty argument maps.
                RNShellActivity.start(host, "/community/edit_profile",
                        Arguments.createMap(), Arguments.createMap());
                break;
            }
            case 1: {
                host = activity;
                // Checking first avoids calling show again while an earlier accept is still in
                // progress.
                if (!host.progressDialog.isShowing()) {
                    host.progressDialog.show();
                }

                Timber.d("onConfirmChatRequest ChatRequest: " +
                        host.roomId);
                Blaster.logEvent("button_click_forum_click_chat_request_accept",
                        ImmutableMap.of("tgt_user_id", host.user.getRawUid()));
                // chatService is read from the host; the request runs on the IO scheduler and
                // results come back on the main thread for the UI work in RequestAcceptAction.
                Observable<JsonResponse> observable = host.chatService.acceptRequest(host.roomId,
                        host.user.getRawUidLong()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ((Observable) new ResultDispatcher(host, ActivityLifeCycleEvent.STOP, 5).transformResponse(observable))
                        .subscribe(new RequestAcceptAction(host, 0),
                                new RequestAcceptAction(host, 1));
                break;
            }
            // Reached for code 2, and for any code other than 0 or 1.
            default: {
                host = activity;

                Timber.d("onBlockChatRequest " + "ChatRequest: " +
                        host.user.getRawUid());
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(host);
                builder.setTitle(R.string.chat_btn_block_dlg_title);
                builder.setMessage(
                        R.string.chat_btn_block_dlg_content);
                builder.setNegativeButton(android.R.string.cancel,
                        new RequestInActivityBlockCancelClickListener(host));
                builder.setPositiveButton(R.string.alert_button_block,
                        new RequestInActivityBlockConfirmClickListener(host));
                builder.create().show();
            }
        }
    }

}
