/*
 * Hosts each privacy fragment in a HelpCenterActivity while a fresh BackendStandIn serves the URLs
 * set as system properties, then drives the main looper until the fragment's asynchronous lookups
 * have answered. One test waits for the ads personalization switch to become enabled and on.
 * Another clicks the MFA switch and follows the intro dialog through to MFAConfirmActivity. The
 * third stores MFA as enabled in MFAPrefs, then reads PersonalizationConfigFragment's two switches
 * after its privacy manager has posted a value.
 */
package com.weldetra.android.prime.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.mfa.prefs.MFAPrefs;
import com.weldetra.android.prime.mfa.ui.MFAConfirmActivity;
import com.weldetra.android.prime.mfa.ui.MFAIntroDialog;
import com.weldetra.android.ui.HelpCenterActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's privacy switches: ads personalization follows the device's and the account's opt-outs
 * (neither set here: allowed, and changeable); turning on two-step sign-in first explains it, and the
 * switch stays off until that flow has run; the personalization page shows the device's opt-out (none)
 * and the stored two-step state.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    /**
     * Created before and stopped after each test; its URLs reach the fragments only through the
     * system properties set beside it.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /**
     * The fragment is added over android.R.id.content with commitNow, so its view exists when this
     * returns and callers can use requireView at once.
     */
    private static HelpCenterActivity host(Fragment fragment) {
        HelpCenterActivity host = Robolectric.buildActivity(HelpCenterActivity.class,
                HelpCenterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Polls until the condition holds or 40 rounds of a 100 ms sleep plus 100 ms of looper time
     * have passed, about four seconds. It returns quietly on timeout, so callers assert the
     * condition again afterwards.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void adsPersonalizationIsAllowedWhenNoOneOptedOut() throws Exception {
        IBASettingFragment iba = new IBASettingFragment();
        host(iba);
        SwitchCompat toggle = iba.requireView().findViewById(R.id.personalizeSwitch);
        // Enabled and checked are awaited together because both are set only once the opt-out
        // lookups answer; with nobody opted out, the switch ends allowed and changeable.
        waitUntil(() -> toggle.isEnabled() && toggle.isChecked());
        assertTrue(toggle.isEnabled());
        assertTrue(toggle.isChecked());
    }

    @Test
    public void turningOnTwoStepSignInExplainsItFirst() throws Exception {
        MFASettingFragment mfa = new MFASettingFragment();
        HelpCenterActivity host = host(mfa);
        SwitchCompat toggle = mfa.requireView().findViewById(R.id.MFASwitch);
        assertFalse(toggle.isChecked());

        // The click does not leave the switch on: the fragment shows the intro dialog under the
        // tag "mfa intro", and the switch stays off until the MFA flow has run.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toggle.isChecked());
        MFAIntroDialog intro = (MFAIntroDialog) host.getSupportFragmentManager().findFragmentByTag("mfa intro");
        assertTrue(intro.getDialog().isShowing());

        // Confirming in the intro starts MFAConfirmActivity from the host and dismisses the
        // dialog, so the tag lookup afterwards finds nothing.
        intro.requireView().findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MFAConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("mfa intro"));
    }

    @Test
    public void personalizationShowsTheOptOutsAndTwoStepState() throws Exception {
        // MFA is marked enabled before the fragment is added, so the fragment's MFA switch
        // reflects the stored state.
        new MFAPrefs(RuntimeEnvironment.getApplication()).setMfaEnabled(true);
        PersonalizationConfigFragment config = new PersonalizationConfigFragment();
        host(config);
        SwitchCompat google = config.requireView().findViewById(R.id.google_iba_switch);
        // The switch is forced on first. Seeing it off after the lookups answer shows the fragment
        // wrote the device's missing opt-out over the manual value.
        google.setChecked(true);
        // Both lookups have answered once the allowed state is posted.
        waitUntil(() -> config.privacyManager.getIbaDisabledLiveData().getValue() != null);
        // One more idle lets observers of the posted value update both switches before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(google.isChecked());
        assertTrue(((SwitchCompat) config.requireView().findViewById(R.id.MFASwitch)).isChecked());
    }
}
