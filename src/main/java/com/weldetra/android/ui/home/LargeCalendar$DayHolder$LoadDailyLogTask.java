/*
 * Loads one calendar day's extra data off the UI thread and shows it as icons in the cell.
 * doInBackground reads the user's daily log for the date and filters it by user type. When
 * appPurPose is 4 it also checks reminders and treatment days. onPostExecute turns the result into
 * image spans in holder.infoIcon. The adapter cancels a holder's previous task before starting a
 * new one, so a recycled cell does not receive icons meant for its older date.
 */
package com.weldetra.android.ui.home;

import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.roomdb.entity.Appointment;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.reminder.ReminderHelper;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

class LargeCalendar$DayHolder$LoadDailyLogTask extends AsyncTask<Void, Void, LargeCalendar$DailyInfo> {

  final LargeCalendar$DayHolder holder;
  final SimpleDate date;

  LargeCalendar$DayHolder$LoadDailyLogTask(LargeCalendar$DayHolder holder, SimpleDate date) {
    super();
    this.holder = holder;
    this.date = date;
  }

  @Override protected LargeCalendar$DailyInfo doInBackground(Void... params) {
    LargeCalendar$DailyInfo dailyInfo = new LargeCalendar$DailyInfo(holder.calendar);
    DailyLog dailyLog = holder.calendar.dbModel.getUserDailyLog(date);
    dailyLog = DailyLog.filterByUserType(dailyLog, holder.calendar.userPrefs);
    dailyInfo.dailyLog = dailyLog;
    boolean hasReminder = false;
    // Reminders count only for appPurPose 4; for any other value hasReminder stays false.
    if (holder.calendar.userPrefs.getInt("appPurPose", 0) == 4) {
      // the day has a reminder that is linked to an appointment
      ReminderHelper reminderHelper = holder.calendar.reminderHelper;
      // Keeps the cached reminders whose date matches this day, then gathers their uuids so each
      // appointment is checked with one set lookup.
      Collection collection = Collections2.filter(reminderHelper.cachedReminders.get(),
          new predicates.ReminderDatePredicate(date));
      if (collection.size() != 0) {
        Set set = Sets.newHashSet();
        for (ReminderV27 reminder : (Collection<ReminderV27>) collection) {
          set.add(reminder.getUuid());
        }
        // hasReminder becomes true at the first appointment whose reminder uuid is in the set, and
        // the loop stops there.
        Iterator<Appointment> iterator = reminderHelper.appointmentDao.loadAll().iterator();
        while (iterator.hasNext()) {
          if (set.contains(iterator.next().getReminderUuid())) {
            hasReminder = true;
            break;
          }
        }
      }
    }
    dailyInfo.hasReminder = hasReminder;
    // Because of the short-circuit, treatment days are fetched only when appPurPose is 4.
    dailyInfo.hasTreatment = holder.calendar.userPrefs.getInt("appPurPose", 0) == 4 && holder.calendar.periodManager.getTreatmentDays(holder.calendar.userPrefs).contains(date);
    return dailyInfo;
  }

  @Override protected void onPostExecute(LargeCalendar$DailyInfo info) {
    super.onPostExecute(info);
    // A null log, or one not marked as logged, adds no log icon.
    boolean hasDailyLog = info.dailyLog != null && info.dailyLog.isLogged();
    SpannableStringBuilder builder = new SpannableStringBuilder();

    if (info.hasReminder) {
      appendIcon(builder, R.drawable.ic_icon_m);
    }
    if (info.hasTreatment) {
      appendIcon(builder, R.drawable.ic_icon_p);
    }
    // Icons are added in the order reminder, treatment, log. An intercourse value above 1 adds its
    // own icon; otherwise the generic logged icon appears only when nothing was added before it,
    // so a logged day with a treatment shows just the treatment icon.
    if (hasDailyLog) {
      if (info.dailyLog.getIntercourse() > 1) {
        appendIcon(builder, R.drawable.ic_icon_s);
      } else if (builder.length() == 0){
        appendIcon(builder, R.drawable.ic_icon_day_logged);
      }
    }

    // Setting an empty builder clears any icons left over in a recycled cell.
    holder.infoIcon.setText(builder);
  }

  /**
   * Each icon takes one space character covered by an ImageSpan, so several icons sit side by side
   * in the same TextView.
   */
  private void appendIcon(SpannableStringBuilder builder, int res) {
    int start = builder.length();
    builder.append(" ");
    builder.setSpan(new ImageSpan(holder.infoIcon.getContext(), res), start,
        builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
