/*
 * Builds the grid cells for the large calendar, one per day starting at CalendarAdapter's start
 * date. getView reuses a cell's DayHolder through the view tag and posts the date label for later.
 * It then picks a background drawable level from period data and starts a LoadDailyLogTask for the
 * cell's icons. Archived ranges are cached in calendar.archivedDates after the first successful
 * read.
 */
package com.weldetra.android.ui.home;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.model.Periods;
import com.weldetra.android.ui.calendar.CalendarAdapter;

class LargeCalendar$GridCalenderAdapter extends CalendarAdapter {

  final LargeCalendar calendar;
  final LayoutInflater inflater;

  LargeCalendar$GridCalenderAdapter(LargeCalendar calendar, SimpleDate startDate, int daySpan) {
    super(startDate, daySpan);
    this.calendar = calendar;
    inflater = LayoutInflater.from(calendar.activity);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    SimpleDate date = getDate(position);

    // 1. views or update views
    LargeCalendar$DayHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.calendar_grid_day_item, parent, false);
      holder = new LargeCalendar$DayHolder(calendar, convertView);
      convertView.setTag(holder);
    } else {
      holder = (LargeCalendar$DayHolder) convertView.getTag();
    }

    holder.date = date;
    // Clears the icons of the cell's previous date before anything new loads.
    holder.infoIcon.setText(null);

    // A position without a date returns the cleared cell with no label update, no background level
    // and no task.
    if (holder.date == null) {
      return convertView;
    }

    // 2. load record info

    if (holder.loadTask != null) {
      // Cancels the task for the cell's former date so its result cannot land on the new date.
      holder.loadTask.cancel(true);
    }

    // Posted so the label is built once the fragment can supply strings and resources;
    // LargeCalendarDateLabelRunnable retries until then.
    holder.dateText.post(new LargeCalendarDateLabelRunnable(holder));

    int state;
    SimpleDate firstDayDate = calendar.periodManager.getFirstDate();
    SimpleDate day = holder.date;
    boolean archived = false;

    // Only days before the first known date can be archived; the range set is looked up on demand
    // and kept on the fragment.
    if (firstDayDate != null && day.daysSince(firstDayDate) < 0) {
      // days covered by archived periods
      if (calendar.archivedDates == null) {
        Periods.StructuredPeriods structuredPeriods = calendar.periodManager.structuredPeriods;
        if (structuredPeriods != null) {
          calendar.archivedDates = structuredPeriods.getArchivedRangeSet();
        }
      }

      archived = calendar.archivedDates != null && calendar.archivedDates.contains(day);
    }

    // Level by case: archived days and dateType 1 give 1. dateType 3 gives 3 when appPurPose is 3
    // and the birthControl setting does not hide the fertile window, -1 when it does, and 2 for
    // any other purpose. All other days give 0 for today and -1 otherwise.
    if (archived) {
      state = 1;
    } else {
      int dateType = calendar.periodManager.getDayStatus(day);

      if (dateType == 3) {
        if (calendar.userPrefs.getInt("appPurPose", 0) == 3) {
          if (!BirthControl
              .hidesFertileWindow(calendar.userPrefs.getInt("birthControl", -1))) {
            state = 3;
          } else {
            state = -1;
          }
        } else {
          state = 2;
        }
      } else if (dateType == 1) {
        state = 1;
      } else {
        if (day.equals(SimpleDate.today())) {
          state = 0;
        } else {
          state = -1;
        }
      }
    }

    // setLevel selects the background's state drawable; alpha 230 matches the value the refresh
    // runnable uses for days in the month in view.
    Drawable bg = holder.itemView.getBackground();
    bg.setLevel(state);
    bg.setAlpha(230);

    holder.loadTask = new LargeCalendar$DayHolder$LoadDailyLogTask(holder, holder.date);
    holder.loadTask.execute();

    return convertView;
  }
}
