/*
 * Shows one month as a six-week grid of 42 day cells with a legend block below. newInstance stores
 * the month in the arguments, onCreate reads it, onCreateView builds the cells and onViewCreated
 * fills them. refreshDayCells gives each cell its date and background level, posts its text
 * updater and starts its load task. The onEventMainThread handlers refresh the cells and slide the
 * legends up when a month needs fewer than six week rows.
 */
package com.weldetra.android.ui.home;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.Month;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.LargeCalendarMonthChangeEvent;
import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import java.util.HashMap;

public class MonthPage extends BaseFragment {

  /**
   * Week rows of the most recently shown month. The field is static, so every page instance reads
   * the same value; it starts at six.
   */
  private static int weekCount = 6;

  Train eventBus;
  PeriodManager periodManager;
  ReminderHelper reminderHelper;
  DbModel dbModel;
  GridLayout gridLayout;
  View treatmentLegends;
  View treatmentLegendsContainer;
  View normalLegends;
  View normalLegendsContainer;
  View largeCalendarBlackOverlay;

  private int cellSize;
  private SimpleDate gridStartDate;
  private MonthPage$DayHolder[] dayHolders;
  Month month;
  UserPrefs userPrefs;

  public MonthPage() {
  }

  // background level of a day cell, -1 when the cell gets no mark
  static int getDayLevel(MonthPage page, SimpleDate date) {
    // Level 1 is kept without checking the status only when the date is a period day before a
    // known last period day; every other date falls through to the period status.
    int theLevel = 1;
    SimpleDate lastPeriodDay = page.periodManager.getLastPeriodDay();
    if (lastPeriodDay == null || date.daysSince(lastPeriodDay) >= 0
        || !page.periodManager.getPeriodDays().contains(date)) {
      int periodStatus = page.periodManager.getDayStatus(date);
      // Status 3 gives level 2. Under app purpose value 3 it gives level 3 when a birth control is
      // set and -1 when none is. Status 1 keeps level 1, and any other status marks only today, at
      // level 0.
      if (periodStatus == 3) {
        theLevel = page.userPrefs.getInt("appPurPose", 0) == 3
            ? !BirthControl.isNone(page.userPrefs.getInt("birthControl", -1)) ? 3 : -1
            : 2;
      } else if (periodStatus != 1) {
        theLevel = date.equals(SimpleDate.today()) ? 0 : -1;
      }
    }
    return theLevel;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GlowApplication.inject(getActivity(), this);
    Bundle b = getArguments();
    // A page built without arguments fails here; newInstance always supplies the month under the
    // key read next.
    Preconditions.checkNotNull(b);
    month = b.getParcelable("keyMonth");

    userPrefs = UserPrefs.from(getActivity());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_month_page, container, false);
    ButterKnife.inject(this, view);

    // setup grid layout
    gridStartDate = month.getFirstDay().getWeekStart();

    gridLayout.setRowCount(6);
    gridLayout.setColumnCount(7);

    // app purpose 4 shows the treatment legends instead of the normal ones
    if (userPrefs.getInt("appPurPose", 0) == 4) {
      treatmentLegends.setVisibility(View.VISIBLE);
      normalLegends.setVisibility(View.GONE);
    } else {
      treatmentLegends.setVisibility(View.GONE);
      normalLegends.setVisibility(View.VISIBLE);
    }

    // calculate grid cell size
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // Integer division: a display 1080 pixels wide gives square cells of 154 pixels, leaving 2
    // pixels unused.
    cellSize = size.x / 7;

    // populate grid cells
    dayHolders = new MonthPage$DayHolder[42];
    // The 42 cells fill the 6 by 7 grid; cell i later shows gridStartDate plus i days.
    for (int i = 0; i < 42; i++) {
      View theView = inflater.inflate(R.layout.calendar_grid_day_item, gridLayout, false);
      GridLayout.LayoutParams params = new GridLayout.LayoutParams(
          new ViewGroup.LayoutParams(cellSize, cellSize));
      theView.setLayoutParams(params);
      gridLayout.addView(theView);
      dayHolders[i] = new MonthPage$DayHolder(this, theView);
    }

