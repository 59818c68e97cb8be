/*
 * Robolectric test that adds an account, stores one reminder through the service's reminderHelper,
 * then calls onHandleIntent twice with the same alarm intent: first to show the notification and
 * schedule the next alarm, then with disableReminder set to dismiss it. The reminder travels in
 * the intent as Gson JSON of the saved row, so it carries the fields the helper stored.
 */
package com.weldetra.android.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import com.google.gson.Gson;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.model.GlowAccounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The reminder alarm's service shows the due reminder with its title and sets the alarm of the next
 * one; "Got it" turns the reminder off and takes its notification away.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {

    @Test
    public void dueReminderIsShownAndGotItTurnsItOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The account is added before the service is created, so the service starts with a
        // signed-in user present.
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        ReminderService service = Robolectric.buildService(ReminderService.class).create().get();
        // Reminder times are in seconds; one hour ahead keeps the time in the future.
        long inAnHourSec = System.currentTimeMillis() / 1000L + 3600L;
        service.reminderHelper.addReminder("Take vitamins", inAnHourSec);
        ReminderV27 saved = service.reminderHelper.getActiveReminders().get(0);

        Intent alarm = new Intent(app, ReminderService.class).putExtra("reminder", new Gson().toJson(saved));
        service.onHandleIntent(alarm);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1000 is the notification id the test expects the service to post under.
        Notification shown = shadowOf(notifications).getNotification(1000);
        assertNotNull("no reminder shown", shown);
        assertEquals("Take vitamins", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        ShadowAlarmManager.ScheduledAlarm next =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull("no next alarm set", next);
        // The alarm is expected at the reminder's whole minute, in milliseconds: dividing by 60
        // drops the seconds, then times 60 000 gives ms; e.g. 1 000 000 090 s gives 16 666 668
        // min, so 1 000 000 080 000 ms.
        assertEquals(inAnHourSec / 60L * 60_000L, next.getTriggerAtMs());

        // putExtra changes and returns the same intent, so the second call sends the same reminder
        // JSON plus the disable flag.
        service.onHandleIntent(alarm.putExtra("disableReminder", true));
        assertNull(shadowOf(notifications).getNotification(1000));
        // The flag is read from a freshly fetched list entry, so it reflects what the helper
        // stored.
        assertFalse(service.reminderHelper.getActiveReminders().get(0).isMotherOn());
    }
}
