package com.weldetra.android.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.Gson;
import com.weldetra.android.R;
import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The period tracker's chart tab: with a logged cycle behind her, the tracker offers the chart tab, its cycle
 * chart opens with the demo overlay for a free user, and the tab goes once no logged cycle is left.
 */
@RunWith(RobolectricTestRunner.class)
public class GlowChartTabTest {

    private static JSPeriodCycle cycle(SimpleDate pb, int cl) {
        return new Gson().fromJson("{\"pb\":\"" + pb + "\",\"pe\":\"" + pb.plusDays(4) + "\",\"cl\":" + cl
                + ",\"ov\":\"" + pb.plusDays(13) + "\",\"fb\":\"" + pb.plusDays(9) + "\",\"fe\":\"" + pb.plusDays(14)
                + "\"}", JSPeriodCycle.class);
    }

    @Test
    public void chartTabShowsTheCycleChart() {
        UserPrefs prefs = UserPrefs.Companion.getInstance(RuntimeEnvironment.getApplication());
        prefs.setBirthday("1990/05/01");
        prefs.putString("id", "42");
        SimpleDate first = SimpleDate.today().plusDays(-40);
        SimpleDate second = first.plusDays(28);
        TreeRangeSet<SimpleDate> periods = TreeRangeSet.create();
        periods.add(Range.closed(first, first.plusDays(4)));
        periods.add(Range.closed(second, second.plusDays(4)));
        JSPeriodCycle current = cycle(second, 28);
        // the period data is the app's shared state: it is put back afterwards for the other tests
        PeriodManager.PeriodRelatedData before = PeriodManager.INSTANCE.getPeriodData().getValue();
        PeriodManager.INSTANCE.getPeriodData().setValue(new PeriodManager.PeriodRelatedData(current, periods,
                periods, Arrays.asList(cycle(first, 28), current), TreeRangeSet.create(), new TreeSet<>(),
                5, 28, 14, 0));
        ActivityController<PeriodTrackerActivity> controller = Robolectric.buildActivity(PeriodTrackerActivity.class,
                PeriodTrackerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "home", 0, null, false));
        try {
            checkChartTab(controller.setup().get());
        } finally {
            // its view model stops watching the period data once the screen is gone
            controller.pause().stop().destroy();
            if (before != null) {
                PeriodManager.INSTANCE.getPeriodData().setValue(before);
            } else {
                PeriodManager.INSTANCE.reset();
            }
        }
    }

    private void checkChartTab(PeriodTrackerActivity tracker) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tracker.getTabLayout().getTabCount());
        assertEquals(tracker.getString(R.string.period_traker_chart),
                tracker.getTabLayout().getTabAt(1).getText().toString());

        tracker.getViewPager().setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        GlowChartFragment chart = (GlowChartFragment) tracker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GlowChartFragment).findFirst().orElse(null);
        assertNotNull("no chart page", chart);
        assertEquals(View.VISIBLE, chart.getBinding().demoDataOverlay.getVisibility());

        // once no logged cycle is left (the data reset to its defaults) the chart tab goes
        PeriodManager.INSTANCE.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tracker.getTabLayout().getTabCount());
    }
}
