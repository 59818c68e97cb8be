/*
 * Exercises the chat screens under Robolectric. A JsonStandInServer answers the forum URL, and a
 * proxy ChatService is used for the token exchange. Each test enters one screen through its
 * launcher, intent, callback or receiver. Where replies come back off the main thread, it polls
 * the main looper in bounded loops. It then checks the started intent, the view state, the
 * reported failure or the notification count. Replies are registered before each screen is built,
 * so requests made at startup find them.
 */
package com.weldetra.android.blurr.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.listener.ContactRefreshListener;
import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;
import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.client.LayerAuthenticationProvider;
import com.weldetra.android.blurr.chat.client.LayerAuthenticationProvider$Callback;
import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity;
import com.weldetra.android.blurr.chat.ui.contact.ContactAdapter;
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity;
import com.weldetra.android.blurr.chat.ui.message.BlurrImagePopupActivity;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.rest.JsonStandInServer;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import rx.Observable;

/**
 * Starting a chat from the contacts asks the chat server and opens the room it names; the room
 * stays loading, its composer off (the realtime database's stand-in delivers no room), and a contact below one
 * swiped away opens its own chat. A chat image opens
 * full screen, and the cancel action of a chat push clears the chat notifications. Deleting the
 * contact of a room not loaded yet closes the room, telling the conversations to refresh. A failed exchange of
 * the chat token for the vendor's challenge reports the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /**
     * Created before each test under the forum.base.url property name and stopped after it.
     */
    private JsonStandInServer chatServer;

    @Before
    public void startServer() throws Exception {
        chatServer = new JsonStandInServer("forum.base.url");
    }

    @After
    public void stopServer() {
        chatServer.stop();
    }

    @Test
    public void startingAChatOpensItsRoom() throws Exception {
        // The reply names room-7, and the room intent checked below must carry that same id.
        chatServer.reply("forum/chat_v2/check_availability", "{\"rc\":0,\"room_id\":\"room-7\"}");
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The chat is started from the contacts activity, so the room it opens is recorded on that
        // activity's shadow.
        InitChatActivity.launch(contacts, new BlurrParticipant().setName("Mia").setGlowId(42), 10);
        Intent room = null;
        // Up to 60 tries of a 50 ms sleep plus 50 ms of looper time, about 3 s of wall time. The
        // loop stops at the first started activity.
        for (int i = 0; i < 60 && room == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            room = shadowOf(contacts).getNextStartedActivity();
        }
        assertNotNull("no room was opened", room);
        // Confirms that the room came from a GET to the availability path.
        assertNotNull(chatServer.awaitCall("GET", "forum/chat_v2/check_availability", () -> { }));
        assertEquals(MessageActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room-7", room.getStringExtra("room_id"));

        // Starting the room from the captured intent hands it the same room_id extra.
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, room).setup().get();
        assertEquals("room-7", message.getRoomId());
        // No room is ever delivered, so the screen stays on its loading view with the composer
        // disabled.
        assertEquals(android.view.View.VISIBLE, message.loadingContainer.getVisibility());
        assertFalse(message.messageComposer.isEnabled());
    }

    @Test
    public void aContactBelowOneSwipedAwayOpensItsOwnChat() throws Exception {
        // There are two contacts so that, once the first is removed, the second moves into
        // position 0.
        chatServer.reply("forum/chat/contacts", "{\"rc\":0,\"participants\":[{\"id\":41,\"name\":\"Mia\"},{\"id\":42,\"name\":\"Zoe\"}]}");
        chatServer.reply("forum/chat_v2/contact/remove", "{\"rc\":0}");
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.conv_list);
        // Waits, up to about 3 s, until both rows are laid out, so position 0 has a view holder to
        // swipe.
        for (int i = 0; i < 60 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The swipe callback is called directly rather than through a gesture. The removal goes to
        // the remove path answered above.
        new ContactAdapter.ContactTouchHelperCallback(new ContactRefreshListener(contacts))
                .onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // 500 ms of scheduled time lets the removal and the list update run before the row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Position 0 now holds the second contact, so the click must open that contact's chat, not
        // the removed one's.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The chat opens as a fragment, so pending transactions are run before it is looked up by
        // its tag.
        contacts.getSupportFragmentManager().executePendingTransactions();
        Fragment chat = contacts.getSupportFragmentManager().findFragmentByTag("InitChatActivity");
        assertEquals("Zoe", ((BlurrParticipant) chat.requireArguments().getParcelable("key_counterpart")).getName());
    }

    @Test
    public void aFailedLayerTokenExchangeReportsTheFailure() throws Exception {
        // Every method of this proxy returns an Observable that fails with IOException("offline"),
        // so any service call the provider makes fails.
        ChatService service = (ChatService) Proxy.newProxyInstance(ChatService.class.getClassLoader(),
                new Class<?>[] {ChatService.class}, (proxy, method, args) -> Observable.error(new IOException("offline")));
        List<LayerException> failures = new ArrayList<>();
        LayerAuthenticationProvider provider = new LayerAuthenticationProvider(service);
        // The callback collects failures; onSuccess records nothing.
        provider.callback = new LayerAuthenticationProvider$Callback() {
            @Override public void onSuccess() { }

            @Override public void onFailure(LayerException e) {
                failures.add(e);
            }
        };
        // The challenge is what starts the token request through the failing service.
        provider.onAuthenticationChallenge(LayerClient.newInstance(RuntimeEnvironment.getApplication(), "app", null), "nonce");
        // Polls up to 40 tries of 25 ms, about 1 s. Exactly one failure must then have been
        // reported, so no report or a duplicate report fails the test.
        for (int i = 0; i < 40 && failures.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, failures.size());
    }

    @Test
    public void chatImageOpensFullScreen() {
        Uri image = Uri.parse("content://chat/parts/9");
        // The image URI travels in the fullId extra, and the popup is expected to expose it as
        // fullImageUri with zoom turned on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlurrImagePopupActivity.class)
                .putExtra("fullId", image);
        BlurrImagePopupActivity popup = Robolectric.buildActivity(BlurrImagePopupActivity.class, intent).setup().get();
        assertEquals(image, popup.fullImageUri);
        assertTrue(popup.imageView.isZoomEnabled());
    }

    @Test
    public void pushCancelActionClearsChatNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification with id 7 is posted first, so the receiver has something to clear.
        Notification shown = new NotificationCompat.Builder(app, "chat").setContentTitle("Mia").build();
        manager.notify(7, shown);
        // The action is the resource's format string filled in with the package name.
        String cancel = app.getString(com.weldetra.android.prime.R.string.blurr_push_cancel_action_fullname, app.getPackageName());
        new BlurrPushNotificationReceiver().onReceive(app, new Intent(cancel)
                .putExtra("layer-conversation-id", Uri.parse("layer:///conversations/1")));
        // Polls up to 40 tries of 25 ms without idling the main looper, and stops as soon as the
        // manager holds no notifications.
        for (int i = 0; i < 40 && shadowOf(manager).size() > 0; i++) {
            Thread.sleep(25);
        }
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void deletingTheContactOfARoomNotLoadedClosesItAskingForRefresh() {
        // room-8 is never delivered, so the room is still not loaded when its delete item is
        // chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("room_id", "room-8");
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        shadowOf(message).clickMenuItem(R.id.menu_delete_contact);
        // Runs whatever the delete posted to the main thread before the toast, the finish and the
        // result code are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message.getString(R.string.chat_msg_toast_contact_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(message.isFinishing());
        // the conversations are told to refresh
        assertEquals(7, shadowOf(message).getResultCode());
    }
}
