/*
 * Checks that the goal screen, opened while a prediction refresh is pending, shows a
 * non-cancelable prediction dialog, and that the dialog is removed once the prediction finishes. A
 * listener is registered on the Train bus and the refresh flag is set before the activity is
 * created. A fragment lifecycle callback records the dialog when it resumes. The main looper is
 * then driven until one PredictionFinishEvent arrives, and the listener is unregistered whatever
 * the outcome.
 */
package com.weldetra.android.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.weldetra.android.event.PredictionFinishEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.profile.MyGoalActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * My goal, shown with a prediction pending, blocks behind the prediction dialog (which can't be
 * cancelled) while the prediction runs; then the finish is announced and the dialog goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictionFragmentTest {

    /** The homes of earlier tests would answer this test's prediction (no rules synced here) with a pull. */
    @org.junit.Before
    public void leaveEarlierScreens() throws Exception {
        com.weldetra.android.ui.SignedInLaunch.leaveEarlierScreens();
    }

    /**
     * Keeps each PredictionFinishEvent the bus hands to onEvent, so the test can count the finish
     * announcements.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();

        public void onEvent(PredictionFinishEvent event) {
            events.add(event);
        }
    }

    @Test
    public void goalScreenWaitsForThePrediction() throws Exception {
        Listener listener = new Listener();
        Train.getInstance().register(listener);
        // Set before the activity is built, so the goal screen finds a refresh pending when it
        // starts.
        PeriodManager.INSTANCE.setRefreshNeeded(true);
        try {
            ActivityController<MyGoalActivity> controller = Robolectric.buildActivity(MyGoalActivity.class,
                    MyGoalActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).create();
            MyGoalActivity goal = controller.get();
            List<PredictionFragment> shown = new ArrayList<>();
            // Registered after create but before start and resume, so the dialog's resume cannot
            // be missed; the false flag limits it to fragments of this manager, not their
            // children.
            goal.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                            if (f instanceof PredictionFragment) {
                                PredictionFragment dialog = (PredictionFragment) f;
                                // blocking while it runs
                                assertFalse(dialog.isCancelable());
                                assertEquals(true, dialog.getDialog().isShowing());
                                shown.add(dialog);
                            }
                        }
                    }, false);
            controller.start().resume().visible();
            // Up to 50 rounds, each sleeping 100 ms of real time for background work and advancing
            // the main looper 100 ms, so about 5 seconds at most; the loop stops early on the
            // first event and never fails by itself, leaving that to the assertions.
            for (int i = 0; i < 50 && listener.events.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Runs main-thread work still queued, so the dialog's removal has happened before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, shown.size());
            assertEquals(1, listener.events.size());
            assertNull(goal.getSupportFragmentManager().findFragmentByTag("PredictionFragment"));
        } finally {
            // Unregistered even when an assertion fails, so later tests' events never reach this
            // listener.
            Train.getInstance().unregister(listener);
        }
    }
}
