/*
 * Walks PremiumOnBoardingActivity from its first step to the forecast by posting switch events on
 * the Train bus. The current step is always the fragment in R.id.container. After the opening
 * summary, fixed events lead to the track hint and the add-period step. A bounded loop then keeps
 * switching until the forecast appears, gathering hint texts on the way. Some steps advance by
 * themselves, so the number of events is not fixed. The test checks only that the insight and
 * forecast hints appear, not their order.
 */
package com.weldetra.android.ui.premiumonboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.event.PremiumOnBoardingSwitchEvent;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.ui.home.recap.ForecastFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The premium walk-through starts on the personal summary; each switch event shows the next step:
 * the track hint, adding a period, ... the insight and forecast hints (naming their features), up to the forecast.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumOnBoardingTest {

    @Test
    public void walksFromSummaryToTheForecast() {
        PremiumOnBoardingActivity activity = Robolectric.buildActivity(PremiumOnBoardingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PremiumOnBoardingActivity.class)).setup().get();
        // 400 ms of main-looper time lets the first step be committed before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shown(activity) instanceof PersonalSummaryFragment);

        next();
        assertEquals(activity.getString(R.string.premium_onboarding_track_text), hint(activity));
        next();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof AddPeriodFragment);
        // some steps move on by themselves; the hints shown on the way to the forecast are collected
        List<String> hints = new ArrayList<>();
        // At most 10 more switches are sent. If the forecast is not reached by then, the assertion
        // after the loop fails.
        for (int i = 0; i < 10 && !(shown(activity) instanceof ForecastFragment); i++) {
            next();
            // Only text-hint steps are read, since other steps have no hintText view.
            if (shown(activity) instanceof TextHintFragment) {
                hints.add(hint(activity));
            }
        }
        assertTrue(shown(activity) instanceof ForecastFragment);
        assertTrue(hints.contains(activity.getString(R.string.premium_onboarding_insight_text)));
        assertTrue(hints.contains(activity.getString(R.string.premium_onboarding_forecast_text)));
    }

    private static void next() {
        Train.getInstance().post(new PremiumOnBoardingSwitchEvent());
        // Idling runs the fragment transaction that the event posted, so the next shown() call
        // sees the new step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String hint(PremiumOnBoardingActivity activity) {
        // requireView throws if the current step has no view, and the cast assumes hintText is a
        // TextView.
        return ((TextView) shown(activity).requireView().findViewById(R.id.hintText)).getText().toString();
    }

    /**
     * This returns null when the container holds no fragment, so instanceof checks on it are
     * simply false.
     */
    private static Fragment shown(PremiumOnBoardingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
