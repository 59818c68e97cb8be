/*
 * Names the current reminder types with their stored ids and decides from the user's preferences
 * which are enabled; ReminderHelper keeps only the first saved reminder of each enabled type.
 * computeAlarmTime gives a reminder's next alarm, moving period start and fertile start alarms
 * onto the next date stored for them in ReminderPrefs while keeping the time of day.
 */
package com.weldetra.android.reminder;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.data.BirthControl;
import com.weldetra.android.prefs.ReminderPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.trion.data.SimpleDate;

import org.joda.time.LocalDateTime;

public enum ReminderTypeV27 {
  NORMAL,
  BBT(1) {
    // Enabled unless purpose is 3 with birth control 4, 5 or 7, which is exactly when PILL, IUD or
    // REPLACE_RING is enabled instead, so BBT never shares with them.
    @Override public boolean isEnabled(Context context) {
      UserPrefs prefs = UserPrefs.Companion.getInstance(context);
      int birthControl = prefs.getBirthControl();
      return prefs.getAppPurpose() != 3 || (birthControl != 5 && birthControl != 4
          && birthControl != 7);
    }
  },
  PERIOD_START(2) {
    // Needs a non-empty pb0, a purpose other than 2 and, for purpose 3, a birth control that
    // BirthControl.affectsCycle rejects; FERTILE_START repeats this test.
    @Override public boolean isEnabled(Context context) {
      UserPrefs prefs = UserPrefs.Companion.getInstance(context);
      return prefs.getAppPurpose() != 2 && !TextUtils.isEmpty(prefs.getPb0()) && (
          prefs.getAppPurpose() != 3 || !BirthControl.affectsCycle(prefs.getBirthControl()));
    }
  },
  FERTILE_START(3) {
    @Override public boolean isEnabled(Context context) {
      UserPrefs prefs = UserPrefs.Companion.getInstance(context);
      return prefs.getAppPurpose() != 2 && !TextUtils.isEmpty(prefs.getPb0()) && (
          prefs.getAppPurpose() != 3 || !BirthControl.affectsCycle(prefs.getBirthControl()));
    }
  },
  IUD(12) {
    @Override public boolean isEnabled(Context context) {
      UserPrefs prefs = UserPrefs.Companion.getInstance(context);
      return prefs.getAppPurpose() == 3 && prefs.getBirthControl() == 5;
    }
  },
  PILL(11) {
    @Override public boolean isEnabled(Context context) {
      UserPrefs prefs = UserPrefs.Companion.getInstance(context);
      return prefs.getAppPurpose() == 3 && prefs.getBirthControl() == 4;
    }
  },
  REPLACE_RING(13) {
    @Override public boolean isEnabled(Context context) {
      UserPrefs prefs = UserPrefs.Companion.getInstance(context);
      return prefs.getAppPurpose() == 3 && prefs.getBirthControl() == 7;
    }
  },
  BREAST_CHECK(16),
  ANNUAL_EXAM(17),
  DRINK(14),
  STRETCH_BREAK(15)
  ;

  public final int typeId;
  public final boolean available;

  ReminderTypeV27() {
    typeId = 0;
    available = false;
  }

  ReminderTypeV27(int typeId) {
    this.typeId = typeId;
    this.available = true;
  }

  /**
   * Returns the upcoming alarm time of the reminder, or null if there is none.
   * Period start and fertile start reminders are moved onto the next stored start date.
   * @param onlyIfMotherOn whether to return null when the reminder's mother switch is off
   */
  public static LocalDateTime computeAlarmTime(ReminderV27 reminder, boolean onlyIfMotherOn,
                                               Context context) {
    LocalDateTime alarmTime = reminder.getUpcomingAlarm();
    if (alarmTime == null) {
      return null;
    }

    if (onlyIfMotherOn && !reminder.isMotherOn()) {
      return null;
    }

    // Ids 2 and 3 are PERIOD_START and FERTILE_START; findLatestDate picks the earliest stored
    // date whose alarm hour and minute are still ahead, and an empty or fully past list gives
    // null.
    if (2 == reminder.getType()) {
      ReminderPrefs reminderPrefs = new ReminderPrefs(context);
      String periodsTxt = reminderPrefs.getString2("periodStarts", "");
      SimpleDate simpleDate = CyclingMethod.findLatestDate(periodsTxt, alarmTime.getHourOfDay(),
          alarmTime.getMinuteOfHour());
      if (simpleDate == null) {
        return null;
      }
      simpleDate.plusYears(-2);
      // Year, then month, then day: Joda clamps a day the new month lacks, so a March 31 alarm
      // moved to April 30 passes through April 30 rather than failing.
      alarmTime = alarmTime.withYear(simpleDate.year()).withMonthOfYear(simpleDate.month())
          .withDayOfMonth(simpleDate.dayOfMonth());
    } else if (3 == reminder.getType()) {
      ReminderPrefs reminderPrefs = new ReminderPrefs(context);
      String fertilesTxt = reminderPrefs.getString2("fertileStarts", "");
      SimpleDate simpleDate = CyclingMethod.findLatestDate(fertilesTxt, alarmTime.getHourOfDay(),
          alarmTime.getMinuteOfHour());
      if (simpleDate == null) {
        return null;
      }
      alarmTime = alarmTime.withYear(simpleDate.year()).withMonthOfYear(simpleDate.month())
          .withDayOfMonth(simpleDate.dayOfMonth());
    }

    return alarmTime;
  }

  /**
   * NORMAL returns false here; types without an override, such as DRINK, are always enabled.
   */
  public boolean isEnabled(Context context) {
    return available;
  }
}
