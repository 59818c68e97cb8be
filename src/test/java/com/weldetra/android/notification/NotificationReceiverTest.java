/*
 * Feeds a push message to NotificationReceiverIntentService.onMessageReceived and checks what the
 * notification manager shows. The message has type 12, a title, a text and one link. The local
 * hour is set by replacing the default TimeZone with a fixed offset, and @After puts the original
 * zone back. Signing in is done by adding an account through GlowAccounts.
 */
package com.weldetra.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import com.google.firebase.messaging.RemoteMessage;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.model.GlowAccounts;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed message becomes a notification that opens its link, for a signed-in user and outside the quiet hours. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    /**
     * Captured when JUnit builds the instance for each test, before any test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Puts the local clock at the given hour, so the quiet-hours rule sees it. */
    private static void setLocalHour(int hour) {
        long now = System.currentTimeMillis();
        // Milliseconds since midnight UTC, for example 54,000,000 at 15:00 UTC.
        long utcMillisOfDay = now % (24L * 3600_000L);
        // Target is hour:30 local; at 15:00 UTC and hour 12, 43,200,000 + 1,800,000 − 54,000,000 =
        // −9,000,000, minus two and a half hours, giving 12:30. The half hour keeps the test away
        // from the hour's edges, and the offset stays under a day, so the int cast holds it.
        long offset = hour * 3600_000L + 1800_000L - utcMillisOfDay;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private static RemoteMessage message() {
        // The ntf_type is "12", and links is a JSON array with one entry, "Open".
        return new RemoteMessage.Builder("sender@fcm.example")
                .addData("ntf_type", "12")
                .addData("title", "Your forecast")
                .addData("text", "Your period may start tomorrow.")
                .addData("links", "[{\"text\":\"Open\",\"url\":\"https://deeplink.example/forecast\"}]")
                .build();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void signedInMessageIsShownAndOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        setLocalHour(12);
        NotificationReceiverIntentService service =
                Robolectric.buildService(NotificationReceiverIntentService.class).create().get();

        service.onMessageReceived(message());

        // The notification is looked up by id 1.
        Notification shown = shadowOf(notifications()).getNotification(1);
        assertNotNull("no notification shown", shown);
        assertEquals("Your forecast", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals("Your period may start tomorrow.", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        assertEquals("Open", shown.actions[0].title.toString());
        // Tapping opens LinkDispatcher on the link's URL, with the message's type 12 as a long
        // extra.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LinkDispatcher.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://deeplink.example/forecast", tap.getDataString());
        assertEquals(12L, tap.getLongExtra("com.weldetra.notif_type", 0));
    }

    @Test
    public void messageAtSevenInTheMorningIsShown() {
        new GlowAccounts(RuntimeEnvironment.getApplication()).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        // At 7:30 the message is still shown.
        setLocalHour(7);
        NotificationReceiverIntentService service =
                Robolectric.buildService(NotificationReceiverIntentService.class).create().get();

        service.onMessageReceived(message());

        assertNotNull("no notification shown at 7:30", shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void nothingShownWhenSignedOutOrInQuietHours() {
        Application app = RuntimeEnvironment.getApplication();
        setLocalHour(12);
        // One service instance serves both cases; the first message has no account signed in.
        NotificationReceiverIntentService service =
                Robolectric.buildService(NotificationReceiverIntentService.class).create().get();
        service.onMessageReceived(message());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        // The account is now signed in, but at 23:30 still nothing is shown.
        setLocalHour(23);
        service.onMessageReceived(message());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
