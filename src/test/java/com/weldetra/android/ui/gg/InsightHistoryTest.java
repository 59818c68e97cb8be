/*
 * Opens InsightHistoryActivity with no stored insight and checks its title, its empty view, and
 * that the premium button starts RNPremiumActivity. It then inserts an insight through the
 * application's insight DAO and checks the first card in the list. Loading finishes
 * asynchronously, so both tests poll with short sleeps and looper idles.
 */
package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
import com.weldetra.android.roomdb.entity.Insight;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Insight history shows its empty state and sends an unpaid user to premium, and shows a stored insight in its card. */
@RunWith(RobolectricTestRunner.class)
public class InsightHistoryTest {

    @Test
    public void insightHistoryWithoutInsightsPromotesPremium() throws Exception {
        InsightHistoryActivity history = Robolectric.setupActivity(InsightHistoryActivity.class);
        // Polls up to 30 times at 100 ms, about three seconds, until the empty view turns visible.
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

    @Test
    public void insightHistoryShowsAStoredInsight() throws Exception {
        // This Insight is the roomdb entity, which is written through the DAO from the application
        // component rather than through DbModel.
        Insight stored = new Insight();
        stored.setType(5);
        stored.setTitle("Your cycle is regular");
        stored.setBody("Your last three cycles were 28 days long.");
        stored.setTimeCreated(1L);
        ((GlowApplication) RuntimeEnvironment.getApplication()).applicationComponent.insightDaoProvider.get().insert(stored);

        InsightHistoryActivity history = Robolectric.setupActivity(InsightHistoryActivity.class);
        // Child views exist only after measure and layout, so each poll idles and then lays the
        // list out in a 1000 by 2000 pixel area before counting rows again.
        for (int i = 0; i < 30 && history.listView.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            history.listView.measure(0, 0);
            history.listView.layout(0, 0, 1000, 2000);
        }
        // Child 0 is the first laid-out row, here the single stored insight.
        View card = history.listView.getChildAt(0);
        assertEquals("Your cycle is regular", ((TextView) card.findViewById(R.id.freeTitle)).getText().toString());
        assertEquals("Your last three cycles were 28 days long.", ((TextView) card.findViewById(R.id.contentText)).getText().toString());
    }
}
