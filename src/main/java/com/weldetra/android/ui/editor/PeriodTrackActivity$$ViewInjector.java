/*
 * Fills PeriodTrackActivity's view fields from a layout and installs the action button's click
 * logic, while reset nulls those fields again. inject has to run once the layout exists, since
 * findRequiredView looks each view up in source. The click handler reads bottomActionStatus, which
 * the activity's updateActionButton sets, and either marks the current period late or starts a
 * period today. In both cases it first snapshots the ranges so that later changes can be compared
 * against them.
 */
package com.weldetra.android.ui.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.ui.calendar.GridCalendarView;

/**
 * ButterKnife view injector for {@link PeriodTrackActivity}: binds its views and the
 * action button's click handler.
 */
public class PeriodTrackActivity$$ViewInjector {
  public static void inject(Finder finder, final PeriodTrackActivity target, Object source) {
    target.startTip = finder.findRequiredView(source, R.id.period_start_tip, "field 'startTip'");
    target.dragTip = finder.findRequiredView(source, R.id.period_edit_tip, "field 'dragTip'");
    target.gridCalendarView =
        (GridCalendarView) finder.findRequiredView(source, R.id.period_editor_calendar, "field 'gridCalendarView'");
    target.actionButtonContainer =
        (FrameLayout) finder.findRequiredView(source, R.id.action_button_container, "field 'actionButtonContainer'");
    View view;
    // One view serves both as the actionButtonText field and as the click target.
    view = finder.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'clickActionButton'");
    target.actionButtonText = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        switch (target.bottomActionStatus) {
          case BOTTOM_ACTION_STATUS_LATE:
            target.periodConfirmed = true;
            // The snapshot is only taken when none exists, so an edit already in progress keeps
            // its earlier baseline; onDestroyActionMode compares against it to decide whether to
            // mark the manager changed.
            if (target.originalRanges.isEmpty()) {
              target.originalRanges.addAll(target.gridCalendarView.getRangeSetCopy());
            }
            target.gridCalendarView.setCurrentPeriodLate(target.today);
            // Calling the callback directly with null ends the edit: it clears the snapshot, and
            // its updateActionButton call hides the button because periodConfirmed is now true.
            target.actionModeCallback.onDestroyActionMode(null);
            break;
          case BOTTOM_ACTION_STATUS_TODAY:
            target.periodConfirmed = true;
            if (target.originalRanges.isEmpty()) {
              target.originalRanges.addAll(target.gridCalendarView.getRangeSetCopy());
            }
            target.gridCalendarView.setPeriodToday(target.today);
            target.actionModeCallback.onDestroyActionMode(null);
            break;
          // A NONE status leaves everything unchanged.
          default:
            break;
        }
      }
    });
  }

  /**
   * Only the view references are dropped; bottomActionStatus, the ranges and the other state stay
   * as they are.
   */
  public static void reset(PeriodTrackActivity target) {
    target.startTip = null;
    target.dragTip = null;
    target.gridCalendarView = null;
    target.actionButtonContainer = null;
    target.actionButtonText = null;
  }
}
