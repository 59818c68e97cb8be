/*
 * Builds PeriodRelatedData by hand and publishes it to PeriodManager's period data. The data holds
 * two logged periods (March 1–5 and March 29–April 2, 2099), one fertile range (March 12–17) and
 * cycles starting March 1 and March 29. The tests check cycle lookup, cycle day, day status,
 * fertile checks and the fertile window. A final test builds data through the builder and checks
 * that each length keeps its own value. The plain Application config keeps the app's own
 * application class from being created.
 */
package com.weldetra.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.Gson;
import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cycle data that the calendar and home read: cycle days, day status and the fertile window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeriodPredictionTest {

    private static SimpleDate day(String date) {
        return SimpleDate.parse(date);
    }

    /**
     * Parses a cycle from JSON with begin date pb, end date pe and cycle length 28.
     */
    private static JSPeriodCycle cycle(String pb, String pe) {
        return new Gson().fromJson("{\"pb\":\"" + pb + "\",\"pe\":\"" + pe + "\",\"cl\":28}", JSPeriodCycle.class);
    }

    private final JSPeriodCycle march = cycle("2099/03/01", "2099/03/05");
    private final JSPeriodCycle april = cycle("2099/03/29", "2099/04/02");

    private PeriodManager.PeriodRelatedData data() {
        TreeRangeSet<SimpleDate> periods = TreeRangeSet.create();
        // Closed ranges, so both the first and the last day of each period are included.
        periods.add(Range.closed(day("2099/03/01"), day("2099/03/05")));
        periods.add(Range.closed(day("2099/03/29"), day("2099/04/02")));
        TreeRangeSet<SimpleDate> fertile = TreeRangeSet.create();
        fertile.add(Range.closed(day("2099/03/12"), day("2099/03/17")));
        PeriodManager.PeriodRelatedData data = new PeriodManager.PeriodRelatedData(march, periods,
                TreeRangeSet.create(), Arrays.asList(march, april), fertile, new TreeSet<>(), 5, 28, 0, 0);
        // Publishes the data to PeriodManager, besides returning it to the test.
        PeriodManager.INSTANCE.getPeriodData().setValue(data);
        return data;
    }

    @Test
    public void cyclesAreHalfOpenAndDaysCountFromOne() {
        PeriodManager.PeriodRelatedData data = data();
        // March 28 still belongs to the March cycle and March 29 starts the April one; February 28
        // precedes every cycle.
        assertSame(march, data.getCycleForDate(day("2099/03/28")));
        assertSame(april, data.getCycleForDate(day("2099/03/29")));
        assertNull(data.getCycleForDate(day("2099/02/28")));
        // Days count from 1 at the cycle's begin, so March 10 is day 10; a day before every cycle
        // gives -1.
        assertEquals(1, data.getCycleDay(day("2099/03/01")));
        assertEquals(10, data.getCycleDay(day("2099/03/10")));
        assertEquals(-1, data.getCycleDay(day("2099/02/28")));
    }

    @Test
    public void dayStatusPutsFertileBeforePeriodAndPeriodBeforeFuture() {
        PeriodManager.PeriodRelatedData data = data();
        // March 14 lies in the fertile range and gets 3; March 30 lies in the second period and
        // gets 1.
        assertEquals(3, data.getDayStatus(day("2099/03/14")));
        assertEquals(1, data.getDayStatus(day("2099/03/30")));
        // March 5 is the period's closed upper bound; March 6 is just past it.
        assertTrue(data.isPeriodDay(day("2099/03/05")));
        assertFalse(data.isPeriodDay(day("2099/03/06")));
        // A day after the last fertile window, with none to follow: a future day.
        assertEquals(2, data.getDayStatus(day("2099/04/10")));
    }

    @Test
    public void fertileDaysShowOnlyToPremium() {
        PeriodManager.PeriodRelatedData data = data();
        // The second argument decides whether a fertile day is reported: true shows March 12,
        // false hides it, and March 18 lies outside the range either way.
        assertTrue(data.isFertileDate(day("2099/03/12"), true));
        assertFalse(data.isFertileDate(day("2099/03/12"), false));
        assertFalse(data.isFertileDate(day("2099/03/18"), true));
    }

    @Test
    public void fertileWindowEndsTwoDaysBeforeTheNextPeriod() {
        PeriodManager.PeriodRelatedData data = data();
        // Counted in days from March 6, this window runs from March 14 (8) to March 27 (21). March
        // 27 is two days before March 29, although April 10 was passed.
        Pair<Integer, Integer> window = data.getFertileWindow(day("2099/03/06"), day("2099/03/29"),
                day("2099/03/14"), day("2099/04/10"));
        assertEquals(8, (int) window.getFirst());
        assertEquals(21, (int) window.getSecond());
        // March 1 comes before March 6, so the start is 0; March 20 is 14 days after March 6 and
        // before March 27, so it stands.
        window = data.getFertileWindow(day("2099/03/06"), day("2099/03/29"), day("2099/03/01"), day("2099/03/20"));
        assertEquals(0, (int) window.getFirst());
        assertEquals(14, (int) window.getSecond());
    }

    @Test
    public void builtDataKeepsEachLengthInItsPlace() {
        // All collections are empty; only the four length fields carry values.
        PeriodManager.PeriodRelatedData.Builder builder = new PeriodManager.PeriodRelatedData.Builder()
                .setPeriodRange(TreeRangeSet.create()).setLoggedPeriods(new ArrayList<>())
                .setPeriodDates(new ArrayList<>()).setFertileRange(TreeRangeSet.create())
                .setPredictedCycles(new JSPeriodCycle[0]);
        // Four distinct values, so a getter reading the wrong field would fail.
        builder.periodLength = 6;
        builder.cycleLength = 30;
        builder.firstDayOffset = 2;
        builder.lastDayOffset = 3;
        PeriodManager.PeriodRelatedData data = builder.build();
        assertEquals(6, data.getPeriodLength());
        assertEquals(30, data.getCycleLength());
        assertEquals(2, data.getFirstDayOffset());
        assertEquals(3, data.getLastDayOffset());
    }
}