    return view;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshDayCells();
  }

  @Override public final void onResume() {
    super.onResume();
    // Reapplies the shared row count without animation. For example, 5 rows shifts both legend
    // blocks up by one cell height.
    if (weekCount < 6) {
      normalLegendsContainer.setTranslationY(-cellSize * (6 - weekCount));
      treatmentLegendsContainer.setTranslationY(-cellSize * (6 - weekCount));
    }
  }

  @Override public final void onDestroyView() {
    // Clears the bound views and drops the holders, so a refresh that arrives later does nothing.
    ButterKnife.reset(this);
    dayHolders = null;
    super.onDestroyView();
  }

  public void onEventMainThread(UserInformationUpdatedEvent event) {
    refreshDayCells();
  }

  public void onEventMainThread(LargeCalendarMonthChangeEvent event) {
    Month newMonth = event.month;
    SimpleDate monthFirstDay = newMonth.getFirstDay();
    SimpleDate firstDay = monthFirstDay.getWeekStart();
    // Counts the days from the grid's first cell to the month's last day, inclusive. A 31-day
    // month starting two days after the week start gives 33, which needs 5 rows: 33/7 is 4, and
    // the remainder adds one.
    int dayCount = monthFirstDay.plusMonths(1).addDays(-1).daysSince(firstDay) + 1;
    int weekRows = dayCount / 7;
    if (dayCount % 7 > 0) weekRows++;
    // only animate on current page, other pages will need to be prepared when they can be seen
    if (month.equals(newMonth)) {
      HashMap<String, String> params = new HashMap<>();
      params.put("month", newMonth.toString());
      Blaster.logEvent("page_impression_large_calendar_month_page", params);
      // The containers are null while no view exists. The injector binds and clears both
      // containers together, so checking one covers both.
      if (normalLegendsContainer != null) {
        normalLegendsContainer.animate()
            .translationY(-cellSize * (6 - weekRows))
            .setDuration(100);
        treatmentLegendsContainer.animate()
            .translationY(-cellSize * (6 - weekRows))
            .setDuration(100);
      }
      // Only the visible page stores the count, so onResume on any page applies the current
      // month's row count.
      weekCount = weekRows;
    } else if (normalLegendsContainer != null) {
      // prepare this page for when it can be seen
      normalLegendsContainer.setTranslationY(-cellSize * (6 - weekRows));
      treatmentLegendsContainer.setTranslationY(-cellSize * (6 - weekRows));
    }
  }

  private void refreshDayCells() {
    if (dayHolders == null) return;

    for (int i = 0; i < dayHolders.length; i++) {
      MonthPage$DayHolder holder = dayHolders[i];
      holder.date = gridStartDate.addDays(i);
      if (holder.date != null) {
        if (holder.loadTask != null) {
          // Cancelling keeps the earlier task's result from painting icons for a date the cell no
          // longer shows.
          holder.loadTask.cancel(true);
        }
        if (month.isSameMonth(holder.date)) {
          holder.dateText.post(new MonthPage$DayHolder$Updater(holder));
          int theLevel = getDayLevel(this, holder.date);
          Drawable background = holder.itemView.getBackground();
          background.setLevel(theLevel);
          background.setAlpha(230);
        } else {
          // for not showing dates not in this month
          Drawable background = holder.itemView.getBackground();
          // Level -1 hides the mark on padding days of the neighbouring months.
          background.setLevel(-1);
        }
        // A load task runs for every cell, padding days included, so their icon strip is cleared.
        holder.loadTask = new MonthPage$DayHolder$LoadDailyLogTask(holder, holder.date);
        holder.loadTask.execute();
      }
    }
  }

  public static MonthPage newInstance(Month month) {

    Bundle args = new Bundle();
    args.putParcelable("keyMonth", month);

    MonthPage fragment = new MonthPage();
    fragment.setArguments(args);
    return fragment;
  }
}
