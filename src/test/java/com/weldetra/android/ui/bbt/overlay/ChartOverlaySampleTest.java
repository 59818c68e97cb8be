/*
 * Both tests open the BBT chart screen on its overlay tab as an unpaid user and idle the main
 * looper so the sample data loads. The first checks the legend: two rows visible, the third
 * hidden, and the first row labelled with its cycle's start date formatted for the UI. The second
 * sets the pin mode in local prefs to OVULATION before opening the screen. It then hands the
 * overlay fragment a result like the options screen's, holding one cycle without readings and the
 * sample cycle, and expects the chart to draw only the sample cycle.
 */
package com.weldetra.android.ui.bbt.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.bbt.BbtChartActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chart overlay tab shows an unpaid user the sample cycles of its asset, one legend row a cycle. Pinned to
 * ovulation, a chosen cycle without a reading on its ovulation day is left out of the chart.
 */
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

    /**
     * Day numbers are absolute, counted from SimpleDate.referenceDate; an offset of 13 puts
     * ovulation on the start day plus 13.
     */
    private static CycleBrief cycle(SimpleDate start, int ovulationDay) {
        CycleBrief brief = new CycleBrief();
        brief.startDay = start.daysSince(SimpleDate.referenceDate);
        brief.length = 28;
        brief.ovulationDay = brief.startDay + ovulationDay;
        return brief;
    }

    @Test
    public void pinnedToOvulationACycleWithoutItsOvulationReadingIsLeftOut() {
        // Stored before the screen is built, so the overlay reads the pin mode when it is created.
        new LocalUserPrefs(RuntimeEnvironment.getApplication())
                .putString("glow.chart.overlay].pin_temperature_change_mode", "OVULATION");
        BbtChartActivity screen = Robolectric.buildActivity(BbtChartActivity.class,
                BbtChartActivity.createIntent(RuntimeEnvironment.getApplication(), BbtChartActivity.TAB_OVERLAY, -1, "home"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay fragment is found by its type among the screen's fragments.
        ChartOverlayFragment overlay = (ChartOverlayFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChartOverlayFragment).findFirst().get();
        // as the options screen returns them: a cycle with no readings, and the sample cycle of October 1
        ArrayList<CycleBrief> chosen = new ArrayList<>();
        chosen.add(cycle(new SimpleDate(2026, 9, 3), 13));
        chosen.add(cycle(new SimpleDate(2026, 10, 1), 13));
        // The fragment is given the result directly, with the selection under the options screen's
        // result key.
        overlay.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ChartOverlayOptionsActivity.INTENT_KEY_selected_cycle_list, chosen));
        shadowOf(Looper.getMainLooper()).idle();
        ChartOverlayGraphView chart = screen.findViewById(R.id.chartOverlayView);
        // Only the sample cycle remains, with one temperature for each day of its 28-day length.
        assertEquals(1, chart.cycleDataList.size());
        assertEquals(28, chart.cycleDataList.get(0).temps.size());
    }
}
