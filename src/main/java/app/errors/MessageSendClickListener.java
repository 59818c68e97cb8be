/*
 * Sends the composer's current text as a plain-text message when send is tapped. The tap is first
 * logged with the text, the target user id and a photo count of "0". The push result goes to
 * ErrorLogger.blurrComposerInit and its error to UploadResultCallback type 2. The input is cleared
 * and the send button hidden right after subscribing, without waiting for the push.
 */
package app.errors;

import android.view.View;

import com.weldetra.android.blurr.chat.ui.message.BlurrMessageComposer;
import com.weldetra.android.chat.data.Message;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

public final class MessageSendClickListener implements View.OnClickListener {
    public final BlurrMessageComposer composer;
    /**
     * The only constructor sets this to 0, and nothing here changes it.
     */
    public final long targetUserId;

    @Override
    public final void onClick(View view) {
        Blaster.logEvent("button_click_forum_click_conversation_msg_send",
                ImmutableMap.of("text",
                        composer.messageInput.getText().toString(), "tgt_user_id",
                        util.StringUtils.concat("", targetUserId), "photos", "0"));
        new Message(composer.conversation, composer.messageInput.getText().toString(), "text/plain").push().subscribe(ErrorLogger.blurrComposerInit,
                new UploadResultCallback(composer, 2));
        composer.messageInput.setText("");
        composer.sendButton.setVisibility(View.GONE);
    }

    public MessageSendClickListener(BlurrMessageComposer composer) {
        this.composer = composer;
        targetUserId = 0L;
    }
}
