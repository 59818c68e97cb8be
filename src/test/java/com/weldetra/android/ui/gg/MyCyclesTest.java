/*
 * Robolectric tests that put period data into the PeriodManager singleton's LiveData, open
 * GeniusActivity on its second pager page and read the views of the MyCycleFragment found there.
 * periodData builds that data from a parsed March cycle, a range set holding the March 1 and March
 * 29 periods plus any extra ranges, and fixed numbers. openMyCycles stores a user id and the data
 * before building the activity, so the fragment finds both when it is created. The first test
 * checks the averages, the next-period text and the single ended-cycle row. The second pushes
 * equal data again and checks that no row is added twice.
 */
package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.Gson;
import com.weldetra.android.R;
import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Genius's my-cycles tab: the averages, the next period and one row for each ended cycle. */
@RunWith(RobolectricTestRunner.class)
public class MyCyclesTest {

    @Test
    public void showsAveragesNextPeriodAndEndedCycles() {
        // The extra period starting 2099/01/01 lies in the future, so it is the one the
        // next-period view is expected to show, while the March cycle stays the only ended one.
        MyCycleFragment cycles = openMyCycles(periodData(Range.closed(SimpleDate.parse("2099/01/01"), SimpleDate.parse("2099/01/05"))));
        GeniusActivity genius = (GeniusActivity) cycles.requireActivity();

        assertEquals("28", cycles.avgCycleView.getText().toString());
        assertEquals("5", cycles.avgPeriodView.getText().toString());
        assertEquals("14", cycles.avgFollicularPhaseView.getText().toString());
        assertEquals("--", cycles.avgLutealView.getText().toString());
        // The expected text is that start date run through the app's week-day date format string,
        // so the check holds whatever that format is.
        assertEquals(SimpleDate.parse("2099/01/01").format(genius.getString(R.string.date_ui_format_with_week)),
                cycles.nextPeriodView.getText().toString());
        // the header, then the March cycle (the April period's cycle has not ended before 2099)
        assertEquals(2, cycles.periodsContainer.getChildCount());
        // Child 0 is the header, so the March cycle's row is child 1. Its expected 28 matches both
        // the cycle's JSON value and the gap from March 1 to March 29. The expected 5 is March 1
        // to March 5 counted inclusively.
        View row = cycles.periodsContainer.getChildAt(1);
        assertEquals("28", ((TextView) row.findViewById(R.id.cycle_length_view)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.period_duration_view)).getText().toString());
    }

    @Test
    public void periodDataChangeKeepsOneRowForEachEndedCycle() {
        MyCycleFragment cycles = openMyCycles(periodData());
        // the same periods come again, as after a sync
        PeriodManager.INSTANCE.getPeriodData().setValue(periodData());
        // Runs whatever the new value posted to the main looper, so the row count below is read
        // after the fragment has redrawn.
        shadowOf(Looper.getMainLooper()).idle();

        // the header and the March cycle, once
        assertEquals(2, cycles.periodsContainer.getChildCount());
    }

    /** Her March cycle of 28 days ended with the period of March 29; {@code more} are her later periods. */
    @SafeVarargs
    private static PeriodManager.PeriodRelatedData periodData(Range<SimpleDate>... more) {
        // Gson fills JSPeriodCycle from the keys pb, pe and cl, which hold 2024/03/01, 2024/03/05
        // and 28.
        JSPeriodCycle march = new Gson().fromJson("{\"pb\":\"2024/03/01\",\"pe\":\"2024/03/05\",\"cl\":28}", JSPeriodCycle.class);
        // Closed ranges in a TreeRangeSet merge when they touch or overlap, so an extra range
        // meeting one of these periods would join it rather than add a period.
        TreeRangeSet<SimpleDate> periods = TreeRangeSet.create();
        periods.add(Range.closed(SimpleDate.parse("2024/03/01"), SimpleDate.parse("2024/03/05")));
        periods.add(Range.closed(SimpleDate.parse("2024/03/29"), SimpleDate.parse("2024/04/02")));
        periods.addAll(Arrays.asList(more));
        // The same March cycle is passed alone and again inside a one-element list; from this data
        // the first test expects the averages 28, 5 and 14 and "--" for the luteal phase.
        return new PeriodManager.PeriodRelatedData(march, periods,
                TreeRangeSet.create(), Arrays.asList(march), TreeRangeSet.create(), new TreeSet<>(), 5, 28, 14, 0);
    }

    private static MyCycleFragment openMyCycles(PeriodManager.PeriodRelatedData data) {
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("id", "42");
        // The data is set before the activity is built; LiveData hands its current value to an
        // observer when that observer becomes active, so the fragment gets it on its first
        // observe.
        PeriodManager.INSTANCE.getPeriodData().setValue(data);
        GeniusActivity genius = Robolectric.buildActivity(GeniusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GeniusActivity.class)).setup().get();
        // The my-cycles fragment is reached through pager index 1; idling the main looper lets the
        // page change and the fragment's creation finish.
        genius.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the first MyCycleFragment among the activity's fragments; get() throws
        // NoSuchElementException when none is attached.
        return (MyCycleFragment) genius.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCycleFragment).findFirst().get();
    }
}
