/*
 * Signs in from WelcomeAActivity through handleCredential against a backend started by
 * BackendStandIn, whose URLs are published as system properties. Setup also registers an account
 * over HTTP at AppModule.apiBaseUrl() with a first name but no gender. The test first gives a
 * wrong password, expecting no new screen and a refusal dialog, then the right one, expecting
 * ChooseJourneyActivity with the account's first name in the OnboardingData extra. The reply
 * arrives asynchronously, so nextScreen sleeps in real time and advances the main looper between
 * checks.
 */
package com.weldetra.android.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.weldetra.android.R;
import com.google.android.gms.auth.api.credentials.Credential;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A saved (Smart Lock) credential signs in from the welcome screen against the backend stand-in: a
 * user who has not finished onboarding goes on to the journey choice under their name; a wrong
 * password is refused with the password-reset offer.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSignInTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        // The base URLs must be set before any activity is built; stopBackend clears them so no
        // later test reaches a stopped server.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // an account made on another device, not onboarded yet (no gender)
        String account = "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\"}";
        // try-with-resources closes the response; any code other than 200 fails setup before a
        // test runs.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppModule.apiBaseUrl() + "v2/users/signup")
                .post(RequestBody.create(MediaType.parse("application/json"), account)).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        // The properties are cleared before the server is stopped.
        backend.stop();
    }

    /**
     * Polls up to 30 rounds of 100 ms, about three seconds in all, and returns null if no screen
     * was started in that time.
     */
    private static Intent nextScreen(WelcomeAActivity welcome) throws Exception {
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            // The real sleep gives the network call time to finish; idleFor then runs callbacks
            // posted to the main looper, including ones delayed by up to 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void savedCredentialSignsIn() throws Exception {
        WelcomeAActivity welcome = Robolectric.buildActivity(WelcomeAActivity.class).setup().get();
        welcome.handleCredential(new Credential.Builder("jane@example.com").setPassword("wrong-pw").build());
        // Null means the wrong password opened no screen within the whole wait.
        assertNull(nextScreen(welcome));
        // the refusal is shown, with the way to reset the password
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        // The refusal's positive button carries the forgot-password title, which is the way
        // offered to reset the password.
        assertEquals(welcome.getString(R.string.sign_in_forgot_password_dialog_title),
                refused.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The refusal is dismissed before the second attempt, so the dialog check stays apart from
        // the successful sign-in.
        refused.dismiss();

        welcome.handleCredential(new Credential.Builder("jane@example.com").setPassword("s3cret-pw").build());
        Intent next = nextScreen(welcome);
        assertNotNull("signing in opened no screen", next);
        assertEquals(ChooseJourneyActivity.class.getName(), next.getComponent().getClassName());
        OnboardingData data = next.getParcelableExtra("com.weldetra.android.extra.onboarding_data");
        // The name comes from the first_name given when the account was registered in setup.
        assertEquals("Jane", data.name);
    }
}
