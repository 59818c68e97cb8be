package com.weldetra.android.ui.bbt.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.bbt.BbtChartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chart overlay tab shows an unpaid user the sample cycles of its asset, one legend row a cycle. */
@RunWith(RobolectricTestRunner.class)
public class ChartOverlaySampleTest {

    @Test
    public void unpaidUserSeesTheSampleCycles() {
        BbtChartActivity screen = Robolectric.buildActivity(BbtChartActivity.class,
                BbtChartActivity.createIntent(RuntimeEnvironment.getApplication(), BbtChartActivity.TAB_OVERLAY, -1, "home"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View first = screen.findViewById(R.id.cycleIndicatorLayout0);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(new SimpleDate(2026, 10, 1).formatForUi(screen),
                ((TextView) first.findViewById(R.id.cycle_des)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cycleIndicatorLayout1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cycleIndicatorLayout2).getVisibility());
    }
}
