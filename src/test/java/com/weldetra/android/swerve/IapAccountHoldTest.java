/*
 * Checks the account-hold popup under Robolectric: a Blaster receiver records the name of each
 * logged event, the activity is created and resumed, and its next button is clicked. The test then
 * checks that the activity starts the store's subscription page and finishes. Each test adds the
 * receiver itself, and it is removed after each one, because Blaster.receivers is shared static
 * state that would otherwise collect events from later tests.
 */
package com.weldetra.android.swerve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.weldetra.android.R;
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

/** The renewal-failed popup logs its impression and either button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IapAccountHoldTest {

    /**
     * Holds event names in the order they are logged; the attributes are dropped.
     */
    private final List<String> events = new ArrayList<>();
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
    public void logsItsImpressionAndCloses() {
        Blaster.receivers.add(receiver);
        // setupActivity runs create, start and resume, so an impression logged during those steps
        // is already recorded by the next line.
        IapAccountHoldActivity activity = Robolectric.setupActivity(IapAccountHoldActivity.class);
        // Exactly one event is expected, so any other event logged during setup fails this
        // equality.
        assertEquals(List.of("page_impression_home_premium_renewal_failed_popup"), events);
        activity.findViewById(R.id.nextButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateOpensTheStoresSubscriptionsAndCloses() {
        Blaster.receivers.add(receiver);
        IapAccountHoldActivity activity = Robolectric.setupActivity(IapAccountHoldActivity.class);
        activity.findViewById(R.id.nextButton).performClick();
        // The store page is checked through the intent recorded by the shadow, not through a
        // launched screen.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());
        assertTrue(events.contains("button_click_home_premium_renewal_failed_update"));
        assertTrue(activity.isFinishing());
    }
}
