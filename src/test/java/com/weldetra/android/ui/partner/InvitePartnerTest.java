/*
 * Runs the partner flow against a local backend started fresh for each test. `@Before` points the
 * app at that backend through the `api.base.url` and `forum.base.url` system properties and signs
 * up two accounts. It then signs the second account in over HTTP and pushes a temperature for
 * today. The test drives the UI through `SignedInLaunch` and builds each started activity by hand.
 * Each asynchronous step is waited on with `await`, which pumps the main looper. `@After` drains
 * the AsyncTask serial queue before clearing the properties and stopping the backend.
 */
package com.weldetra.android.ui.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import com.weldetra.android.R;
import com.weldetra.android.job.JobRunner;
import com.weldetra.android.job.SyncJob;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.gg.GeniusActivity;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * John, new here, adds his partner from the side bar: its prompt sends him to Settings to verify his e-mail,
 * whose button mails him the link, which he opens; then the invite form refuses an empty and a malformed
 * address and links him to Jane's account. The side bar shows her row, which opens Glow Genius on her charts
 * with the temperature she logged today; Settings disconnects them, for both.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing): its partner's data and last prediction stayed in the shared
// period data, and the next home tests in the same sandbox showed no cycle.
@Config(instrumentedPackages = "invitepartner")
public class InvitePartnerTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 leaves the choice of port to the system, so parallel or repeated runs do not
        // collide.
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        JobRunner.freshJobManager();
        SignedInLaunch.signUp(backend.apiBaseUrl(),
                "{\"email\":\"john@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"John\",\"gender\":\"M\"}");
        SignedInLaunch.signUp(backend.apiBaseUrl(),
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}");
        // Jane logs today's temperature on her own phone
        String jane = new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + "v3/users/signin")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                        "email=jane%40example.com&password=s3cret-pw")).build()).execute().body().string();
        // The regex swaps the whole response for the captured `encrypted_token` value. If the
        // field is absent, `replaceAll` returns the body unchanged.
        String token = jane.replaceAll(".*\"encrypted_token\":\"([^\"]+)\".*", "$1");
        // The token goes in the `Authorization` header. `close()` releases the response, whose
        // body is not needed.
        new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + "v2/users/push").header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"data\":{\"daily_data\":[{\"date\":\""
                        + SimpleDate.now() + "\",\"temperature\":36.7}]}}")).build()).execute().close();
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Genius's charts load in AsyncTasks: none may still read the database when the next test sets up
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs its tasks one at a time in order, so this countdown fires only
        // after every AsyncTask queued before it has finished. The wait is capped at 20 seconds,
        // and its result is ignored, so teardown proceeds either way.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        // Cleared so that a later test does not inherit the address of a backend that is about to
        // stop.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /**
     * Idles the main looper once, then checks the condition before each round. Each round sleeps
     * 100 ms of real time, for network threads, and advances the looper by 100 ms. An already-true
     * condition returns after the first idle, and the assertion fails on the 51st check, after
     * about 5 seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 50);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * `await(() -> true)` returns after a single idle of the main looper. It only runs what the
     * click posted and does not poll.
     */
    private static void invite(InvitePartnerDialogFragment form, String email) throws InterruptedException {
        form.emailInput.setText(email);
        form.inviteButton.performClick();
        await(() -> true);
    }

    @Test
    public void verifiesInvitesShowsAndRemovesThePartner() throws Exception {
        MainActivity home = SignedInLaunch.signIn("john@example.com", "s3cret-pw");
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        home.findViewById(R.id.add_partner_layout).performClick();
        // The prompt is the latest dialog the click opened. It is awaited because showing it may
        // be posted rather than immediate.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        await(prompt::isShowing);
        assertEquals(home.getString(R.string.message_verify_email_before_invite),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Robolectric records started activities instead of launching them, so Settings is built
        // here from `SignedInLaunch.next(home)`.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SignedInLaunch.next(home)).setup().get();
        // Before the button is pressed the backend has no link to open. After it is pressed, the
        // same call succeeds.
        assertFalse(backend.openVerificationLink("john@example.com"));
        settings.emailConfirmBtn.performClick();
        await(() -> home.getString(R.string.settings_verify_email_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.openVerificationLink("john@example.com"));
        // the next sync brings the verified address
        JobRunner.runScheduled(SyncJob.TAG);
        // The verified flag reaches the app's prefs only through the scheduled sync that was run
        // above.
        await(() -> UserPrefs.Companion.getInstance(home).isEmailVerified());

        home.findViewById(R.id.add_partner_layout).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("InvitePartnerDialogFragment") != null);
        InvitePartnerDialogFragment form = (InvitePartnerDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("InvitePartnerDialogFragment");
        // The toast is reset each round, so the assertion sees the error toast from this round's
        // invite, not the previous round's.
        for (String wrong : new String[] {"", "jane@"}) {
            ShadowToast.reset();
            invite(form, wrong);
            assertEquals(home.getString(R.string.sign_up_user_email_error), ShadowToast.getTextOfLatestToast());
        }
        // A well-formed address links the accounts on the backend itself, which the next line
        // reads back directly.
        invite(form, "jane@example.com");
        assertEquals("jane@example.com", backend.partnerOf("john@example.com"));
        View partnerRow = home.findViewById(R.id.partner_layout);
        // The partner row sits in home's side bar and appears only once the app has learned about
        // the link.
        await(partnerRow::isShown);
        assertEquals(home.getString(R.string.partner_name, "Jane"),
                ((TextView) home.findViewById(R.id.partner_name)).getText().toString());

        partnerRow.performClick();
        // The partner row's click starts the Genius screen, which is built by hand. Its first tab
        // must be the partner's.
        GeniusActivity genius = Robolectric.buildActivity(GeniusActivity.class, SignedInLaunch.next(home)).setup().get();
        assertEquals(home.getString(R.string.gg_chart_tab_partner), genius.tabLayout.getTabAt(0).getText().toString());
        TextView today = genius.findViewById(R.id.todayTemperatureView);
        // The charts load in AsyncTasks, so the text starts empty.
        await(() -> today.getText().length() > 0);
        // The regex accepts either unit because the display unit is a user preference. For
        // example, 36.7 °C is 98.06 °F, which rounds to 98.1 °F.
        assertTrue(today.getText().toString(), today.getText().toString().matches("Today: (36\\.7°C|98\\.1°F)"));

        // Settings' partner row disconnects them
        home.findViewById(R.id.settings_cell).performClick();
        SettingsActivity partnerSettings = Robolectric.buildActivity(SettingsActivity.class, SignedInLaunch.next(home)).setup().get();
        assertEquals(home.getString(R.string.partner_name, "Jane"), partnerSettings.addPartnerTextView.getText().toString());
        // With a partner linked, the same row opens the disconnect dialog instead of the invite
        // form.
        partnerSettings.findViewById(R.id.add_partner_text).performClick();
        await(() -> partnerSettings.getSupportFragmentManager().findFragmentByTag("DisconnectPartnerDialogFragment") != null);
        DialogFragment disconnect = (DialogFragment)
                partnerSettings.getSupportFragmentManager().findFragmentByTag("DisconnectPartnerDialogFragment");
        ((AlertDialog) disconnect.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // `partnerRow` is still home's view, so seeing it hide checks that home itself reacted to
        // the disconnect.
        await(() -> !partnerRow.isShown());
        // Querying from the partner's side checks that the link is gone for both accounts.
        assertNull(backend.partnerOf("jane@example.com"));
    }
}
