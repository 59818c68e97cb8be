/*
 * Shows a cycle summary: the next expected period date, four averages, and a list of past cycles
 * with their date range, duration and cycle length. onViewCreated binds the views, then observes
 * PeriodManager's period data with the view lifecycle owner. Each delivered value reruns the
 * static showPeriodData, which rewrites every label and rebuilds the rows of periodsContainer
 * below its header. CycleItemHolder binds the three text views of one inflated row.
 */
package com.weldetra.android.ui.gg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

import dagger.android.support.AndroidSupportInjection;

import java.util.Set;

import javax.inject.Inject;

public class MyCycleFragment extends BaseFragment {

  public TextView nextPeriodView;
  public TextView avgCycleView;
  public TextView avgPeriodView;
  public TextView avgFollicularPhaseView;
  public TextView avgLutealView;
  /**
   * Holds a header view at index 0, followed by one inflated row per listed cycle. showPeriodData
   * relies on that layout when it removes, inserts and stripes rows.
   */
  public ViewGroup periodsContainer;

  @Inject public PeriodManager periodManager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.gg_my_cycle, container, false);
  }

  @Override
  public void onAttach(Activity activity) {
    // Injection runs first, so periodManager is set by the time super.onAttach and the later
    // callbacks run.
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before the observer is registered, because showPeriodData writes into these bound
    // fields.
    ButterKnife.inject(this, view);

    // Refresh the summary whenever the period data changes.
    PeriodManager.INSTANCE.getPeriodData()
        .observe(getViewLifecycleOwner(), data -> showPeriodData(this, data));
  }

  /**
   * Takes the fragment explicitly. It returns without touching the views when there is no data or
   * the fragment has no activity, since the strings and the inflater come from that context.
   */
  public static void showPeriodData(MyCycleFragment fragment,
      PeriodManager.PeriodRelatedData periodRelatedData) {
    Context context = fragment.getActivity();
    if (periodRelatedData == null || context == null) {
      return;
    }

    final SimpleDate today = SimpleDate.now();
    // The next date is computed relative to today. A null result shows "--" instead of a formatted
    // date.
    SimpleDate nextPeriodDate = periodRelatedData.getNextDate(today);
    if (nextPeriodDate != null) {
      fragment.nextPeriodView.setText(
          nextPeriodDate.format(context.getString(R.string.date_ui_format_with_week)));
    } else {
      fragment.nextPeriodView.setText("--");
    }

    int cycleLength = periodRelatedData.getCycleLength();
    // An average prints as a number only when it is positive. Zero or negative values show "--",
    // so a length of 0 never appears as "0".
    fragment.avgCycleView.setText(cycleLength > 0 ? String.valueOf(cycleLength) : "--");
    int periodLength = periodRelatedData.getPeriodLength();
    fragment.avgPeriodView.setText(periodLength > 0 ? String.valueOf(periodLength) : "--");

    int firstDayOffset = periodRelatedData.getFirstDayOffset();
    // The follicular and luteal labels show the first-day and last-day offsets, under the same
    // positive-only rule.
    fragment.avgFollicularPhaseView.setText(firstDayOffset > 0 ? String.valueOf(firstDayOffset) : "--");
    int lastDayOffset = periodRelatedData.getLastDayOffset();
    fragment.avgLutealView.setText(lastDayOffset > 0 ? String.valueOf(lastDayOffset) : "--");

    RangeSet<SimpleDate> periodRange = periodRelatedData.getPeriodRange();
    Set<Range<SimpleDate>> ranges = periodRange.asRanges();
    // Drop rows from earlier calls, keeping the header at index 0.
    if (fragment.periodsContainer.getChildCount() > 1) {
      fragment.periodsContainer.removeViews(1, fragment.periodsContainer.getChildCount() - 1);
    }
    if (ranges.size() > 0) {
      fragment.periodsContainer.setVisibility(View.VISIBLE);
      LayoutInflater inflater = LayoutInflater.from(context);
      // Guava yields the ranges in ascending order. A range gets a row only if it starts no later
      // than today, has an upper bound, and is followed by another period.
      for (Range<SimpleDate> range : ranges) {
        SimpleDate periodStart = range.lowerEndpoint();
        if (periodStart == null || periodStart.date.compareTo(today.date) > 0) {
          continue;
        }
        SimpleDate periodEnd = range.hasUpperBound() ? range.upperEndpoint() : null;
        if (periodEnd == null) {
          continue;
        }
        // Periods after this one; the first of them ends the current cycle.
        RangeSet<SimpleDate> rangeSet =
            periodRange.subRangeSet(Range.openClosed(periodEnd, today.addDays(3000)));
        // A period with no later period has no known cycle length, so the most recent period is
        // never listed. The search window ends 3000 days after today.
        if (rangeSet == null || rangeSet.isEmpty()) {
          continue;
        }

        // The later periods' span begins at the next period's first day, which is where this cycle
        // ends.
        SimpleDate nextStart = rangeSet.span().lowerEndpoint();

        View periodView = inflater.inflate(R.layout.gg_my_cycles_period, fragment.periodsContainer, false);
        CycleItemHolder holder = new CycleItemHolder(periodView);

        // If daysSince gives the receiver minus the argument in days, a period starting on the 1st
        // with the next one starting on the 29th gives -(-28) = 28.
        int cycleBegin = -periodStart.daysSince(nextStart);
        holder.periodDateView.setText(SimpleDate.formatRange(periodStart, periodEnd));
        // Duration counts both end days. Under the same reading of daysSince, a period from the
        // 1st to the 5th gives -(-4) + 1 = 5.
        holder.periodDurationView.setText(String.valueOf(-periodStart.daysSince(periodEnd) + 1));
        holder.cycleLengthView.setText(String.valueOf(cycleBegin));
        // Insert below the header so the latest cycle ends up on top.
        fragment.periodsContainer.addView(periodView, 1);
      }
    } else {
      // With no periods the whole list is hidden.
      fragment.periodsContainer.setVisibility(View.GONE);
    }

    // Stripe every other row.
    int grey = fragment.getResources().getColor(R.color.viking);
    // Starting at 1 skips the header, so the newest cycle and every second row after it turn grey.
    // With only the header present, the loop does nothing.
    for (int i = 1; i < fragment.periodsContainer.getChildCount(); i += 2) {
      View childAt = fragment.periodsContainer.getChildAt(i);
      childAt.setBackgroundColor(grey);
    }
  }

  /**
   * Wraps one inflated cycle row. The constructor binds the three text views, so callers can set
   * their text immediately. itemView keeps the row itself.
   */
  public static class CycleItemHolder {
    public TextView periodDateView;
    public TextView periodDurationView;
    public TextView cycleLengthView;
    public final View itemView;

    public CycleItemHolder(View itemView) {
      this.itemView = itemView;
      ButterKnife.inject(this, itemView);
    }
  }
}
