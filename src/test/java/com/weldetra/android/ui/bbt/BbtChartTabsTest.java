/*
 * Opens the BBT chart screen on one tab per test through createIntent, idles the main looper so
 * that tab's fragment is attached, and looks the fragment up by a tag ending in the tab index. The
 * chart tab test first stores a user id and publishes a five-day period in a 28-day cycle. It then
 * checks that the unlock mask is shown and that invoking it starts the premium screen. The overlay
 * tab test checks the sample-data note and its mask, then selects the options menu item and
 * inspects the extras of the options screen that starts.
 */
package com.weldetra.android.ui.bbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.Gson;
import com.weldetra.android.R;
import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayFragment;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity;
import com.weldetra.android.ui.widget.compose.UnlockMaskBtn;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The cycle chart screen's two tabs for an unpaid user: the chart behind its unlock mask, and the overlay of sample cycles. */
@RunWith(RobolectricTestRunner.class)
public class BbtChartTabsTest {

    /**
     * Builds the screen through its own createIntent, so the extras match what the app passes when
     * it opens the screen.
     */
    private static BbtChartActivity open(int tab) {
        BbtChartActivity screen = Robolectric.buildActivity(BbtChartActivity.class,
                BbtChartActivity.createIntent(RuntimeEnvironment.getApplication(), tab, -1, "home")).setup().get();
        // Runs posted work so the requested tab's fragment and its view exist before the caller
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void chartTabShowsTheUnlockMaskThatOpensPremium() {
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("id", "42");
        JSPeriodCycle march = new Gson().fromJson("{\"pb\":\"2024/03/01\",\"pe\":\"2024/03/05\",\"cl\":28}", JSPeriodCycle.class);
        TreeRangeSet<SimpleDate> periods = TreeRangeSet.create();
        periods.add(Range.closed(SimpleDate.parse("2024/03/01"), SimpleDate.parse("2024/03/05")));
        PeriodManager.INSTANCE.getPeriodData().setValue(new PeriodManager.PeriodRelatedData(march, periods,
                TreeRangeSet.create(), Arrays.asList(march), TreeRangeSet.create(), new TreeSet<>(), 5, 28, 14, 14));
        BbtChartActivity screen = open(BbtChartActivity.TAB_CHART);
        // The tag's suffix is the tab index; a wrong tag returns null, and the next line then
        // fails with a NullPointerException.
        Fragment tab = screen.getSupportFragmentManager().findFragmentByTag("bbt_chart_tab_0");
        assertEquals(BbtChartFragment.class, tab.getClass());
        UnlockMaskBtn unlock = tab.requireView().findViewById(R.id.unlockMaskBtn);
        assertEquals(View.VISIBLE, unlock.getVisibility());

        // The mask's click handler is a function object; invoking it stands in for a tap and needs
        // no layout.
        unlock.getOnClick().invoke();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RNPremiumActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void overlayTabShowsSampleCyclesAndOpensItsOptions() {
        BbtChartActivity screen = open(BbtChartActivity.TAB_OVERLAY);
        Fragment tab = screen.getSupportFragmentManager().findFragmentByTag("bbt_chart_tab_1");
        assertEquals(ChartOverlayFragment.class, tab.getClass());
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.sampleDataTv).getVisibility());
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.unlockMask).getVisibility());

        // A RoboMenuItem carrying only the option's id is enough for the fragment to handle the
        // selection.
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_option));
        Intent options = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChartOverlayOptionsActivity.class.getName(), options.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, not only if it is true.
        assertFalse(options.getBooleanExtra("has_purchased", true));
        // The overlay hands on a non-empty list of cycles even though this test gives the user no
        // cycles of their own.
        assertFalse(options.getParcelableArrayListExtra("all_cycle_brief_list").isEmpty());
    }
}
