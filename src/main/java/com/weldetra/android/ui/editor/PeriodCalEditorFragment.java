/*
 * Shows the period ranges in a calendar that the user can edit, and runs an action mode while a
 * range is selected. The calendar view reports selections, taps on empty days and scrolling
 * through the OnPeriodEditorListener callbacks. When an edit begins, the current ranges are copied
 * into originalRanges. Save, cancel and delete finish the action mode. Its teardown compares the
 * calendar with that copy, marks the period manager dirty and posts an update event if they
 * differ, then clears the copy. A bottom button offers a late or a start-today action, depending
 * on where today falls among the ranges.
 */
package com.weldetra.android.ui.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.PeriodCalendarUpdateEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.calendar.GridCalendarView;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import java.util.Set;

import timber.log.Timber;

public class PeriodCalEditorFragment extends BaseFragment
    implements GridCalendarView.OnPeriodEditorListener {

  View startTip;
  View dragTip;
  GridCalendarView gridCalendarView;
  /**
   * Last hint toast made in onCenterDayChanged, kept so that a second hint is not shown while this
   * one is still visible.
   */
  Toast toast;

  Train train;
  FrameLayout actionButtonContainer;
  TextView actionButton;
  /**
   * Display density truncated to an int; scales the distance the bottom button slides down when
   * the action mode opens.
   */
  int screenDensity;

  PeriodManager periodManager;
  /**
   * Chooses what a click on the bottom button does; written by updateActionButton and read by
   * clickActionButton.
   */
  BottomActionStatus bottomActionStatus;

  /**
   * Set once the bottom button has been used; keeps the button hidden until onResume clears it.
   */
  boolean periodActionTaken;
  DbModel dbModel;
  SimpleDate currentDate;
  ActionMode actionMode;

  /**
   * Guards the check-and-replace of addPeriodDialog in onNewPeriodRequested.
   */
  private final Object dialogLock = new Object();
  UserPrefs userPrefs;
  private LocalUserPrefs localUserPrefs;
  private Handler handler;
  private Dialog addPeriodDialog = null;
  /**
   * Range taken from the launching intent on first creation; onResume selects its start once and
   * then drops it.
   */
  private Range<SimpleDate> pendingRange = null;

  /**
   * Copy of the calendar's ranges taken when an edit starts. It is only filled while empty, so
   * later selection changes still compare against the ranges from before the edit.
   */
  RangeSet<SimpleDate> originalRanges = TreeRangeSet.create();

  /**
   * On create it swaps the start tip for the drag tip, fades the bottom button out while sliding
   * it 120 density units down, and turns off paging for as long as the mode lasts.
   */
  ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      Preconditions.checkNotNull(mode.getMenuInflater()).inflate(R.menu.period_cal_editor_actionmode, menu);
      startTip.setVisibility(View.GONE);
      dragTip.setVisibility(View.VISIBLE);

      // A container that is already gone is not animated again.
      if (actionButtonContainer.getVisibility() != View.GONE) {
        actionButtonContainer.animate()
          .alpha(0)
          .translationY(120 * screenDensity)
          .setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              // Once the fade ends, the container is hidden outright so it takes no layout space.
              actionButtonContainer.setAlpha(0);
              actionButtonContainer.setVisibility(View.GONE);
            }
          })
          .setDuration(200)
          .start();
      }

      // disable paging
      ((PeriodTrackerActivity) getActivity()).viewPager.setPagingEnabled(false);
      return true;
    }

    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Returning false reports that the menu needs no update.
      return false;
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      switch (item.getItemId()) {
        case R.id.action_save:
          // Whichever branch runs, the toast and mode.finish follow, and teardown then performs
          // the dirty check against originalRanges.
          if (Objects.equal(originalRanges, gridCalendarView.getRangeSetCopy())) {
            // user click on save button if the period ranges are not modified
            Timber.d("save -> range not changed: confirmSelectedPeriod");
            gridCalendarView.confirmSelectedPeriod();
          } else {
            Timber.d("save -> range changed: savePeriod");
            gridCalendarView.savePeriods();
          }
          showToast(R.string.update_period_success_toast, Toast.LENGTH_LONG);
          mode.finish();
          return true;

        case R.id.action_cancel:
          // The cancel toast only appears when an edit copy exists.
          if (!originalRanges.isEmpty()) {
            showToast(R.string.cancel_period_success_toast, Toast.LENGTH_LONG);
          }
          // Cancel drops the drag start cache and puts back the period manager's ranges; teardown in
          // onDestroyActionMode then refreshes the calendar from those ranges.
          gridCalendarView.rangeStartCache.reset();
          gridCalendarView.setPeriodRanges(periodManager.getPeriodRanges());
          Blaster.logEvent("android button clicked - period editor cancel", null);
          mode.finish();
          return true;

        case R.id.action_delete_period:
          gridCalendarView.remove();
          showToast(R.string.delete_period_success_toast, Toast.LENGTH_LONG);
          // dismiss action mode
          mode.finish();
          Blaster.logEvent("android button clicked - period editor delete", null);
          return true;
      }
      return false;
    }

    // clickActionButton also calls this directly with a null mode, so teardown must never use its
    // argument.
    @Override public void onDestroyActionMode(ActionMode mode) {
      actionMode = null;
      dragTip.setVisibility(View.GONE);
      updateStartTipVisibility();

      // Editing is turned off and the selection cleared before the refresh, so the redrawn
      // calendar shows no selection.
      gridCalendarView.editable = false;
      gridCalendarView.setSelectedPeriodRange(null);
      gridCalendarView.refreshCalendar();

      // For example, a copy holding days 1 to 5 against a calendar holding days 1 to 6 counts as a
      // change: the manager is marked dirty and the event makes onEvent reload from the manager.
      // Equal sets post nothing.
      if (!Objects.equal(originalRanges, gridCalendarView.getRangeSetCopy())) {
        periodManager.setDirty(true);
        train.post(new PeriodCalendarUpdateEvent());
      }

      // clear up original ranges
      originalRanges.clear();

      // reenable paging
      ((PeriodTrackerActivity) getActivity()).viewPager.setPagingEnabled(true);

      // The ranges may have moved relative to today, so the bottom button is worked out again.
      updateActionButton();
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen here, before onViewCreated and onResume use periodManager and train.
    GlowApplication.get(getActivity()).inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_period_editor, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fills the view fields; every view call below depends on it.
    ButterKnife.inject(this, view);

    userPrefs = UserPrefs.getInstance(getActivity());
    localUserPrefs = LocalUserPrefs.getInstance(getActivity());
    handler = new Handler();
    dragTip.setVisibility(View.GONE);
    updateStartTipVisibility();

    gridCalendarView.setOnPeriodEditorListener(this);
    bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_NONE;
    DisplayMetrics dm = getResources().getDisplayMetrics();
    screenDensity = (int) dm.density;

    // Only on first creation; after a state restore, the intent's range is not applied again.
    if (savedInstanceState == null) {
      pendingRange = PeriodTrackerActivity.rangeFromIntent(getActivity().getIntent());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    final SyncableAttributes dirty = new SyncableAttributes(getActivity());
    // If a pull is flagged as required (true when unset), the attributes are dirty, or the manager
    // needs a pull, the activity finishes instead of loading the calendar.
    if (localUserPrefs.getBoolean("isPullRequired", true) || dirty.isDirty()
        || periodManager.needsPull.get()) {
      getActivity().finish();
    } else {
      // Each resume reloads ranges and predictions, resets today and clears periodActionTaken, so
      // the bottom button can appear again.
      gridCalendarView.setPeriodRanges(periodManager.getPeriodRanges());
      gridCalendarView.setPredictionMap(periodManager.getPredictionMap());
      currentDate = SimpleDate.today();
      periodActionTaken = false;
      updateActionButton();

      if (pendingRange != null) {
        // Selecting the pending range's start opens the editor on it. Clearing it afterwards stops
        // later resumes from selecting it again.
        gridCalendarView.selectPeriod(pendingRange.lowerEndpoint(), true);
        pendingRange = null;
      }
    }
  }

  /**
   * The tip item flips its checked state, stores 1 or 0 under showTipInPeriodEditor and updates
   * the tip at once. Every other item goes to the superclass.
   */
  @Override
  public boolean a_(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.action_tip:
        boolean checked = item.isChecked();
        item.setChecked(!checked);
        localUserPrefs.putInt("showTipInPeriodEditor", !checked ? 1 : 0);
        updateStartTipVisibility();
        handled = true;
        break;
      default:
        handled = super.a_(item);
    }

    return handled;
  }

  private void updateStartTipVisibility() {
    // The tip shows when the stored value is above zero (1 when unset) and no action mode is
    // running.
    boolean show = localUserPrefs.getInt("showTipInPeriodEditor", 1) > 0;
    startTip.setVisibility(show && actionMode == null ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onNewPeriodRequested(final SimpleDate date) {
    // Taps during an action mode are ignored. Otherwise any open confirmation is dismissed first,
    // so only one exists at a time.
    synchronized (dialogLock) {
      if (actionMode == null) {
        if (addPeriodDialog != null && addPeriodDialog.isShowing()) {
          addPeriodDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.add_period_confirmation_message);
        builder.setPositiveButton(R.string.add_period_confirmation_positive,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // checkState throws IllegalStateException if an edit copy is still held. The new
                // period runs from date to date.addDays of the int stored under pl0, for example
                // pl0 of 5 gives date plus 5; -1 is used when it is unset.
                Preconditions.checkState(originalRanges.isEmpty());
                originalRanges.addAll(gridCalendarView.getRangeSetCopy());
                gridCalendarView.addPeriod(date,
                    date.addDays(userPrefs.getInt("pl0", -1)));
                Blaster.logEvent("android button clicked - period editor add period confirm", null);
              }
            });
        builder.setNegativeButton(R.string.add_period_confirmation_negative, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Blaster.logEvent("android button clicked - period editor add period cancel", null);
          }
        });
        addPeriodDialog = builder.create();
        addPeriodDialog.show();
      }
    }
  }

  @Override
  public void onSelectedRangeChanged(Range<SimpleDate> range) {
    // A null range, meaning the selection was cleared, changes nothing here.
    if (range != null) {
      if (originalRanges.isEmpty()) {
        originalRanges.addAll(gridCalendarView.getRangeSetCopy());
      }
      if (actionMode == null) {
        actionMode = ((AppCompatActivity)getActivity()).startSupportActionMode(actionModeCallback);
      }
      SimpleDate rangeStart = range.lowerEndpoint();
      SimpleDate rangeEnd = range.upperEndpoint();
      // The title follows the selected range on every change.
      actionMode.setTitle(SimpleDate.formatRange(rangeStart, rangeEnd));
    }
  }

  @Override
  public void onCenterDayChanged(final SimpleDate date, final int topIndex, final int bottomIndex, final int height) {
    // Runs later through the Handler made in onViewCreated, so it runs on that thread's looper.
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Row example: with height 700 and offset 14, the result is (350 − 14) / 7 = 48, truncated
        // toward zero.
        int offset = SimpleDate.today().differenceInDays(date);
        int row = (int) (((height / 2f) - offset) / 7);

        // The hint needs an offset above 1062, both indices valid with top below bottom, and no
        // toast currently visible.
        if (offset > 1062 && topIndex >= 0 && bottomIndex >= 0 && topIndex < bottomIndex
            && (toast == null || toast.getView() == null || !toast.getView().isShown())) {
          // show a hint once scrolled far away from today, unless one is already showing
          final int messageResId = R.string.period_editor_long_past_message;
          final int toastDuration = Toast.LENGTH_SHORT;
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Context context = getActivity().getApplicationContext();
              if (context != null) {
                toast = Toast.makeText(context, messageResId, toastDuration);
                toast.show();
              }
            }
          });
        }

        gridCalendarView.updateScrollIndicator(row);
        // Only the month numbers are compared, and the label is only updated while both indices
        // are valid.
        if (SimpleDate.today().getMonth() != date.getMonth() && topIndex >= 0 && bottomIndex >= 0) {
          gridCalendarView.updateMonthLabel(date);
        }
      }
    });
  }

  /**
   * If today lies inside a range, the button gets the late label. Otherwise it gets the start
   * label if some range starts 1 to 10 days away by differenceInDays, and with no such range the
   * status stays NONE.
   */
  void updateActionButton() {
    bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_NONE;
    boolean showAction = false;
    RangeSet<SimpleDate> copy = gridCalendarView.getRangeSetCopy();

    boolean isAU = userPrefs.isAu();
    if (!copy.contains(currentDate)) {
      Set<Range<SimpleDate>> set = copy.asRanges();
      for (Range<SimpleDate> range : set) {
        int diff = range.lowerEndpoint().differenceInDays(currentDate);
        // Example: a range starting 3 days from today gives diff 3 and shows the start-today label;
        // a range starting today gives 0 and does not.
        if (0 < diff && diff <= 10) {
          showAction = true;
          break;
        }
      }

      if (showAction) {
        actionButton.setText(isAU ? R.string.start_period_button : R.string.start_period_button_CA);
        bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_TODAY;
      }
    } else {
      actionButton.setText(isAU ? R.string.calendar_late_bottom_action : R.string.calendar_late_bottom_action_CA);
      bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_LATE;
    }

    // The button slides back up only when there is an action and none has been taken since the
    // last resume.
    if (BottomActionStatus.BOTTOM_ACTION_STATUS_NONE != bottomActionStatus && !periodActionTaken) {
      // slide up the bottom tip button
      actionButtonContainer.setVisibility(View.VISIBLE);
      actionButtonContainer.animate()
        .alpha(1)
        .translationY(0f)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            actionButtonContainer.setAlpha(1);
          }
        })
        .setDuration(200)
        .start();
    } else {
      // Hiding also forces the status to NONE, so a click can do nothing.
      actionButtonContainer.setVisibility(View.GONE);
      actionButton.setText(isAU ? R.string.calendar_late_bottom_action : R.string.calendar_late_bottom_action_CA);
      bottomActionStatus = BottomActionStatus.BOTTOM_ACTION_STATUS_NONE;
    }
  }

  /**
   * Both actions copy the ranges before changing the calendar, so the direct teardown call can see
   * the change, mark the manager dirty, post the update and recompute the button. NONE does
   * nothing.
   */
  void clickActionButton(View view) {
    switch (bottomActionStatus) {
      case BOTTOM_ACTION_STATUS_LATE:
        periodActionTaken = true;
        if (originalRanges.isEmpty()) {
          originalRanges.addAll(gridCalendarView.getRangeSetCopy());
        }
        gridCalendarView.setCurrentPeriodLate(currentDate);
        actionModeCallback.onDestroyActionMode(null);
        break;
      case BOTTOM_ACTION_STATUS_TODAY:
        periodActionTaken = true;
        if (originalRanges.isEmpty()) {
          originalRanges.addAll(gridCalendarView.getRangeSetCopy());
        }
        gridCalendarView.setPeriodToday(currentDate);
        actionModeCallback.onDestroyActionMode(null);
        break;
      default:
        break;
    }
  }

  /**
   * Which action the bottom button offers; NONE means the button is hidden.
   */
  enum BottomActionStatus {
    BOTTOM_ACTION_STATUS_LATE,
    BOTTOM_ACTION_STATUS_TODAY,
    BOTTOM_ACTION_STATUS_NONE
  }

  /**
   * Handles PeriodCalendarUpdateEvent, the same event teardown posts, by reloading ranges and
   * predictions from the manager and redrawing.
   */
  public void onEvent(PeriodCalendarUpdateEvent event) {
    Timber.d("-> PeriodCalendarUpdateEvent");
    gridCalendarView.setPeriodRanges(periodManager.getPeriodRanges());
    gridCalendarView.setPredictionMap(periodManager.getPredictionMap());
    gridCalendarView.refreshCalendar();
  }
}
