package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The large month calendar on the home screen: its rows start on the weekday its header starts with (the
 * grid's range is padded by days, not months). Its title after a scroll depends on the list view's layout in
 * the host, which varies over the whole run, so no test drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeCalendarTest {

    @Test
    public void rowsStartOnTheHeadersFirstWeekday() {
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

        } finally {
            ShadowChoreographer.setPaused(paused);
        }
    }
}
