/*
 * Handles the two buttons of the contact-removal dialog on the message screen. Type 0 only logs a
 * cancel event. Any other type logs a confirm event and asks chatService to remove the target user
 * from contacts. That request runs on the io scheduler and delivers on the main thread. It is
 * passed through ResultDispatcher.transformResponse, built with the activity, the STOP lifecycle
 * event and 5. Success goes to ConversationCallback type 2 and failure to type 3.
 */
package app.errors;

import android.content.DialogInterface;

import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import app.click.ResultDispatcher;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ContactRemoveDialogListener implements DialogInterface.OnClickListener {
    // selects whether this listener handles cancel (0) or confirm
    public final int type;
    public final MessageActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Blaster.logEvent("button_click_forum_click_conversation_delete_user_cancel",
                        ImmutableMap.of("tgt_user_id",
                                this.activity.getTargetUser().getRawUid()));
                return;
            default:
                Blaster.logEvent("button_click_forum_click_conversation_delete_user_confirm",
                        ImmutableMap.of("tgt_user_id",
                                this.activity.getTargetUser().getRawUid()));
                String rawUid = this.activity.getTargetUser().getRawUid();
                // The composer is disabled before the request is sent. ConversationCallback types
                // 2 and 3 enable it again on success or failure.
                this.activity.messageComposer.setEnabled(false);
                // subscribeOn keeps the network call off the main thread, and observeOn lets the
                // callbacks change views directly.
                Observable<JsonResponse> observable = this.activity.chatService.removeContact(rawUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ((Observable)new ResultDispatcher(this.activity, ActivityLifeCycleEvent.STOP, 5).transformResponse(observable))
                        .subscribe(new ConversationCallback(this.activity, 2), new ConversationCallback(this.activity, 3));
        }
    }

    public ContactRemoveDialogListener(MessageActivity messageActivity, int i) {
        this.type = i;
        this.activity = messageActivity;
    }
}
