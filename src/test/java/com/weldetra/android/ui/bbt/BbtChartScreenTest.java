package com.weldetra.android.ui.bbt;

import static org.junit.Assert.assertNotNull;

import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BBT chart screen, opened as its callers open it, shows the chart. */
@RunWith(RobolectricTestRunner.class)
public class BbtChartScreenTest {

    @Test
    public void opensOnTheChart() {
        BbtChartActivity screen = Robolectric.buildActivity(BbtChartActivity.class,
                BbtChartActivity.createIntent(RuntimeEnvironment.getApplication(), "home")).setup().get();
        assertNotNull(screen.findViewById(R.id.chartView));
    }
}
