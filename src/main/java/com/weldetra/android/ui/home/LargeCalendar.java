/*
 * Shows a scrolling grid of days with a toolbar, legends and a tutorial hint. onViewCreated binds
 * views, writes the weekday header, builds the adapter through setupAdapter and scrolls to the
 * current month. onResume and UserInformationUpdatedEvent refresh the cells, fertile views and
 * legends. During scrolling, onScroll posts delayed runnables that set the title and dim days
 * outside the month in view, which it records in lastVisibleMonth; an idle scroll posts a snap to
 * a month start. isFirstWin, set by goBackToToday, makes the snap runnable keep heading back to
 * today until the current month is in view.
 */
package com.weldetra.android.ui.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.TutorialEvent;
import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.ui.BackgroundImageLoader;
import com.weldetra.android.ui.calendar.CalendarAdapter;
import com.google.common.base.Preconditions;
import com.google.common.collect.RangeSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class LargeCalendar extends BaseInjectionFragment implements Toolbar.OnMenuItemClickListener, AbsListView.OnScrollListener {

  /**
   * Filled by LargeCalendar$$InjectAdapter; the helper classes in this package read these fields
   * directly.
   */
  @Inject PeriodManager periodManager;
  @Inject DbModel dbModel;
  @Inject Train train4;
  @Inject ReminderHelper reminderHelper;

  Activity activity;
  UserPrefs userPrefs;
  /**
   * Screen density as an int; the snap runnable slides the back-to-today button by density * 120.
   */
  int density;
  /**
   * Archived day ranges, filled on demand by the grid adapter and reused for later cells.
   */
  RangeSet<SimpleDate> archivedDates;

  List<View> fertileViews;

  ViewGroup dayNamesHeader;
  GridView gridView;

  ImageView backgroundView;
  View backToTodayButton;
  View fertileIcon;
  ImageView tutorialBackPointer;
  TextView tutorialTitle;
  View normalLegends;
  View treatmentLegends;
  Toolbar toolbar;

  CalendarAdapter adapter;

  private Runnable titleUpdater;

  /**
   * Last day of the computed range; the snap runnable keeps its targets at or before it.
   */
  SimpleDate lastDate;

  /**
   * Month index last judged to be in view, reset to -1 for each new view; read by
   * LargeCalendarRefreshDayStatesRunnable.
   */
  final AtomicInteger lastVisibleMonth = new AtomicInteger();
  /**
   * True from goBackToToday until a snap finds the current month in view.
   */
  final AtomicBoolean isFirstWin = new AtomicBoolean();

  /**
   * Last window seen by onScroll, starting at -1, so repeated callbacks for the same window are
   * ignored.
   */
  private int firstVisibleItem = -1, visibleItemCount = -1;
  /**
   * Set after the adapter is rebuilt on reaching the top, so that rebuild happens at most once for
   * this instance.
   */
  private boolean mJustArrive;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Used for the adapter's inflater and background loading; set before onViewCreated needs it.
    activity = getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_calendar_big, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    toolbar.inflateMenu(R.menu.menu_fragment_calendar);
    toolbar.setOnMenuItemClickListener(this);

    // Reset for each new view so a month index or first-win flag from an earlier view does not
    // carry over.
    lastVisibleMonth.set(-1);
    isFirstWin.set(false);

    userPrefs = UserPrefs.get(activity);

    density = (int) getResources().getDisplayMetrics().density;

    // Locale-specific short names for days of the week
    GregorianCalendar cal = new GregorianCalendar();
    cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
    SimpleDateFormat sdf = new SimpleDateFormat("EEE");
    int i = 0;
    do {
      TextView dayLabel = (TextView) Preconditions.checkNotNull(dayNamesHeader.getChildAt(i));
      dayLabel.setText(sdf.format(cal.getTime()));
      dayLabel.setTextColor(Color.parseColor("#FFFFFF"));
      dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      dayLabel.setShadowLayer(1, 0, 1, Color.parseColor("#C0000000"));
      cal.add(Calendar.DAY_OF_MONTH, 1);
      i++;
    } while (i < dayNamesHeader.getChildCount());
    dayNamesHeader.invalidate();

    // setupAdapter must run before adapter is used below.
    setupAdapter();

    // Sets an initial position from adapter.visibleWeeks before goBackToToday scrolls smoothly to
    // the current month.
    gridView.setSelection(adapter.visibleWeeks);
    gridView.setOnScrollListener(this);
    goBackToToday();

    Drawable fertileBg = fertileIcon.getBackground();

    // The legend icon takes level 3 for appPurPose 3 and 2 otherwise, the same levels the grid
    // gives dateType 3 days.
    if (userPrefs.getInt("appPurPose", 0) == 3) {
      fertileBg.setLevel(3);
    } else {
      fertileBg.setLevel(2);
    }

    BackgroundImageLoader.load(backgroundView, userPrefs, activity);
  }

  @Override public void onResume() {
    super.onResume();
    updateMenuAndTutorial();
    // Rebinding every visible cell rereads their logs, reminders and period states.
    adapter.notifyDataSetChanged();
    updateFertileViews();
    updateLegends();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override public final boolean onMenuItemClick(MenuItem item) {
    // Status 0 ignores every action and status 1 lets only sync through; other statuses forward
    // the item id to train4 as an ActionClickEvent. The click is reported as handled in every
    // case.
    int purpose = userPrefs.getStatus();

    if (purpose == 0 || (purpose == 1
        && item.getItemId() != R.id.menu_action_sync)) {
      return true;
    }

    train4.post(HomeFragment.ActionClickEvent.create(item.getItemId()));

    return true;
  }

  private void updateLegends() {
    // Only appPurPose 4 shows the treatment legend; every other value shows the normal one.
    if (userPrefs.getInt("appPurPose", 0) == 4) {
      normalLegends.setVisibility(View.GONE);
      treatmentLegends.setVisibility(View.VISIBLE);
    } else {
      normalLegends.setVisibility(View.VISIBLE);
      treatmentLegends.setVisibility(View.GONE);
    }
  }

  /**
   * Fertile views are hidden only when appPurPose is 3 and BirthControl says the birthControl
   * setting hides the fertile window; -1 is passed when no setting is stored.
   */
  private void updateFertileViews() {
    final boolean hide;
    if (userPrefs.getInt("appPurPose", 0) != 3) {
      hide = false;
    } else {
      hide =
          BirthControl.hidesFertileWindow(userPrefs.getInt("birthControl", -1));
    }

    ButterKnife.apply(fertileViews, new LargeCalendarFertileVisibilityAction(this, hide));
  }

  /**
   * Builds a new adapter over a range computed from today and the first period date, and attaches
   * it to the grid.
   */
  private void setupAdapter() {
    // calculate calendar range
    GregorianCalendar calendar = new GregorianCalendar();
    // When the first known date is before six months from today, the range starts from that date,
    // otherwise six months back. For example, a first date 40 days ago gives daysDelta -40 and
    // moves the calendar back 40 days.
    SimpleDate startDate = periodManager.getFirstDate();

    LocalDate today = SimpleDate.today().date;
    SimpleDate dueCutOff = new SimpleDate(today.plusMonths(6));
    if (startDate != null && startDate.daysSince(dueCutOff) < 0) {
      int daysDelta = startDate.daysSince(SimpleDate.today());
      calendar.add(Calendar.DATE, daysDelta);
    } else {
      calendar.add(Calendar.MONTH, -6);
    }

    // set to first day of month
    calendar.add(Calendar.DATE, 1 - calendar.get(Calendar.DATE));
    // After moving to day 1 of that month, sets the weekday to the locale's first day of the week
    // so the grid begins on a week start.
    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

    ///////////// calculate second date //////////////

    GregorianCalendar endCalendar = new GregorianCalendar();
    // Five months ahead, then back to the last day of the previous month, so the range reaches the
    // end of the fourth month ahead; the next steps move lastDate to the day before a first day of
    // the week.
    endCalendar.add(Calendar.MONTH, 5);

    endCalendar.add(Calendar.DATE, -endCalendar.get(Calendar.DATE)); // get to last day of previous month
    endCalendar.add(Calendar.DATE, 7);                   // get to 7 days later
    endCalendar.set(Calendar.DAY_OF_WEEK, endCalendar
        .getFirstDayOfWeek()); // set to first day of week
    endCalendar.add(Calendar.DATE, -1);                  // get to the day before
    lastDate = SimpleDate.fromCalendar(endCalendar);

    // Extends the start two weeks earlier, and the span below runs four weeks past lastDate. The
    // grid can then scroll a little beyond both computed bounds, and its rows stay on week starts.
    startDate = SimpleDate.fromCalendar(calendar).plusDays(-14);

    // The span counts days inclusively: if startDate is day 0 and lastDate plus 28 is day 300, the
    // adapter has 301 cells.
    adapter = new LargeCalendar$GridCalenderAdapter(this, startDate,
        lastDate.plusDays(28).daysSince(startDate) + 1);

    gridView.setAdapter(adapter);
  }

  /**
   * Marks the scroll as a return to today, then scrolls so the row before the current month's
   * first day sits just below the weekday header.
   */
  public final void goBackToToday() {
    isFirstWin.set(true);
    SimpleDate today = SimpleDate.today();
    // Day 1 of the current month: on the 17th this subtracts 16 days.
    SimpleDate currentMonthDate = today.plusDays(-today.date.getDayOfMonth() + 1);
    int positionToScrollTo = adapter.indexOf(currentMonthDate) - 7;
    gridView.smoothScrollToPositionFromTop(positionToScrollTo, dayNamesHeader.getHeight());
  }


  public void onEvent(UserInformationUpdatedEvent event) {
    if ((event.flags | 1) > 0) {
      BackgroundImageLoader.load(backgroundView, userPrefs, activity);
    }
    // Settings changes can alter period states, fertile visibility and legends, so all three are
    // refreshed.
    adapter.notifyDataSetChanged();
    updateFertileViews();
    updateLegends();
  }

  public void onEvent(TutorialEvent event) {
    updateMenuAndTutorial();
  }


  /**
   * Runs from onResume and on TutorialEvent. Only the add action is always shown and sync is
   * always hidden; favourites also need isFavoriteEnabled and a status above 2.
   */
  private void updateMenuAndTutorial() {
    if (toolbar != null) {
      Menu menu = toolbar.getMenu();
      int purpose = userPrefs.getStatus();

      for (int i = 0; i < menu.size(); i++) {
        MenuItem item = menu.getItem(i);
        switch (item.getItemId()) {
        case R.id.menu_action_add:
          item.setVisible(true);
          break;
        case R.id.menu_action_sync:
          item.setVisible(false);
          break;
        case R.id.menu_action_fav:
          item.setVisible(userPrefs.isFavoriteEnabled() && purpose > 2);
          break;
        case R.id.menu_action_images:
        case R.id.menu_action_graph:
        case R.id.menu_action_notes:
        case R.id.menu_action_calendar:
        case R.id.menu_action_va:
        case R.id.menu_action_weight:
          item.setVisible(false & purpose > 2);
          break;
        default:
        }
      }
    }

    // The hint appears only for status 2, two seconds later through
    // LargeCalendarShowTutorialRunnable; any other status stops the pointer animation and hides
    // both hint views.
    boolean shouldShowTip = userPrefs.getStatus() == 2;
    if (!shouldShowTip) {
      tutorialBackPointer.clearAnimation();
      tutorialBackPointer.setVisibility(View.GONE);
      tutorialTitle.setVisibility(View.GONE);
    } else {
      tutorialTitle.postDelayed(new LargeCalendarShowTutorialRunnable(this), 2000);
    }
  }

  /**
   * Only a scroll that comes to rest triggers a snap; other states are ignored.
   */
  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (!isVisible()) {
      return;
    }
    switch (scrollState) {
    case SCROLL_STATE_IDLE:
      // snap the grid to the start of the month once scrolling stops
      gridView.post(new LargeCalendarSnapToMonthRunnable(this));

      break;
    default:
    }
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

    if (!isVisible()) {
      return;
    }

    if (this.firstVisibleItem == firstVisibleItem && this.visibleItemCount == visibleItemCount) {
      return;
    }

    // Reaching position 0 from further down rebuilds the adapter and reselects the same date,
    // keeping that date in view under the new range.
    if (!mJustArrive && firstVisibleItem == 0 && this.firstVisibleItem > 0) {
      SimpleDate selectedDate = adapter.getDate(firstVisibleItem);
      setupAdapter();
      gridView.setSelection(adapter.indexOf(selectedDate));
      mJustArrive = true;
    }

    this.firstVisibleItem = firstVisibleItem;
    this.visibleItemCount = visibleItemCount;

    // Position first+14 is in the third visible row and serves as the sample day. If it is the
    // 25th the title moves to the next month; if it is the 3rd the month stays.
    SimpleDate currentDate = adapter.getDate(firstVisibleItem + 14);

    // A day over 8 there is still the previous month's tail, so the month in view is the next one.
    // This same adjustment is repeated wherever getDate results feed the title or snapping.
    if (currentDate.date.getDayOfMonth() > 8) {
      currentDate = currentDate.plusMonths(1);
    }

    // update title
    gridView.removeCallbacks(titleUpdater);
    titleUpdater = new LargeCalendarTitleUpdateRunnable(this, currentDate);
    gridView.postDelayed(titleUpdater, 200);

    // lastVisibleMonth is read by the refresh runnable posted below.
    int month = currentDate.monthIndex();
    if (month != lastVisibleMonth.get()) {
      lastVisibleMonth.set(month);
    }

    // update each day's state (view alpha)
    gridView.removeCallbacks(refreshDayStates);
    gridView.postDelayed(refreshDayStates, 100);

  }

  /**
   * One shared instance, so removeCallbacks here and in the snap runnable can cancel a pending
   * refresh.
   */
  Runnable refreshDayStates = new LargeCalendarRefreshDayStatesRunnable(this);

}
