/*
 * Builds the Genius home from its own createIntent and checks the tab strip: three tabs titled
 * chart, insights and my-cycle in that order, with the first selected. It also checks that a
 * ChartOverviewFragment is among the attached fragments. QueuedTasks is awaited after the test so
 * that chart loading does not spill into later tests.
 */
package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Genius home opens on its charts tab, with the insights and my-cycle tabs beside it. */
@RunWith(RobolectricTestRunner.class)
public class GGHomeTest {

    @After
    public void waitForTheChartLoads() throws InterruptedException {
        QueuedTasks.awaitAll();
    }

    @Test
    public void geniusHomeShowsItsTabs() {
        Context app = RuntimeEnvironment.getApplication();
        GGHome home = Robolectric.buildActivity(GGHome.class, GGHome.createIntent(app)).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {app.getString(R.string.title_genius_chart), app.getString(R.string.title_genius_insights),
                app.getString(R.string.my_cycle_product_name)};
        for (int i = 0; i < titles.length; i++) {
            // Titles are read from android.R.id.text1 inside each tab's custom view, not from the
            // tab's own text.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(android.R.id.text1);
            assertEquals(titles[i], title.getText().toString());
        }
        // Selection is checked on the custom title view, which marks the opening tab.
        assertTrue(tabs.getTabAt(0).getCustomView().findViewById(android.R.id.text1).isSelected());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChartOverviewFragment));
    }
}
