/*
 * Starts a local backend with BackendStandIn before each test and routes the app's API and forum
 * requests to it through system properties; after each test the properties are cleared and the
 * backend stopped. The test signs in an account, opens the settings screen and taps the email row
 * to get the email change dialog. It then submits a new address with a password and waits for the
 * result toast. Finally it checks the error text, that the dialog is still showing, and that the
 * stored email has not changed.
 */
package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings' email row opens the email change with the shown address; a change the server does not
 * take (the stand-in refuses the unknown token) is reported, keeps the dialog open and the old address.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailChangeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 is passed to start; apiBaseUrl and forumBaseUrl then report where the backend
        // listens.
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // Clearing the properties keeps later tests from sending requests to a stopped backend.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void anUnansweredChangeKeepsTheOldAddress() throws Exception {
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        UserPrefs.getInstance(app).setEmail("jane@example.com");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.setting_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the EmailInput tag under which the settings screen adds it.
        EmailChangeFragment change = (EmailChangeFragment) settings.getSupportFragmentManager().findFragmentByTag("EmailInput");
        assertEquals("jane@example.com", change.emailEditView.getText().toString());

        change.emailEditView.setText("jane.doe@example.com");
        change.passwordEditView.setText("s3cret-pw");
        AlertDialog dialog = (AlertDialog) change.getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reply comes back from another thread, so the loop sleeps and advances the main
        // looper in 100 ms steps, at most 30 times or about three seconds, until a toast appears.
        for (int i = 0; i < 30 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(app.getString(R.string.change_email_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("jane@example.com", UserPrefs.getInstance(app).getEmail());
    }
}
