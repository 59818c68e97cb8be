/*
 * Shows reminder notifications and keeps the next reminder alarm queued. A run parses the reminder
 * JSON in its extras and matches it to an active reminder by type and id. It then either switches
 * that reminder off or posts its notification. Last, it queues itself for the earliest upcoming
 * alarm among all active reminders, with that reminder in the extras, so each run chains to the
 * next.
 */
package com.weldetra.android.job;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.weldetra.android.R;
import com.weldetra.android.event.ReminderChangeEvent;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.notification.NotificationReceiverIntentService;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.reminder.ReminderAlarmReceiver;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.reminder.ReminderTypeV27;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.utils.ImageUtils;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDateTime;

import timber.log.Timber;

public class ReminderJob extends Job {
  public static final String TAG = "glow.ReminderJob";

  public final ReminderHelper reminderHelper;
  public final Context context;
  public final GlowAccounts glowAccounts;
  public final Train train;

  public ReminderJob(Context context, GlowAccounts glowAccounts, ReminderHelper reminderHelper, Train train) {
    this.reminderHelper = reminderHelper;
    this.context = context;
    this.glowAccounts = glowAccounts;
    this.train = train;
  }

  /**
   * A null intent leaves the bundle empty, so that run shows nothing and only requeues the next
   * alarm. Update-current makes this request replace any pending ReminderJob, including the queued
   * alarm, which the run then queues again.
   */
  public static void scheduleNow(Intent intent) {
    Timber.d("Start running reminder job now");
    PersistableBundleCompat bundle = new PersistableBundleCompat();
    if (intent != null) {
      bundle.putBoolean("disableReminder", intent.getBooleanExtra("disableReminder", false));
      bundle.putString("reminder", intent.getStringExtra("reminder"));
    }
    new JobRequest.Builder(TAG)
        .setExtras(bundle)
        .setUpdateCurrent(true)
        .setExact(1L)
        .build()
        .schedule();
  }

