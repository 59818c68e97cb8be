/*
 * Opens the data protection screen with an intent built from the application context and checks
 * that it stays open, then that one back press finishes it.
 */
package com.weldetra.android.ui.dataprotection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data protection intro opens as its first screen, so back (with nothing to pop) leaves it. */
@RunWith(RobolectricTestRunner.class)
public class DataProtectionTest {

    @Test
    public void introIsTheFirstScreenAndBackLeaves() {
        // Passes true as the second newIntent argument; idling runs the screen's setup before the
        // first check.
        DataProtectionActivity activity = Robolectric.buildActivity(DataProtectionActivity.class,
                DataProtectionActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
