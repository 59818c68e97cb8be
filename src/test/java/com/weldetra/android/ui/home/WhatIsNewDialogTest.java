/*
 * Shows the "what's new" dialog over a home screen and checks that its Compose page drew and that
 * it logged one impression event. A test receiver, added to Blaster's shared receivers, records
 * each event as "name {attributes}". It is removed after the test so it does not record events
 * from other tests.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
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

/** The "what's new" dialog draws its page and logs its impression for the cycle analysis it points to. */
@RunWith(RobolectricTestRunner.class)
public class WhatIsNewDialogTest {

    /**
     * Each entry is the event name and the attribute map's toString, such as "name {key=value}".
     */
    private final List<String> details = new ArrayList<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            details.add(eventName + " " + attributes);
        }

        @Override public void logException(Throwable e) {
        }
    };

    @After
    public void removeReceiver() {
        // The receivers list is static and shared, so leaving this receiver there would keep
        // collecting other tests' events.
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void showsAndLogsItsImpression() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        // Added after the home's setup, so events logged while it launched are not recorded.
        Blaster.receivers.add(receiver);
        WhatIsNewDialogFragment dialog = new WhatIsNewDialogFragment();
        dialog.show(home.getSupportFragmentManager(), "what is new");
        // Runs the queued show transaction so that the dialog's view and window exist before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ComposeView) dialog.requireView()).getChildCount() > 0);
        assertTrue(dialog.getDialog().isShowing());
        // Uses contains, so other events may be logged as well; on failure, the message lists all
        // recorded events.
        assertTrue(details.toString(), details.contains("page_impression_what_is_new {target_type=cycle_analysis}"));
    }
}
