/*
 * Checks the cold start: the runtime application is GlowApplication, and RootActivity, with no
 * account stored, opens WelcomeAActivity.
 */
package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher as the app starts it: the application sets up, and a signed-out user is sent to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

    @Test
    public void signedOutLaunchOpensWelcome() throws Exception {
        // Confirms the test runtime created GlowApplication, so its setup ran before the launcher
        // is built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlowApplication);
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent next = null;
        // Up to 5 rounds, each sleeping 200 ms and advancing the main looper by 1 s. The launcher
        // picks its next screen only after deferred work, not during setup.
        for (int second = 0; second < 5 && next == null; second++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(root).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no screen", next);
        assertEquals(WelcomeAActivity.class.getName(), next.getComponent().getClassName());
    }
}
