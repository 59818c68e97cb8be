/*
 * Handles the result of the block request sent from the block confirm listener. Kind 0 treats the
 * value as a JsonResponse, shows its message if there is one, and closes the request screen. Any
 * other kind treats the value as a Throwable and passes it to the activity's error handling, which
 * leaves the screen open.
 */
package com.weldetra.android.blurr.chat.ui.request;

import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.prime.community.rest.JsonResponse;

import rx.functions.Action1;

public final class RequestResultAction implements Action1 {
    /**
     * 0 for the success value; any other value for the error.
     */
    public final int kind;
    public final RequestInActivityBlockConfirmClickListener owner;

    public RequestResultAction(RequestInActivityBlockConfirmClickListener
            blockListener, int kind) {
        this.kind = kind;
        owner = blockListener;
    }

    @Override
    public void call(Object object) {
        switch (kind) {
            case 0: {
                JsonResponse jsonResponse = (JsonResponse) object;

                // A toast appears only for a non-empty server message, but the screen finishes
                // either way.
                if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                    owner.activity
                            .showMessage(jsonResponse.getMessage(), Toast.LENGTH_SHORT);
                }
                owner.activity.finish();
                break;
            }
            default: {
                // The cast matches the error slot of subscribe, which is the only place a non-zero
                // kind is used.
                Throwable throwable = (Throwable) object;

                owner.activity
                        .handleError(throwable, "#ReqInAct block");
            }
        }
    }

}
