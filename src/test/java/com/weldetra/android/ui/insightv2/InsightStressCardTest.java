package com.weldetra.android.ui.insightv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.insightv2.card.BaseCard;
import com.weldetra.android.ui.insightv2.card.StressCard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insight page, opened on its stress tab, holds the stress card with its calendars, chart and meditation. */
@RunWith(RobolectricTestRunner.class)
public class InsightStressCardTest {

    @Test
    public void stressCardHoldsItsViews() {
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("birthday", "1990/05/01");
        InsightV2Activity insights = Robolectric.buildActivity(InsightV2Activity.class,
                InsightV2Activity.Companion.createIntent(RuntimeEnvironment.getApplication(), BaseCard.CardType.STRESS, "home"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StressCard card = insights.findViewById(R.id.stressCard);
        assertEquals(BaseCard.CardType.STRESS, card.getCardType());
        assertNotNull(card.getBinding().stressCalendar6);
        assertNotNull(card.getBinding().stressBarChartCard.barChart);
        assertNotNull(card.getBinding().meditation.playButton);
        assertNotNull(card.getBinding().healthTip.tipName);
    }
}
