/*
 * Checks how SimpleDate parses and writes the year/month/day form with slashes, its day and month
 * differences across a leap day, the day daysSinceReference counts from, and the short range
 * labels built by formatRange.
 */
package com.weldetra.android.trion.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The day arithmetic that logs, cycles and sync keys rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleDateTest {

    @Test
    public void parsesAndWritesTheSyncFormat() {
        SimpleDate date = SimpleDate.parse("2024/02/29");
        assertEquals("2024/02/29", date.toString());
        assertEquals(new SimpleDate(2024, 2, 29), date);
        // An empty string parses to null instead of throwing.
        assertNull(SimpleDate.parse(""));
    }

    @Test
    public void countsDaysAndMonthsAcrossLeapDays() {
        SimpleDate start = SimpleDate.parse("2024/02/28");
        // 2024 is a leap year, so 28 Feb plus two days passes 29 Feb and lands on 1 Mar.
        SimpleDate end = start.plusDays(2);
        assertEquals("2024/03/01", end.toString());
        assertEquals(2, end.daysSince(start));
        assertEquals(-2, start.daysSince(end));
        // From 28 Feb to 28 Mar is one whole month.
        assertEquals(1, SimpleDate.parse("2024/03/28").monthsSince(start));
        assertEquals(0, SimpleDate.parse("2013/01/01").daysSinceReference());
        assertTrue(end.isAfter(start) && start.isBefore(end));
    }

    @Test
    public void rangeDropsTheSecondMonthOnlyWithinOneMonth() {
        // Within one month the second date shows only its day; across two months both dates carry
        // their month.
        assertEquals("Mar 3 - 9", SimpleDate.formatRange(SimpleDate.parse("2024/03/03"), SimpleDate.parse("2024/03/09")));
        assertEquals("Mar 30 - Apr 2", SimpleDate.formatRange(SimpleDate.parse("2024/03/30"), SimpleDate.parse("2024/04/02")));
    }
}
