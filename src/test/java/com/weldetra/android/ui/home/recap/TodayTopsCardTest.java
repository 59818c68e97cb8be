/*
 * Checks that a free user's "today's tops" card ends up showing its locker and hiding its content.
 * The forecast flag is switched off before the recap activity is built. The test then polls the
 * main looper until the content view leaves the visible state.
 */
package com.weldetra.android.ui.home.recap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref;
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forecast's "today's tops" card shows its locker, not its content, to a user without premium. */
@RunWith(RobolectricTestRunner.class)
public class TodayTopsCardTest {

    @Test
    public void freeUserSeesTheLockedCard() throws Exception {
        // The flag must be set before the activity is built, since the forecast reads it while it
        // sets up.
        ReviewCardTriggerPref.Companion.setForecastFlag(false);
        PredictionRecapActivity recap = Robolectric.buildActivity(PredictionRecapActivity.class,
                PredictionRecapActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "home")).setup().get();
        ForecastFragment forecast = (ForecastFragment) recap.getSupportFragmentManager().findFragmentById(R.id.container);
        TodayTopsCardView card = forecast.todayTopsCardView;
        // Polls for up to 20 rounds of 100 ms while the content is still visible. If it never
        // changes, the assertions below report it.
        for (int i = 0; i < 20 && card.getBinding().contentView.getRoot().getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, card.getBinding().lockerView.getRoot().getVisibility());
        assertEquals(View.GONE, card.getBinding().contentView.getRoot().getVisibility());
    }
}
