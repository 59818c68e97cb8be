package com.weldetra.android.reminder;

import android.content.Context;

import com.weldetra.android.job.ReminderJob;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.rest.ApptRmdService;
import com.weldetra.android.roomdb.dao.AppointmentDao;
import com.weldetra.android.roomdb.dao.ReminderV27Dao;
import com.weldetra.android.roomdb.entity.Appointment;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDateTime;

/**
 * Loads and saves reminders, and keeps short-lived caches of the reminder and appointment lists.
 */
public class ReminderHelper {
  public final Context context;
  public final ApptRmdService apptRmdService;
  public final AppointmentDao appointmentDao;
  public final ReminderV27Dao reminderV27Dao;
  public final Supplier<List<ReminderV27>> cachedReminders;
  public final Supplier<List<Appointment>> cachedAppointments;
  public final UserPrefs userPrefs;

  public ReminderHelper(Context context, ApptRmdService apptRmdService,
                        AppointmentDao appointmentDao, ReminderV27Dao reminderV27Dao) {
    // Reads within 20 seconds of the last load reuse the same list, so changes saved in that
    // window are not seen through this supplier.
    cachedReminders = Suppliers.memoizeWithExpiration(
        new Supplier<List<ReminderV27>>() {
          @Override public List<ReminderV27> get() {
            return getActiveReminders();
          }
        },
        20, TimeUnit.SECONDS);

    // Same 20-second expiry as the reminder cache; loads every appointment, with no filtering.
    cachedAppointments = Suppliers.memoizeWithExpiration(
        new Supplier<List<Appointment>>() {
          @Override public List<Appointment> get() {
            return appointmentDao.loadAll();
          }
        },
        20, TimeUnit.SECONDS);

    this.context = context;
    this.apptRmdService = apptRmdService;
    this.appointmentDao = appointmentDao;
    this.reminderV27Dao = reminderV27Dao;
    // Fields are assigned after the suppliers are built; this is fine because the suppliers only
    // read them when get() is first called.
    userPrefs = UserPrefs.Companion.getInstance(context);
  }

  /**
   * In order to reduce the disturbance caused by so many reminders, we need to disable some
   * reminders.
   * For example, user can only have ONE reminder for BBT or Period Start;
   */
  public final List<ReminderV27> getActiveReminders() {
    ArrayList<ReminderV27> remindersOfAllType = new ArrayList<>();

    // For each enabled type only the first row the DAO returns is kept, so order there decides
    // which reminder survives; types with no rows add nothing.
    for (ReminderTypeV27 type : ReminderTypeV27.values()) {
      if (type.isEnabled(context)) {
        List<ReminderV27> remindersOfType = reminderV27Dao.getByType(type.typeId);
        ReminderV27 chosen = remindersOfType.size() == 0 ? null : remindersOfType.get(0);
        if (chosen != null) {
          remindersOfAllType.add(chosen);
        }
      }
    }

    // All reminders of these types are shown
    remindersOfAllType.addAll(reminderV27Dao.getByType(0));

    // Types 0, 4, 21, 22 and 23 bypass the enabled check and the one-per-type limit.
    remindersOfAllType.addAll(reminderV27Dao.getByType(4));

    remindersOfAllType.addAll(reminderV27Dao.getByType(21));
    remindersOfAllType.addAll(reminderV27Dao.getByType(22));
    remindersOfAllType.addAll(reminderV27Dao.getByType(23));

    // Only return the visible reminders that were not removed.
    ArrayList<ReminderV27> visibleReminders = new ArrayList<>();
    for (ReminderV27 reminderV27 : remindersOfAllType) {
      // A removal time of 0 means the reminder has not been removed.
      if (!reminderV27.isHide() && reminderV27.getTimeRemoved() == 0) {
        visibleReminders.add(reminderV27);
      }
    }

    // Sort by ID
    Collections.sort(visibleReminders, (left, right) -> Long.compare(left.getId(), right.getId()));
    return visibleReminders;
  }

  /**
   * Stamps the modification time, saves the reminder and reschedules the reminder job.
   * @param reminder the reminder to add or change
   */
  public final void updateReminder(ReminderV27 reminder) {
    // Time is in seconds, not milliseconds.
    reminder.setTimeModified(TimeUtil.currentTimeSeconds());
    reminderV27Dao.save(reminder);

    // A null intent is passed because this run is not triggered by an alarm.
    ReminderJob.scheduleNow(null /* wakeUp */);
  }

  /**
   * Adds a reminder that rings once, with that title, at that time (in seconds), and saves and
   * schedules it through updateReminder.
   */
  public final void addReminder(String title, long timeSeconds) {
    ReminderV27 reminder = ReminderV27.createEmptyReminderWithTitle(context, title);
    reminder.setAlarm(0, new LocalDateTime(timeSeconds * 1000L));
    reminder.setRepeat(ReminderRepeat.NONE.frequency);
    updateReminder(reminder);
  }
}
