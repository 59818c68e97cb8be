/*
 * Starts the cycle analysis info activity for one topic and checks the analytics it logs. A
 * Blaster receiver, added in the test and removed after it, records the card_type of each cycle
 * analysis tips impression. The test then asserts that exactly one was logged, carrying the
 * topic's label.
 */
package com.weldetra.android.ui.cycleanalysis.compose;

import static org.junit.Assert.assertEquals;

import android.app.Application;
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
import org.robolectric.annotation.Config;

/** A cycle analysis tip opens for the topic it was started with and logs that topic's impression. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CycleAnalysisInfoScreenTest {

    private final List<String> cardTypes = new ArrayList<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            // Only this event name is kept, so other impressions logged while the screen starts do
            // not affect the count.
            if (eventName.equals("page_impression_cycle_analysis_tips")) {
                cardTypes.add(attributes.get("card_type"));
            }
        }

        @Override public void logException(Throwable e) {
        }
    };

    @After
    public void removeReceiver() {
        // Blaster.receivers is shared across tests, so leaving the receiver in place would keep
        // collecting events from later tests.
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void opensTheTipOfItsTopic() {
        Blaster.receivers.add(receiver);
        CAInfoConfig config = CAInfoConfig.AboutMenstrualCycle;
        Robolectric.buildActivity(CycleAnalysisInfoActivity.class,
                CycleAnalysisInfoActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), config))
                .setup();
        // A list of one element checks both the label and that the impression was logged just
        // once.
        assertEquals(List.of(config.getLabel()), cardTypes);
    }
}
