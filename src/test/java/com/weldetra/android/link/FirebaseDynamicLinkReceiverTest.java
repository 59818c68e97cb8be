/*
 * Opens the dynamic-link receiver activity on a view intent for a link the service does not
 * resolve, waits for it to finish, and checks that it started no other activity.
 */
package com.weldetra.android.link;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link the dynamic-link service does not resolve opens nothing, and the receiver never stays open. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseDynamicLinkReceiverTest {

    @Test
    public void unresolvedLinkOpensNothingAndCloses() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/abc"))
                .setClass(RuntimeEnvironment.getApplication(), FirebaseDynamicLinkReceiverActivity.class);
        FirebaseDynamicLinkReceiverActivity receiver =
                Robolectric.buildActivity(FirebaseDynamicLinkReceiverActivity.class, intent).setup().get();
        // Waits at most 30 × 100 ms, about three seconds, idling the main looper each round so
        // posted callbacks run; the loop stops as soon as the activity is finishing.
        for (int i = 0; i < 30 && !receiver.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(receiver.isFinishing());
        assertNull(shadowOf(receiver).getNextStartedActivity());
    }
}
