/*
 * Opens the period tracker and checks that its cycle analysis child fragment logs an impression. A
 * Blaster receiver records every event as its name followed by its attributes. The activity is set
 * up, then the shared period data is reset and the looper idled so the data is published. The test
 * then finds the sheet inside the editor fragment and looks for the impression. Destroying the
 * activity at the end stops the sheet from observing data that later tests change.
 */
package com.weldetra.android.ui.cycleanalysis.compose;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.editor.PeriodTrackerActivity;
import com.weldetra.log.Blaster;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The cycle analysis sheet under the period calendar draws its analysis once the period data is published. */
@RunWith(RobolectricTestRunner.class)
public class CycleAnalysisSheetTest {

    /**
     * Each entry is the event name, a space and the attribute map, so both can be searched with
     * one string.
     */
    private final List<String> events = new ArrayList<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            events.add(eventName + " " + attributes);
        }

        @Override public void logException(Throwable e) {
        }
    };

    @After
    public void removeReceiver() {
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void sheetDrawsTheAnalysis() {
        Blaster.receivers.add(receiver);
        // Both prefs are written before the activity is built, so they are in place when it
        // starts.
        UserPrefs.Companion.getInstance(RuntimeEnvironment.getApplication()).setBirthday("1990/05/01");
        UserPrefs.Companion.getInstance(RuntimeEnvironment.getApplication()).putString("id", "42");
        ActivityController<PeriodTrackerActivity> controller = Robolectric.buildActivity(PeriodTrackerActivity.class,
                PeriodTrackerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "home", 0, null, false));
        PeriodTrackerActivity tracker = controller.setup().get();
        // Resetting republishes the period data, and the idle that follows delivers it to the
        // observers that draw the analysis.
        tracker.periodManager.reset();
        shadowOf(Looper.getMainLooper()).idle();

        // the impression is logged only once the analysis content has a state to draw
        Fragment editor = tracker.getSupportFragmentManager().getFragments().get(0);
        // The sheet is a child of the first fragment, so it is looked up in that fragment's child
        // manager.
        Fragment sheet = editor.getChildFragmentManager().findFragmentById(com.weldetra.android.R.id.period_tracker_fragment_cycle_analysis);
        assertTrue(sheet instanceof CycleAnalysisFragment);
        // The trailing space matches only this event name and not the tips impression that shares
        // its prefix; the whole list is the failure message.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("page_impression_cycle_analysis ")));
        // its view model stops watching the shared period data, which later tests change
        controller.pause().stop().destroy();
    }
}
