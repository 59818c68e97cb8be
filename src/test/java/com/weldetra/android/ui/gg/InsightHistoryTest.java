package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Insight history shows its empty state and sends an unpaid user to premium. */
@RunWith(RobolectricTestRunner.class)
public class InsightHistoryTest {

    @Test
    public void insightHistoryWithoutInsightsPromotesPremium() throws Exception {
        InsightHistoryActivity history = Robolectric.setupActivity(InsightHistoryActivity.class);
        for (int i = 0; i < 30 && history.emptyView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(history.getString(R.string.insight_history_activity_title), history.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());

        history.premiumPromptButton.performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(RNPremiumActivity.class.getName(), next.getComponent().getClassName());
    }
}
