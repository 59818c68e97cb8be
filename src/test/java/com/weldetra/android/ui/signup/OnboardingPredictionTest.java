package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.model.PeriodManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The prediction screen after sign-up shows "calculating" under the running prediction, then the
 * chance once period data is published.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPredictionTest {

    /** The homes of earlier tests would answer this test's prediction (no rules synced here) with a pull. */
    @org.junit.Before
    public void leaveEarlierScreens() throws Exception {
        com.weldetra.android.ui.SignedInLaunch.leaveEarlierScreens();
    }

    @Test
    public void showsTheOutcomeOncePeriodDataArrives() throws Exception {
        OnboardingPredictionActivity activity = Robolectric.buildActivity(OnboardingPredictionActivity.class,
                OnboardingPredictionActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        // period data is published (the process keeps what an earlier screen published)
        if (PeriodManager.INSTANCE.getPeriodData().getValue() == null) {
            PeriodManager.INSTANCE.reset();
        }
        for (int i = 0; i < 30 && activity.binding.predictionStatusText.getText().toString()
                .equals(activity.getString(R.string.status_desc_calculating)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.des_prediction_chance_low), activity.binding.predictionStatusText.getText().toString());
    }
}
