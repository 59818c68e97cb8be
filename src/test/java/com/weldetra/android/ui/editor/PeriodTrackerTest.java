package com.weldetra.android.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The period tracker as the home screen opens it: once the period data is published it shows the calendar tab (no chart tab without a complete cycle). */
@RunWith(RobolectricTestRunner.class)
public class PeriodTrackerTest {

    @Test
    public void trackerShowsTheCalendarTab() {
        // a signed-up user has a birthday (the cycle insights read it)
        UserPrefs.Companion.getInstance(RuntimeEnvironment.getApplication()).setBirthday("1990/05/01");
        ActivityController<PeriodTrackerActivity> controller = Robolectric.buildActivity(PeriodTrackerActivity.class,
                PeriodTrackerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "home", 0, null, false));
        PeriodTrackerActivity tracker = controller.setup().get();
        // the app publishes its period data (here the defaults, as after a cache reset)
        tracker.periodManager.reset();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, tracker.getPages().size());
        assertEquals(PeriodEditorFragment.class, tracker.getPages().get(0).getCls());
        assertEquals(1, tracker.getTabLayout().getTabCount());
        assertEquals(tracker.getString(R.string.period_tracker_calendar),
                tracker.getTabLayout().getTabAt(0).getText().toString());
        // its view model stops watching the shared period data, which later tests change
        controller.pause().stop().destroy();
    }
}
