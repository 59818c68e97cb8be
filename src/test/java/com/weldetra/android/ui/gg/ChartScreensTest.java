/*
 * Opens the chart host with a chart_data_type extra and checks its title, the fragment added under
 * a type-specific tag, and that an unrecognised type leaves the host finishing. It also sets up
 * the BBT legend screen and checks its title and unlock prompt. After each test, the class waits
 * for QueuedTasks so that chart loading from one test does not run into the next.
 */
package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.ui.bbt.ChartLegendActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chart screens: the chart host shows the chart its type names (and closes for an unknown one); the BBT legend asks an unpaid user to unlock. */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

    @After
    public void waitForTheChartLoads() throws InterruptedException {
        // Blocks until the queued chart-loading tasks have finished; an interrupt while waiting
        // fails the test.
        QueuedTasks.awaitAll();
    }

    /**
     * Idling after setup lets posted fragment work finish before callers look up fragments by tag.
     */
    private ChartActivity chart(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .putExtra("chart_data_type", type);
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void chartHostShowsTheChartOfItsType() {
        ChartActivity weight = chart(3);
        assertEquals(weight.getString(R.string.chart_thumbnail_weight), weight.getTitle().toString());
        ChartFragment fragment = (ChartFragment) weight.getSupportFragmentManager().findFragmentByTag("ChartFragment");
        assertNotNull(fragment);
        // The fragment receives the same type through its arguments, not only through the
        // activity's intent.
        assertEquals(3, fragment.getArguments().getInt("chart_data_type"));

        ChartActivity nutrition = chart(5);
        assertNotNull(nutrition.getSupportFragmentManager().findFragmentByTag("NutritionChartFragment"));

        // Type 42 matches none of the types the host handles, so the host is already finishing
        // after setup.
        assertTrue(chart(42).isFinishing());
    }

    @Test
    public void bbtLegendAsksAnUnpaidUserToUnlock() {
        ChartLegendActivity legend = Robolectric.setupActivity(ChartLegendActivity.class);
        assertEquals(legend.getString(R.string.bbt_chart_legend_title), legend.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, legend.unlockLayout.getVisibility());
        // The resource text contains markup, and stripping every tag gives what the TextView
        // shows; for example, "<b>Unlock</b> now" becomes "Unlock now".
        assertEquals(legend.getString(R.string.bbt_chart_legend_unlock).replaceAll("<[^>]*>", ""),
                legend.unlockTextView.getText().toString());
    }
}
