/*
 * Lets the user view and edit period date ranges on a GridCalendarView backed by the injected
 * PeriodManager. onResume leaves for RootActivity when a pull or sync is pending and otherwise
 * loads the ranges. The calendar then calls back on date clicks (offer to add a period), range
 * selection (start an action mode for delete or cancel) and month changes (retitle the action
 * bar). originalRanges holds a snapshot from when an edit begins; ending the action mode compares
 * it with the current ranges to mark the manager changed, then clears it.
 */
package com.weldetra.android.ui.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.SimpleDate;
import com.weldetra.android.log.Logging;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.calendar.GridCalendarView;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.BoundType;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

import javax.inject.Inject;

/**
 * Calendar editor in which the user adds, changes and deletes period dates.
 */
public class PeriodTrackActivity
    extends BaseInjectionActivity
    implements GridCalendarView.OnPeriodEditorListener {

  /**
   * Chosen by updateActionButton and read by the button's click handler: LATE when today is inside
   * a period, TODAY when a period starts within the next ten days, NONE otherwise or once
   * confirmed.
   */
  static enum BottomActionStatus {
    BOTTOM_ACTION_STATUS_LATE,
    BOTTOM_ACTION_STATUS_TODAY,
    BOTTOM_ACTION_STATUS_NONE
  }

  private final Object lock = new Object();
  @Inject Train train;
  View startTip;
  View dragTip;
  GridCalendarView gridCalendarView;
  FrameLayout actionButtonContainer;
  TextView actionButtonText;
  @Inject PeriodManager periodManager;
  ActionMode actionMode;
  SimpleDate today;
  /**
   * Set when the user taps the bottom button, and while it is true updateActionButton keeps the
   * button hidden; each onResume resets it to false.
   */
  boolean periodConfirmed;
  /**
   * Density truncated to an int, so 2.75 becomes 2 and the container's 120-unit slide becomes 240
   * pixels.
   */
  int density;
  UserPrefs userPrefs;
  BottomActionStatus bottomActionStatus;
  private AppPrefs appPrefs;
  private Handler handler;
  private Dialog dialog = null;
  /**
   * Snapshot of the calendar's ranges from the start of an edit; the code treats an empty set as
   * no edit in progress.
   */
  RangeSet<SimpleDate> originalRanges = TreeRangeSet.create();
  ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
    @Override public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
      Preconditions.checkNotNull(actionMode.getMenuInflater()).inflate(R.menu.editor_action_menu, menu);
      return true;
    }

    // Runs when the mode starts and whenever it is invalidated. It swaps the start tip for the
    // drag tip, then fades the bottom button out while sliding it down, and hides it at the end
    // only if the activity is still active. Returning false reports that the menu was not changed.
    @Override public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
      startTip.setVisibility(View.GONE);
      dragTip.setVisibility(View.VISIBLE);

      if (actionButtonContainer.getVisibility() != View.GONE) {
        actionButtonContainer.animate()
            .alpha(0)
            .translationY(120 * density)
            .setListener(new AnimatorListenerAdapter() {
              @Override public void onAnimationEnd(Animator animator) {
                if (isActive) {
                  super.onAnimationEnd(animator);
                  actionButtonContainer.setAlpha(0);
                  actionButtonContainer.setVisibility(View.GONE);
                }
              }
            })
            .setDuration(200)
            .start();
      }

      return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
      boolean handled = false;
      switch (menuItem.getItemId()) {
        case R.id.delete: {
          GridCalendarView calendarView = gridCalendarView;
          // With no selected range nothing is removed, but the snapshot is still retaken and the
          // mode finished.
          if (calendarView.selectedRange != null) {
            synchronized (calendarView.periodRanges) {
              calendarView.periodRanges.remove(calendarView.selectedRange);
              SimpleDate currentDate = SimpleDate.today();
              SimpleDate start = calendarView.selectedRange.lowerEndpoint();
              // Span of the deleted period, 4 for the 1st to the 5th, reused so the replacement
              // keeps that span.
              int periodLength = calendarView.selectedRange.upperEndpoint().daysAfter(start);
              RangeSet<SimpleDate> gaps = calendarView.periodRanges.complement();
              SimpleDate dayAfterEnd = calendarView.selectedRange.upperEndpoint().addDays(1);
              // The free stretch after the deleted period; it has no upper bound when no later
              // period exists.
              Range<SimpleDate> gap = gaps.rangeContaining(dayAfterEnd);
              // Replace the following ranges with a new one when the gap after the deleted
              // period is open-ended or reaches past two days from now.
              if (!gap.hasUpperBound() || gap.upperEndpoint().compareDays(currentDate.addDays(2)) > 0) {
                // Drops every period from the day after the deleted one onward before one
                // replacement is added.
                calendarView.periodRanges.remove(Range.downTo(dayAfterEnd, BoundType.CLOSED));
                // Example: deleting the 1st–5th (span 4) with today the 10th, 9 days after start,
                // gives the 8th–12th; with today the 4th it gives the 6th–10th, starting two days
                // from today.
                if (currentDate.daysAfter(start) > 5) {
                  RangeSet<SimpleDate> ranges = calendarView.periodRanges;
                  SimpleDate newStart = start.addDays(7);
                  periodLength += 7;
                  ranges.add(Range.closed(newStart, start.addDays(periodLength)));
                } else {
                  RangeSet<SimpleDate> ranges = calendarView.periodRanges;
                  SimpleDate newStart = currentDate.addDays(2);
                  periodLength += 2;
                  ranges.add(Range.closed(newStart, currentDate.addDays(periodLength)));
                }
              }
              calendarView.setSelectedPeriodRange(null);
            }
            // The manager is marked changed here because the snapshot is retaken just below, so
            // onDestroyActionMode's comparison would find no difference.
            calendarView.updatePeriods(true);
            periodManager.markChanged(true);
          }
          // The deletion becomes the new baseline, so a later cancel restores the state after the
          // delete, not before it.
          originalRanges.clear();
          originalRanges.addAll(gridCalendarView.getRangeSetCopy());
          showToast(R.string.period_delete_range_message, Toast.LENGTH_LONG);
          actionMode.finish();
          Logging.log(PeriodTrackActivity.this, "android button clicked - period editor delete");
          handled = true;
          break;
        }
        case R.id.cancel: {
          // An empty snapshot leaves nothing to restore, so the calendar is left as is and no
          // toast is shown.
          if (!originalRanges.isEmpty()) {
            gridCalendarView.setPeriodRanges(originalRanges);
            gridCalendarView.updatePeriods(false);
            showToast(R.string.period_cancel_edit_message, Toast.LENGTH_LONG);
          }
          Logging.log(PeriodTrackActivity.this, "android button clicked - period editor cancel");
          actionMode.finish();
          handled = true;
          break;
        }
      }

      return handled;
    }

    // The bottom button's handler also calls this, with null. actionMode is cleared before
    // updateStartTipVisibility, which shows the start tip only when no mode is active. The
    // snapshot is cleared after the comparison so that the next edit takes a fresh one.
    @Override public void onDestroyActionMode(ActionMode actionMode) {
      PeriodTrackActivity.this.actionMode = null;
      dragTip.setVisibility(View.GONE);
      updateStartTipVisibility();
      gridCalendarView.setSelectedPeriodRange(null);
      gridCalendarView.redraw();
      if (!Objects.equal(originalRanges, gridCalendarView.getRangeSetCopy())) {
        periodManager.markChanged(true);
      }
      originalRanges.clear();
      updateActionButton();
    }
  };

  /**
   * ButterKnife.inject must follow setContentView because it finds the views in that layout, and
   * they are used straight after.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_period_tracker);
    ButterKnife.inject(this);
    userPrefs = UserPrefs.getInstance(this);
    appPrefs = AppPrefs.getInstance(this);
    handler = new Handler();

    dragTip.setVisibility(View.GONE);
    updateStartTipVisibility();

    gridCalendarView.setOnPeriodEditorListener(this);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);

    bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_NONE;

    density = (int) getResources().getDisplayMetrics().density;
  }

  @Override protected final void onResume() {
    super.onResume();

    // If a pull is required or there are unsynced changes, don't show the editor and go to
    // RootActivity instead
    SyncableAttributes syncableAttributes = new SyncableAttributes(this);
    // The pull flag defaults to true, so the editor is skipped until that preference has been set
    // to false.
    if (appPrefs.getBoolean("isPullRequired", true) || syncableAttributes.isDirty()
        || periodManager.dirty.get()) {
      Intent intent = new Intent(this, RootActivity.class);
      startActivity(intent);
      finish();
      return;
    }

    // Each resume reloads the ranges and resets today and the confirmation, so the button is
    // recomputed for the current day.
    gridCalendarView.setPeriodRanges(periodManager.getPeriodRanges());
    today = SimpleDate.today();
    periodConfirmed = false;
    updateActionButton();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.period_editor_menu, menu);
    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      switch (item.getItemId()) {
        case R.id.show_tip:
          item.setChecked(appPrefs.shouldShowTipInPeriodEditor());
          break;
      }
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
      case R.id.show_tip:
        // The new state is the inverse of the item's current check, and it is stored before the
        // tip is updated.
        boolean showTip = !item.isChecked();
        item.setChecked(showTip);
        appPrefs.putBoolean("showTipInPeriodEditor", showTip);
        updateStartTipVisibility();
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  @Override protected void onPostResume() {
    super.onPostResume();
    Logging.log(this, "android page imp - period");
  }

  final void updateStartTipVisibility() {
    startTip.setVisibility(appPrefs.shouldShowTipInPeriodEditor() && actionMode == null ? View.VISIBLE : View.GONE);
  }

  /**
   * Adding is offered only while no action mode is active, so date clicks during an edit do
   * nothing here. Any dialog still showing is dismissed first.
   */
  @Override public final void onDateClicked(final SimpleDate date) {
    synchronized (lock) {
      if (actionMode == null) {
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.period_start_add_dialog_title);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            // Fails with IllegalStateException if an edit baseline already exists when an add is
            // confirmed.
            Preconditions.checkState(originalRanges.isEmpty());
            originalRanges.addAll(gridCalendarView.getRangeSetCopy());
            // The end date is the clicked date shifted by the stored pl0 value.
            gridCalendarView.addPeriod(date,
                date.addDays(userPrefs.getInt("pl0", -1)));
            gridCalendarView.updatePeriods(false);
            Logging.log(PeriodTrackActivity.this, "android button clicked - period editor add period confirm");
          }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            Logging.log(PeriodTrackActivity.this, "android button clicked - period editor add period cancel");
          }
        });
        dialog = builder.create();
        dialog.show();
      }
    }
  }

  /**
   * A null range changes nothing. The snapshot is taken only on the first selection, so switching
   * between ranges within one edit keeps the original baseline. The action mode is started once
   * and gets a new title on each selection.
   */
  @Override public final void onPeriodRangeSelected(Range<SimpleDate> range) {
    if (range != null) {
      // Create backup ranges for comparing user changes when finish editing period dates.
      if (originalRanges.isEmpty()) {
        originalRanges.addAll(gridCalendarView.getRangeSetCopy());
      }
      if (actionMode == null) {
        actionMode = startSupportActionMode(actionModeCallback);
      }
      SimpleDate start = range.lowerEndpoint();
      SimpleDate end = range.upperEndpoint();
      actionMode.setTitle(SimpleDate.formatRange(start, end));
    }
  }

  /**
   * The title change is posted to the handler and applied only if the activity is still active
   * when it runs; "MMMM yyyy" gives the month name and a four-digit year.
   */
  @Override public final void onMonthChanged(final SimpleDate date) {
    handler.post(new Runnable() {
      @Override public void run() {
        if (isActive) {
          ActionBar actionBar = getSupportActionBar();
          if (actionBar != null && date != null) {
            Calendar calendar = date.toCalendar();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy");
            String title = simpleDateFormat.format(calendar.getTime());
            actionBar.setTitle(title);
            actionBar.show();
          }
        }
      }
    });
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, PeriodTrackActivity.class);
  }

  /**
   * Today inside a period gives LATE. Otherwise the first period, in range order, that starts 1 to
   * 10 days after today gives TODAY: with today the 1st, a start on the 8th (delta 7) qualifies,
   * but one on the 12th (delta 11) does not. Any status other than NONE fades the container in
   * unless periodConfirmed is set. Otherwise the container is hidden and the status is forced back
   * to NONE, so the click handler does nothing.
   */
  final void updateActionButton() {
    bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_NONE;
    RangeSet<SimpleDate> ranges = gridCalendarView.getRangeSetCopy();
    if (ranges.contains(today)) {
      actionButtonText.setText(R.string.action_button_period_late_text);
      bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_LATE;
    } else {
      Set<Range<SimpleDate>> periodSet = ranges.asRanges();
      for (Range<SimpleDate> periodRange : periodSet) {
        SimpleDate periodStart = periodRange.lowerEndpoint();
        int deltaDays = periodStart.daysAfter(today);
        if (deltaDays > 0 && deltaDays <= 10) {
          actionButtonText.setText(R.string.action_button_period_today_text);
          bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_TODAY;
          break;
        }
      }
    }

    if (BottomActionStatus.BOTTOM_ACTION_STATUS_NONE != bottomActionStatus && !periodConfirmed) {
      actionButtonContainer.setVisibility(View.VISIBLE);
      actionButtonContainer
          .animate()
          .alpha(1)
          .translationY(0)
          .setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animator) {
              if (isActive) {
                super.onAnimationEnd(animator);
                actionButtonContainer.setAlpha(1);
              }
            }
          })
          .setDuration(200)
          .start();
    } else {
      actionButtonContainer.setVisibility(View.GONE);
      actionButtonText.setText(R.string.action_button_period_today_text);
      bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_NONE;
    }
  }
}
