package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up for a user trying to conceive: the TTC step holds "next" until the time trying is set, then shows the period step. */
@RunWith(RobolectricTestRunner.class)
public class SignUpSetupStepsTest {

    @Test
    public void ttcStepLeadsToPeriodInfo() {
        OnboardingData data = new OnboardingData();
        data.trying = true;
        data.index = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(BoardingGate.EXTRA_ONBOARDING_DATA, data);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SetupTtcFragment);
        assertFalse(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());

        new OnboardingUserPrefs(activity).setTtcStart(6, 1);
        activity.invalidateOptionsMenu(); // as the step does when its picker stores the answer
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());
        activity.toolbar.getMenu().performIdentifierAction(R.id.next_action, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PeriodInfoFragment);
    }
}