  @NonNull
  @Override
  public final Result onRunJob(@NonNull Params params) {
    Preconditions.checkState(!ThreadUtil.isMainThread());

    Timber.d("Running ReminderJob...");
    if (!glowAccounts.isLoggedIn()) {
      return Result.SUCCESS;
    }
    // The same list serves both the match below and the choice of the next alarm, so a reminder
    // missing from it is neither shown nor requeued.
    List<ReminderV27> reminders = reminderHelper.getActiveReminders();

    // notify matched reminder if there is any
    String reminderStr = params.getExtras().getString("reminder", "");
    boolean disableReminder = params.getExtras().getBoolean("disableReminder", false);
    // The extras default to an empty string, so a run with no reminder skips straight to
    // requeueing.
    if (!TextUtils.isEmpty(reminderStr)) {
      Gson gson = new Gson();
      ReminderV27 reminder = gson.fromJson(reminderStr, ReminderV27.class);

      ReminderV27 matchedReminder = null;
      for (ReminderV27 r : reminders) {
        if (Objects.equal(r.getType(), reminder.getType())
            && Objects.equal(r.getId(), reminder.getId())) {
          matchedReminder = r;
          break;
        }
      }
      // When no active reminder matches, nothing is shown or changed.
      if (matchedReminder != null) {
        NotificationManager nm = (NotificationManager) context.getSystemService(
            Context.NOTIFICATION_SERVICE);
        // This branch runs for the disable action built below. It turns the reminder off, and
        // cancelling id 1000 removes the notification because every reminder notification uses
        // that id.
        if (disableReminder) {
          matchedReminder.setMotherOn(false);
          reminderHelper.updateReminder(matchedReminder);
          nm.cancel(1000);
          // update notification
          train.post(new ReminderChangeEvent(null));
        } else {
          // A reminder whose switch is off gets no notification, even when its alarm fires.
          if (matchedReminder.isMotherOn()) {
            // update on status
            LocalDateTime now = new LocalDateTime();
            LocalDateTime nextReminderDate = ReminderTypeV27.computeAlarmTime(matchedReminder, false, context);
            // The reminder stays on only if a next alarm exists and lies strictly after now. A
            // null result, or a time at or before now, switches it off, but the notification below
            // is still shown for this firing.
            boolean reminderStillOn = nextReminderDate != null && nextReminderDate.compareTo(now) > 0;
            if (!reminderStillOn) {
              matchedReminder.setMotherOn(false);
              reminderHelper.updateReminder(matchedReminder);
            }

            // show reminder notification
            Intent viewIntent = MainActivity.createIntent(context);
            viewIntent.setData(Uri.parse("http://app.example/home"));
            viewIntent.setAction(Intent.ACTION_VIEW);
            PendingIntent pendingViewIntent = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(viewIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent disableIntent = new Intent(context, ReminderAlarmReceiver.class);
            disableIntent.putExtra("reminder", gson.toJson(matchedReminder));
            disableIntent.putExtra("disableReminder", true);
            // The action carries the reminder id because PendingIntent matching ignores extras.
            // Without it, disable intents for different reminders would share one PendingIntent,
            // and FLAG_UPDATE_CURRENT would overwrite the earlier reminder's payload.
            disableIntent.setAction("com.weldetra.disable_notification_" + matchedReminder.getId());
            PendingIntent pendingDisableIntent = PendingIntent.getBroadcast(
                context, 0, disableIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Glow")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(Color.rgb(0x5a, 0x62, 0xd2))
                .setLargeIcon(ImageUtils.INSTANCE
                    .getBitmap(context, R.drawable.ic_reminder_ntf)
                )
                .setContentTitle(context.getString(R.string.reminder_notification_title))
                .setContentText(matchedReminder.getTitle())
                .addAction(R.drawable.ic_notification_tray_cancel,
                    context.getString(R.string.notification_tray_disable_reminder),
                    pendingDisableIntent)
                .addAction(R.drawable.ic_notification_tray_action_settings,
                    context.getString(R.string.notification_tray_view_reminder),
                    pendingViewIntent)
                .setAutoCancel(true)
                .setContentIntent(pendingViewIntent);
            // The channel is ensured before notify, because on Android 8 and later a notification
            // posted to a missing channel is not shown.
            NotificationReceiverIntentService
                .ensureChannel(nm, "Glow", "Glow");
            // The fixed id 1000 means a new reminder notification replaces the previous one
            // instead of stacking.
            nm.notify(1000, builder.build());
            // update notification
            train.post(new ReminderChangeEvent(null));
          }
        }
      }
    } else {
      Timber.d("No reminder to notify");
    }

    // 0 means no alarm has been found yet. When two alarms share the same time, the first one
    // found is kept.
    long closestTime = 0;
    ReminderV27 closestReminder = null;
    for (final ReminderV27 r : reminders) {
      LocalDateTime alarm = ReminderTypeV27.computeAlarmTime(r, true, context);
      if (alarm == null) continue;
      // The alarm is rebuilt as epoch milliseconds at whole-second precision. For example, alarms
      // at 07:30 and 08:00 on the same day give 07:30 the smaller value, so that reminder is
      // queued.
      Calendar calendar = new SimpleDate(alarm.getYear(),
          alarm.getMonthOfYear(),
          alarm.getDayOfMonth()).toCalendar();
      calendar.set(Calendar.HOUR_OF_DAY, alarm.getHourOfDay());
      calendar.set(Calendar.MINUTE, alarm.getMinuteOfHour());
      calendar.set(Calendar.SECOND, alarm.getSecondOfMinute());
      calendar.set(Calendar.MILLISECOND, 0);
      final long alarmTime = calendar.getTimeInMillis();
      if (closestTime == 0 || closestTime > alarmTime) {
        closestReminder = r;
        closestTime = alarmTime;
      }
    }

    if (closestTime != 0) {
      PersistableBundleCompat bundle = new PersistableBundleCompat();
      bundle.putBoolean("disableReminder", false);
      bundle.putString("reminder", new Gson().toJson(closestReminder));
      Timber.d("alarm: %s", closestTime);

      // Update-current under the shared TAG leaves a single pending ReminderJob request. Its delay
      // is the gap from now to the chosen alarm, and its extras carry that reminder so the next
      // run matches and shows it.
      new JobRequest.Builder(ReminderJob.TAG)
          .setExtras(bundle)
          .setUpdateCurrent(true)
          .setExact(closestTime - System.currentTimeMillis())
          .build()
          .schedule();
    }

    return Result.SUCCESS;
  }
}
