package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.trion.data.SimpleDate;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The large month calendar on the home screen: its rows start on the weekday its header starts with, and when
 * the grid is scrolled on until next month's first week is its fourth row, its title names next month of the
 * right year (run in December, the scroll crosses the year).
 */
@RunWith(RobolectricTestRunner.class)
public class LargeCalendarTest {

    @Test
    public void titleNamesTheMonthScrolledIntoView() {
        Context app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();
        // frames run only as the clock moves on, so the grid's smooth scrolls can finish
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        try {
            LargeCalendar calendar = new LargeCalendar();
            home.getSupportFragmentManager().beginTransaction().replace(R.id.content, calendar).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            // grid column 0 is the header's first weekday
            assertEquals(Calendar.getInstance().getFirstDayOfWeek(),
                    calendar.adapter.getDate(0).toCalendar().get(Calendar.DAY_OF_WEEK));

            SimpleDate today = SimpleDate.today();
            SimpleDate nextMonth = today.plusDays(1 - today.dayOfMonth()).plusMonths(1);
            int first = calendar.adapter.indexOf(nextMonth) / 7 * 7 - 21;
            calendar.gridView.setSelection(first);
            // the grid lays out on the next frame, and the title follows 200 ms after its scroll callback
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            assertEquals(first, calendar.gridView.getFirstVisiblePosition());
            assertEquals(nextMonth.format(home.getString(R.string.calendar_date_header)),
                    calendar.toolbar.getTitle().toString());
        } finally {
            ShadowChoreographer.setPaused(paused);
        }
    }
}
