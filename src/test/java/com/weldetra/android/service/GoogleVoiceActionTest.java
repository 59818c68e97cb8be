/*
 * Robolectric tests that start GoogleVoiceActionActivity with the LOG_BBT action and a temperature
 * in its extras, once with nobody signed in and once with a signed-in account, and check where the
 * activity sends the user, the toast it shows and that it finishes. The signed-out case settles
 * during setup, while the signed-in case is polled because its next activity start arrives later.
 */
package com.weldetra.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.home.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "Log my BBT" said to the assistant: a signed-out user is sent to sign in, a user whose cycle is not set up is sent home. */
@RunWith(RobolectricTestRunner.class)
public class GoogleVoiceActionTest {

    /**
     * Both tests share this intent: the action string plus num and temp extras, with the class set
     * so Robolectric builds the voice activity.
     */
    private static Intent logBbt(Application app) {
        return new Intent("com.weldetra.android.actions.LOG_BBT")
                .setClass(app, GoogleVoiceActionActivity.class)
                .putExtra("num", "36.6")
                .putExtra("temp", "celsius");
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        GoogleVoiceActionActivity voice = Robolectric.buildActivity(GoogleVoiceActionActivity.class, logBbt(app)).setup().get();
        assertEquals(app.getString(R.string.voice_action_login_required), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so each test reads its one started
        // activity only once.
        assertEquals(RootActivity.class.getName(), shadowOf(voice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void userWithoutCycleSetUpIsSentHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        // synced before on this device, but no period start given yet
        LocalUserPrefs.from(app).setPullRequired(false);
        GoogleVoiceActionActivity voice = Robolectric.buildActivity(GoogleVoiceActionActivity.class, logBbt(app)).setup().get();

        // Polls up to 30 times, sleeping 100 ms of real time and idling the looper 100 ms each
        // round, giving background work about three seconds; if nothing starts, next stays null
        // and the assertion below fails with a NullPointerException.
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(voice).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.voice_action_config_required), ShadowToast.getTextOfLatestToast());
        assertTrue(voice.isFinishing());
    }
}
