/*
 * Follows a Layer push from receipt to the opened room. An account is signed up against
 * BackendStandIn and signed in. The push receiver is then given a PUSH intent carrying the message
 * text and a conversation URI. The single notification it posts is checked. Its content intent is
 * then used to start LinkDispatcher, and that screen's started intents are walked until the room
 * screen appears.
 */
package com.weldetra.android.blurr.chat.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.standin.backend.BackendStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chat push to a signed-in user shows a notification whose tap opens the conversation's room. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // Only the receiving account is needed, because the push itself is built inside the test.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Jane\",\"gender\":\"F\"}");
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void pushShowsANotificationThatOpensTheConversation() throws Exception {
        // Signing in first means the receiver runs with a signed-in user.
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        Context app = home.getApplicationContext();
        // The push carries the text expected in the notification and a conversation URI whose last
        // segment, room-7, is expected later as the room id.
        new BlurrPushNotificationReceiver().onReceive(app, new Intent("com.layer.sdk.PUSH")
                .putExtra("layer-push-message", "Mia: see you at 5?")
                .putExtra("layer-conversation-id", Uri.parse("layer:///conversations/room-7")));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, so get(0) below is the one this push posted.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Mia: see you at 5?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the tap, through the link dispatcher: the home under the conversation's room
        LinkDispatcher link = Robolectric.buildActivity(LinkDispatcher.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        // Intents are taken one at a time from the dispatcher. The loop has no bound and skips
        // every intent until the room screen's, such as the home started first.
        Intent room = SignedInLaunch.next(link);
        while (!MessageActivity.class.getName().equals(room.getComponent().getClassName())) {
            room = SignedInLaunch.next(link);
        }
        assertEquals("room-7", room.getStringExtra("room_id"));
    }
}
