package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.ui.common.PullerFragment;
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
 * The sign-up screen asks only the steps the onboarding answers leave open: a new user without answers
 * gives her name and account; one trying to conceive without a period reminder first sets up her
 * journey, then her period, then her account. Once the answers are saved the user's data is pulled; a
 * pull that fails keeps her on the screen with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpStepsTest {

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

    private static SignUpActivity launch(Intent intent) {
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    @Test
    public void asksTheStepsTheAnswersLeaveOpen() {
        // As the welcome screen opens it.
        SignUpActivity plain = launch(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        assertTrue(plain.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserInformationFragment);
        assertEquals(1, plain.stepIndicator.stepCount);
        assertEquals(0, plain.stepIndicator.currentStep);
        assertEquals(View.GONE, plain.loadingView.getVisibility());

        OnboardingData ttc = new OnboardingData();
        ttc.trying = true;
        ttc.index = 0;
        SignUpActivity trying = launch(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(BoardingGate.EXTRA_ONBOARDING_DATA, ttc));
        assertEquals(3, trying.fragmentClasses.size());
        assertEquals(PeriodInfoFragment.class, trying.fragmentClasses.get(1));
        assertTrue(trying.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SetupTtcFragment);
        assertEquals(3, trying.stepIndicator.stepCount);
    }

    @Test
    public void aFailedPullOffersARetry() throws Exception {
        // Signed in with a token the server does not know.
        new GlowAccounts(RuntimeEnvironment.getApplication()).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        SignUpActivity signUp = launch(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        signUp.onOnboardingSaved();
        shadowOf(Looper.getMainLooper()).idle();
        PullerFragment puller = (PullerFragment) signUp.getSupportFragmentManager().findFragmentByTag("PullerFragment");
        for (int i = 0; i < 40 && puller.retryView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, puller.retryView.getVisibility());
        assertEquals(View.GONE, puller.loadingView.getVisibility());
        assertFalse(signUp.isFinishing());
    }
}
