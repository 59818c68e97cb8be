/*
 * Builds GeniusActivity from a plain intent and checks its two tabs, with the first labelled by
 * the chart string. It also checks that the page id follows the pager: 0 at the start and 2 after
 * moving to position 1, so page ids are not pager positions. QueuedTasks is awaited after the
 * test.
 */
package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.weldetra.android.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glow Genius, opened as the side menu opens it, pages between its chart and my-cycles tabs. */
@RunWith(RobolectricTestRunner.class)
public class GeniusScreenTest {

    @After
    public void waitForTheChartLoads() throws InterruptedException {
        QueuedTasks.awaitAll();
    }

    @Test
    public void showsTheChartAndMyCyclesTabs() {
        GeniusActivity genius = Robolectric.buildActivity(GeniusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GeniusActivity.class)).setup().get();
        assertEquals(2, genius.tabLayout.getTabCount());
        assertEquals(genius.getString(R.string.gg_chart_tab), genius.tabLayout.getTabAt(0).getText().toString());
        assertEquals(0, genius.getCurrentPageId());
        genius.viewPager.setCurrentItem(1);
        assertEquals(2, genius.getCurrentPageId());
        assertTrue(genius.getSupportFragmentManager().getFragments().size() > 0);
    }
}
