/*
 * Opens the insight popup for a user with no insights and checks the free tab. The free tab gets
 * selected once the unread counts arrive from a background thread. Its empty page and premium
 * button then show, and the empty page's button starts the daily log and finishes the popup.
 */
package com.weldetra.android.ui.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insight popup of an unpaid user with no insights: the free tab's empty page offers premium and sends to the daily log. */
@RunWith(RobolectricTestRunner.class)
public class InsightPopupTest {

    @Test
    public void emptyFreeTabOffersPremiumAndOpensTheDailyLog() throws Exception {
        InsightPopup popup = Robolectric.buildActivity(InsightPopup.class,
                new Intent(RuntimeEnvironment.getApplication(), InsightPopup.class)).setup().get();
        // the unread counts come from the database on a background thread
        for (int i = 0; i < 30 && !popup.findViewById(R.id.freeTab).isSelected(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(popup.findViewById(R.id.freeTab).isSelected());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.cardList).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tryPremiumButton).getVisibility());

        // The click must both start the daily log and finish the popup, and both are checked
        // below.
        popup.findViewById(R.id.emptyButton).performClick();
        Intent next = shadowOf(popup).getNextStartedActivity();
        assertEquals(DailyLogActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }
}
