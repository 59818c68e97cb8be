/*
 * Launches the "what's new" screen on its own under a plain Application and checks that it set
 * content and logged exactly one impression, which targets the home redesign. Events reach the
 * list through a receiver on Blaster's shared receivers, and that receiver is removed after the
 * test.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import com.weldetra.log.Blaster;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "what is new" screen shows its page and logs one impression for the home redesign. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhatIsNewScreenTest {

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
        // Static and shared, so the receiver must leave after the test or it keeps recording.
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void startsAndLogsItsImpression() {
        // Added before launch so that the screen's impression, logged during setup, is captured.
        Blaster.receivers.add(receiver);
        WhatIsNewActivity activity = Robolectric.setupActivity(WhatIsNewActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        // An exact match, so a second event or a duplicate impression fails the test.
        assertEquals(List.of("page_impression_what_is_new {target_type=home_redesign}"), events);
    }
}
