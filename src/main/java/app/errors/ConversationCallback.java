/*
 * Acts as four RxJava callbacks for MessageActivity, chosen by type. Type 0 handles the
 * chat-availability response and type 1 its error. Type 2 handles a successful contact removal and
 * any other type a failed one. Type 0 acts only while the activity is resumed: an rc of 0 unlocks
 * the composer, and any other rc shows the lock error view with the server's message. Types 2 and
 * 3 turn back on the composer that ContactRemoveDialogListener disabled before the removal
 * request.
 */
package app.errors;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rest.JsonResponse;

import app.click.ViewClickHandler;

import rx.functions.Action1;

import timber.log.Timber;

public final class ConversationCallback implements Action1 {
    // selects which callback this instance acts as
    public final int type;
    public final MessageActivity activity;

    @Override
    public final void call(Object obj) {
        switch (this.type) {
            case 0:
                ConversationsResponse conversationsResponse = (ConversationsResponse) obj;
                // If the activity is not resumed, the response is dropped and the loading view
                // stays as it is.
                if (this.activity.resumed) {
                    // Only rc 0 is treated as success; any other value, say 1, falls through to
                    // the locked branch below.
                    if (conversationsResponse.getRc() == 0) {
                        this.activity.loadingContainer.setVisibility(View.GONE);
                        this.activity.messageComposer.setEnabled(true);
                        Timber.Forest.d("#MsgAct check chat availability success", new Object[0]);
                        return;
                    }
                    Timber.Forest.d("#MsgAct chat availability challenged rc: %s", Integer.valueOf(conversationsResponse.getRc()));
                    this.activity.loadingContainer.setVisibility(View.GONE);
                    this.activity.lockErrorView.setVisibility(View.VISIBLE);
                    // The server message is inserted into the chat_msg_bottom_locked string and
                    // the result is parsed as HTML, so any markup in either is rendered.
                    this.activity.lockErrorView.setText(Html.fromHtml(this.activity.getString(R.string.chat_msg_bottom_locked, new Object[]{conversationsResponse.getMessage()})));
                    // Tapping the lock message is routed to ViewClickHandler type 5 on this
                    // activity.
                    this.activity.lockErrorView.setOnClickListener(new ViewClickHandler(this.activity, 5));
                    return;
                }
                return;
            case 1:
                BlurrBaseActivity blurrBaseActivity = (BlurrBaseActivity) this.activity;
                Throwable error = (Throwable) obj;
                blurrBaseActivity.handleError(error, "#MsgAct #chatAcailability");
                return;
            case 2:
                JsonResponse jsonResponse = (JsonResponse) obj;
                this.activity.messageComposer.setEnabled(true);
                this.activity.showMessageRes(R.string.chat_contact_toast_removed, Toast.LENGTH_SHORT);
                // The flag is set before finish(), so it is already true when the activity closes.
                this.activity.convsRefreshNeeded = true;
                this.activity.finish();
                return;
            default:
                // This branch runs for every type other than 0 to 2, not only for 3.
                Throwable removeError = (Throwable) obj;
                this.activity.messageComposer.setEnabled(true);
                this.activity.handleError(removeError, "MsgAct#removeContacts");
        }
    }

    public ConversationCallback(MessageActivity messageActivity, int i) {
        this.type = i;
        this.activity = messageActivity;
    }
}
