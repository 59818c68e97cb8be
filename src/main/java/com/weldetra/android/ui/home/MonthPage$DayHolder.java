/*
 * Holds one cell of the month grid: its views, its current date and its pending load task.
 * MonthPage assigns date and loadTask on every refresh. A click on an in-month cell posts the
 * selected date on the event bus. The load task calls the static helpers from its background
 * thread to decide which icons the cell shows.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.roomdb.entity.Appointment;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.event.SelectedDateChangeEvent;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.log.Blaster;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class MonthPage$DayHolder implements View.OnClickListener {
    final MonthPage page;
    final View itemView;
    TextView dateText;
    View infoIcon;
    SimpleDate date;
    /**
     * The last load task started for this cell, kept so the next refresh can cancel it.
     */
    MonthPage$DayHolder$LoadDailyLogTask loadTask;

    // true when a reminder of this date has an appointment; only for app purpose 4
    static boolean hasReminder(MonthPage$DayHolder holder, SimpleDate date) {
        if (holder.page.userPrefs.getInt("appPurPose", 0) == 4) {
            ReminderHelper reminderHelper = holder.page.reminderHelper;
            Collection<ReminderV27> reminders = Collections2.filter(
                    reminderHelper.cachedReminders.get(),
                    new predicates.ReminderDatePredicate(date));
            if (reminders.size() != 0) {
                Set<Object> uuids = Sets.newHashSet();
                for (ReminderV27 reminder : reminders) {
                    uuids.add(reminder.getUuid());
                }
                // Every stored appointment is scanned and matched against the collected reminder
                // uuids; the first match ends the search.
                Iterator<Appointment> iterator = reminderHelper.appointmentDao.loadAll().iterator();
                while (iterator.hasNext()) {
                    if (uuids.contains(iterator.next().getReminderUuid())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static boolean isPredictedPeriod(MonthPage$DayHolder holder, SimpleDate date) {
        // Only app purpose value 4 shows predicted period days; any other value returns false
        // without asking the period manager.
        return holder.page.userPrefs.getInt("appPurPose", 0) == 4 ? holder.page.periodManager.getPredictedPeriodDays().contains(date) : false;
    }

    MonthPage$DayHolder(MonthPage page, View itemView) {
        this.page = page;
        this.itemView = itemView;
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a date is assigned, and on padding cells that belong to the
        // neighbouring months.
        if ((this.date == null) || (page.month == null) || (!page.month.isSameMonth(this.date)))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("date", this.date.toString());
        Blaster.logEvent("button_click_day_cell_in_large_calendar", params);
        page.eventBus.post(SelectedDateChangeEvent.create(this.date));
    }

}
