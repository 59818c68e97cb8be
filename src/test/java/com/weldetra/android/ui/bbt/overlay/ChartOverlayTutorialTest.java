/*
 * Starts the tutorial activity twice, once with x and width float extras and once with neither,
 * and reads the highlight fields of its tutorial view. Values given by the chart pass through
 * unchanged; without them the highlight starts at x 0.
 */
package com.weldetra.android.ui.bbt.overlay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The overlay tutorial cuts its highlight where the chart told it to, or at the left edge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartOverlayTutorialTest {

    /**
     * Each call builds a new activity and returns its tutorial view, found by id.
     */
    private ChartOverlayTutorialView start(Intent intent) {
        ChartOverlayTutorialActivity activity =
                Robolectric.buildActivity(ChartOverlayTutorialActivity.class, intent).setup().get();
        return activity.findViewById(R.id.tutorial_view);
    }

    @Test
    public void highlightFollowsTheChartsPosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartOverlayTutorialActivity.class)
                .putExtra("x", 120f).putExtra("width", 40f);
        ChartOverlayTutorialView view = start(intent);
        // A delta of 0 requires the exact value passed in the extra.
        assertEquals(120f, view.highlightX, 0f);
        assertEquals(40f, view.highlightWidth, 0f);

        view = start(new Intent(RuntimeEnvironment.getApplication(), ChartOverlayTutorialActivity.class));
        assertEquals(0f, view.highlightX, 0f);
    }
}
