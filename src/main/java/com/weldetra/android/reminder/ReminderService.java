/*
 * Handles reminder intents in the background and keeps one alarm set for the next reminder. An
 * intent carrying a reminder as JSON either turns that reminder off or posts its notification,
 * with a "Got it" action that sends the same reminder back with disableReminder set. Both paths
 * post a ReminderChangeEvent. Every call from a logged-in user then reschedules the earliest
 * upcoming reminder, so the service and its alarm form a loop.
 */
package com.weldetra.android.reminder;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.text.TextUtils;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.event.ReminderChangeEvent;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.utils.ImageUtils;
import com.google.common.base.Objects;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;

public class ReminderService extends IntentService {

    @Inject
    ReminderHelper reminderHelper;

    @Inject Train train;
    @Inject UserManager userManager;
    @Inject GlowAccounts glowAccounts;

    public ReminderService() {
        super("ReminderService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onHandleIntent, which reads every injected field.
        GlowApplication.inject(this, this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // When logged out, it neither notifies nor reschedules.
        if (!glowAccounts.isLoggedIn()) {
            return;
        }
        List<ReminderV27> reminders = reminderHelper.getActiveReminders();

        if (intent != null) {
            // Intents from start carry no extras and only reschedule.
            String reminderStr = intent.getStringExtra("reminder");
            boolean disableReminder = false;
            if (!TextUtils.isEmpty(reminderStr)) {
                disableReminder = intent.getBooleanExtra("disableReminder", false);
                Gson gson = new Gson();
                ReminderV27 disabledReminder = gson.fromJson(reminderStr, ReminderV27.class);
                ReminderV27 rm = null;
                for (ReminderV27 reminder : reminders) {
                    // Objects.equal is null-safe, so matching by type and id works even when
                    // either is null.
                    if (Objects.equal(reminder.getType(), disabledReminder.getType())
                            && Objects.equal(reminder.getId(), disabledReminder.getId())) {
                        rm = reminder;
                        break;
                    }
                }
                // When nothing matches, no notification is posted, but scheduling still runs.
                if (rm != null) {
                    NotificationManager notificationManager = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    if (disableReminder) {
                        rm.setMotherOn(false);
                        reminderHelper.updateReminder(rm);
                        // Removes the shared notification with id 1000.
                        notificationManager.cancel(1000);

                        train.post(new ReminderChangeEvent(null));
                    } else if (rm.isMotherOn()) {
                        // Turn the reminder off once it has no further occurrence
                        if (ReminderTypeV27.computeAlarmTime(rm, false, this) == null) {
                            rm.setMotherOn(false);
                            reminderHelper.updateReminder(rm);
                        }
                        // Tapping the notification or Open opens MainActivity with a VIEW intent,
                        // with its parent stack built by TaskStackBuilder.
                        Intent resultIntent = MainActivity.createIntent(this);
                        resultIntent.setData(Uri.parse("http://app.example/reminder"));
                        resultIntent.setAction(Intent.ACTION_VIEW);
                        PendingIntent resultPendingIntent = TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(resultIntent)
                                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                        Intent undoIntent = new Intent(this, ReminderAlarmReceiver.class);
                        undoIntent.putExtra("reminder", gson.toJson(rm));
                        undoIntent.putExtra("disableReminder", true);
                        // The action includes the reminder id, so PendingIntents for different
                        // reminders stay distinct despite sharing request code 0.
                        undoIntent.setAction("com.weldetra.disable_notification_" + rm.getId());
                        PendingIntent undoPendingIntent = PendingIntent.getBroadcast(this, 0, undoIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_stat_notify_glow)
                                .setLargeIcon(ImageUtils.getAppIcon(this))
                                .setContentTitle(getString(R.string.glow_lets_x_reminder))
                                .setContentText(rm.getTitle())
                                .addAction(R.drawable.confirm_popup_done_button, getString(R.string.got_it),
                                        undoPendingIntent)
                                .addAction(R.drawable.confirm_popup_open_button,
                                        getString(R.string.open),
                                        resultPendingIntent)
                                .setAutoCancel(true);
                        notification.setContentIntent(resultPendingIntent);
                        // The fixed id 1000 means a new reminder notification replaces the
                        // previous one.
                        notificationManager.notify(1000, notification.build());

                        train.post(new ReminderChangeEvent(null));
                    }
                }
            }
        }

        scheduleNextReminder(reminders);
    }

    private void scheduleNextReminder(List<ReminderV27> reminders) {
        // Zero means no time found yet.
        long timeForTheFirstReminder = 0;
        ReminderV27 first = null;
        for (ReminderV27 reminder : reminders) {
            LocalDateTime dateTime = ReminderTypeV27.computeAlarmTime(reminder, true, this);
            if (dateTime == null) {
                continue;
            }
            // The alarm time is rebuilt in a calendar with seconds and milliseconds zeroed.
            SimpleDate simpleDate = new SimpleDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
            GregorianCalendar gregorianCalendar = simpleDate.toCalendar();
            gregorianCalendar.set(Calendar.HOUR_OF_DAY, dateTime.getHourOfDay());
            gregorianCalendar.set(Calendar.MINUTE, dateTime.getMinuteOfHour());

            gregorianCalendar.set(Calendar.SECOND, 0);
            gregorianCalendar.set(Calendar.MILLISECOND, 0);
            long time = gregorianCalendar.getTimeInMillis();
            // A strict comparison keeps the earlier entry on ties; with 8:30 and 9:00 on the same
            // day, 8:30 is chosen.
            if (timeForTheFirstReminder == 0 || timeForTheFirstReminder > time) {
                timeForTheFirstReminder = time;
                first = reminder;
            }
        }

        // When no reminder has a time, nothing is cancelled, so any alarm set earlier stays.
        if (timeForTheFirstReminder != 0) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            Intent broadcastIntent = new Intent(this, ReminderAlarmReceiver.class);
            if (first != null) {
                Gson gson = new Gson();
                String reminderString = gson.toJson(first);
                broadcastIntent.putExtra("reminder", reminderString);
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, broadcastIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Every call builds an equal PendingIntent, so cancel then set leaves only one alarm
            // pending.
            alarmManager.cancel(pendingIntent);

            alarmManager.set(AlarmManager.RTC_WAKEUP, timeForTheFirstReminder, pendingIntent);
        }
    }

    public static void start(Context c) {
        c.startService(new Intent(c, ReminderService.class));
    }
}
