package com.weldetra.android.ui.newsignup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-up for a user trying to conceive: the TTC setup and cycle steps come first, then the account
 * steps; each "next" shows the following step and remembers where the user is.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSignUpStepsTest {

    @Test
    public void ttcJourneyWalksTheSteps() {
        OnboardingUserPrefs prefs = new OnboardingUserPrefs(RuntimeEnvironment.getApplication());
        prefs.setSignUpFlowTestType(2);
        OnboardingData data = new OnboardingData();
        data.trying = true;
        data.index = 0;
        NewSignUpActivity activity = Robolectric.buildActivity(NewSignUpActivity.class,
                ChooseJourneyActivity.createIntent(RuntimeEnvironment.getApplication(), data)
                        .setClass(RuntimeEnvironment.getApplication(), NewSignUpActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewSetupTTCFragment.class, shown(activity).getClass());
        // TTC setup, cycle length, period; name, e-mail, password, birthday, privacy policy
        assertEquals(8, ((com.weldetra.android.ui.signup.StepIndicator) activity.findViewById(R.id.stepIndicator)).stepCount);

        activity.onEvent(new SignUpDoNextEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewCycleLengthFragment.class, shown(activity).getClass());
        assertEquals(1, activity.getCurrentStep());
        activity.onEvent(new SignUpDoNextEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewPeriodEditorFragment.class, shown(activity).getClass());
    }

    private static Fragment shown(NewSignUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
