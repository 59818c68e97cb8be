/*
 * Checks that the community tab fragment loads the React Native module "main" and logs a
 * forum-home impression every time it becomes visible again. The fragment is added to an RN shell
 * activity, and log events are captured through a Blaster receiver. The test then drives the host
 * through a background and return cycle and counts the impression events.
 */
package com.weldetra.android.ui.homeredesign;

import static org.junit.Assert.assertEquals;

import com.weldetra.android.freeway.rn.RNShellActivity;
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

/** The community tab hosts the React Native app and logs its impression each time it comes back into view. */
@RunWith(RobolectricTestRunner.class)
public class RnCommunityTabFragmentTest {

    /**
     * Only event names are kept; attributes are ignored here.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The receiver is added during the test and removed in removeReceiver, because
     * Blaster.receivers is static and would otherwise keep it across tests.
     */
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            events.add(eventName);
        }

        @Override public void logException(Throwable e) {
        }
    };

    @After
    public void removeReceiver() {
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void logsItsImpressionOnEveryReturn() {
        ActivityController<RNShellActivity> controller = Robolectric.buildActivity(RNShellActivity.class,
                RNShellActivity.createIntent(RuntimeEnvironment.getApplication(), "glow://forum", null)).setup();
        RNShellActivity host = controller.get();
        // Added only after the host is set up, so only events from the tab's own showing and later
        // are counted.
        Blaster.receivers.add(receiver);
        RnCommunityTabFragment tab = new RnCommunityTabFragment();
        // commitNow adds the tab synchronously, so its React root view exists for the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("main", tab.reactRootView.getJSModuleName());
        // The app goes to the background and comes back.
        controller.pause().stop().restart().start().resume();
        // Two impressions are expected: one when the tab was first added and one after the resume.
        assertEquals(2, events.stream().filter("page_impression_forum_home"::equals).count());
    }
}
