/*
 * Checks two duties of the chat list screen. Its contacts menu item starts ContactActivity for a
 * result. While it is resumed, it registers a notification checker with its helper that holds back
 * one notification type and lets another through. Pausing removes that checker again.
 */
package com.weldetra.android.blurr.chat.ui.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weldetra.android.prime.R;
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The chat list opens the contacts from its menu and holds back chat-request notifications while it
 * is in front. (Its chats come from the realtime database, whose stand-in delivers none.)
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationScreenTest {

    @Test
    public void opensContactsAndHoldsChatNotifications() {
        // setup() leaves the screen resumed, the state in which the checker is expected to be
        // registered.
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class).setup();
        ConversationActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.menu_contact);
        ShadowActivity.IntentForResult contacts = shadow.getNextStartedActivityForResult();
        assertEquals(ContactActivity.class.getName(), contacts.intent.getComponent().getClassName());
        // The request code is checked so the contacts' result comes back under the code the screen
        // expects.
        assertEquals(299, contacts.requestCode);

        assertTrue(activity.notificationHelper.checkers.contains(activity.notificationChecker));
        // check returns false for a type it holds back and true for one it lets through. The keys
        // and values are given as ntf_type strings.
        assertFalse(activity.notificationChecker.check(Collections.singletonMap("ntf_type", "1103")));
        assertTrue(activity.notificationChecker.check(Collections.singletonMap("ntf_type", "1101")));
        // Pausing must unregister the checker, so held-back notifications are no longer filtered
        // once the screen leaves the front.
        controller.pause();
        assertFalse(activity.notificationHelper.checkers.contains(activity.notificationChecker));
    }
}
