/*
 * Stores one insight in the database, moves the Genius home to its insights page, and waits until
 * the list loads. It then checks the rows, the hidden empty view, the refresh request sent to
 * UpdateInsightsService, and the premium prompt. The insight is parsed from JSON with Gson and
 * saved through DbModel before the home is created, so the first load already finds it.
 */
package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.weldetra.android.R;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Insight;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.service.UpdateInsightsService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Genius's insights tab lists the stored insights, asks the update service to refresh them, and offers premium to an unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class GeniusInsightsTest {

    @Test
    public void listsStoredInsightsAndAsksForTheirRefresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.getInstance(app).putString("id", "42");
        // the server's insight JSON; Gson here skips java.util.Observable's own field, which the JVM's modules hide
        Insight insight = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override public boolean shouldSkipField(FieldAttributes f) {
                // Fields declared by Observable are the only ones skipped; every field of Insight
                // itself is parsed as usual.
                return f.getDeclaringClass() == java.util.Observable.class;
            }

            @Override public boolean shouldSkipClass(Class<?> c) {
                return false;
            }
        }).create().fromJson("{\"type\":7,\"title\":\"Fertile window\",\"body\":\"Your window opens today.\",\"like_count\":3}",
                Insight.class);
        new DbModel(app).saveInsights(new Insight[] {insight});

        GGHome home = Robolectric.buildActivity(GGHome.class, GGHome.createIntent(app)).setup().get();
        // Pager position 1 is the insights page; moving to it attaches the InsightFragment that is
        // looked up next.
        home.viewPager.setCurrentItem(1);
        InsightFragment tab = (InsightFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsightFragment).findFirst().get();
        // the insights load from the database on a loader thread
        for (int i = 0; i < 40 && tab.listView.getAdapter() == null; i++) {
            // Waits up to 40 rounds of 50 ms, about two seconds, advancing the main looper's clock
            // by the same step each time, until the loader sets an adapter.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        ListView list = tab.listView;
        assertEquals(3, list.getCount()); // header, the insight, footer
        // Position 1 skips the header row and so yields the stored insight's card.
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("Fertile window", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());

        Intent refresh = shadowOf(app).getNextStartedService();
        // Started services come back one at a time in order; the loop skips every service other
        // than UpdateInsightsService and stops at null once none remain.
        while (refresh != null && !UpdateInsightsService.class.getName().equals(refresh.getComponent().getClassName())) {
            refresh = shadowOf(app).getNextStartedService();
        }
        // The refresh carries the type of each stored insight, here only the 7 from the JSON.
        assertArrayEquals(new long[] {7L}, refresh.getLongArrayExtra("keyTypes"));
        assertEquals(View.VISIBLE, tab.premiumPromptButton.getVisibility());
    }
}
