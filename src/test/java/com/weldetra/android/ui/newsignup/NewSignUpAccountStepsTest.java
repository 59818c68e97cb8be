/*
 * Walks the first three account steps of the new sign-up against a local backend, whose URLs reach
 * the app through the system properties "api.base.url" and "forum.base.url". The properties are
 * set before each test and cleared after it, in that order around the backend's life. The activity
 * is launched with the journey intent redirected to NewSignUpActivity. The visible step is always
 * the fragment in R.id.container. The e-mail check goes through the backend off the main thread,
 * so that step is polled rather than idled.
 */
package com.weldetra.android.ui.newsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserEmailFragment;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserNameFragment;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPasswordFragment;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account steps of sign-up: the name step stores the name typed, and a free e-mail (checked
 * with the backend stand-in) leads on to the password step.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSignUpAccountStepsTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // Clearing the properties before stopping keeps a later test from picking up the URL of a
        // server that is no longer running.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void nameThenFreeEmailLeadToPassword() throws Exception {
        OnboardingUserPrefs prefs = new OnboardingUserPrefs(RuntimeEnvironment.getApplication());
        prefs.setSignUpFlowTestType(3); // the account steps come first
        OnboardingData data = new OnboardingData();
        data.trying = true;
        data.index = 0;
        // createIntent builds the intent with the onboarding data, and setClass only changes its
        // target, so the extras reach NewSignUpActivity unchanged.
        NewSignUpActivity activity = Robolectric.buildActivity(NewSignUpActivity.class,
                ChooseJourneyActivity.createIntent(RuntimeEnvironment.getApplication(), data)
                        .setClass(RuntimeEnvironment.getApplication(), NewSignUpActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewUserNameFragment.class, shown(activity).getClass());
        // With the name field empty, Next starts out disabled.
        assertFalse(shown(activity).requireView().findViewById(R.id.next_button).isEnabled());

        ((EditText) shown(activity).requireView().findViewById(R.id.name)).setText("Jane Doe");
        shown(activity).requireView().findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing Next saves the typed name into OnboardingUserPrefs before the e-mail step
        // appears.
        assertEquals("Jane Doe", prefs.getFullName());
        assertEquals(NewUserEmailFragment.class, shown(activity).getClass());

        ((EditText) shown(activity).requireView().findViewById(R.id.email)).setText("new@example.com");
        shown(activity).requireView().findViewById(R.id.next_button).performClick();
        // The real sleep gives the backend time to answer, and idleFor then runs whatever that
        // answer posted to the main looper. There are at most 30 rounds, about three seconds, and
        // if the password step never appears the assertion below fails.
        for (int i = 0; i < 30 && !(shown(activity) instanceof NewUserPasswordFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(NewUserPasswordFragment.class, shown(activity).getClass());
        // The e-mail is stored only once the backend has accepted it.
        assertEquals("new@example.com", prefs.getEmail());
    }

    private static Fragment shown(NewSignUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
