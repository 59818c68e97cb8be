/*
 * Builds the options activity with the extras the overlay tab passes: not purchased, nothing
 * selected, two cycles, an empty temperature map and no fertile window. It checks the initial
 * screen, then checks that saving with nothing selected shows a toast and keeps the activity open.
 * After the second cycle is selected, saving finishes with RESULT_OK and returns just that cycle.
 */
package com.weldetra.android.ui.bbt.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Overlay options as the overlay chart opens them for an unpaid user: the passed cycles, pinned by cycle day 1; saving needs a cycle. */
@RunWith(RobolectricTestRunner.class)
public class ChartOverlayOptionsTest {

    /**
     * Only the start day and length are set; starts of 100 and 128 make two back-to-back 28-day
     * cycles.
     */
    private static CycleBrief cycle(int startDay) {
        CycleBrief brief = new CycleBrief();
        brief.startDay = startDay;
        brief.length = 28;
        return brief;
    }

    @Test
    public void savingReturnsTheSelectedCycles() {
        ArrayList<CycleBrief> all = new ArrayList<>();
        all.add(cycle(100));
        all.add(cycle(128));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartOverlayOptionsActivity.class)
                .putExtra("has_purchased", false)
                .putParcelableArrayListExtra(ChartOverlayOptionsActivity.INTENT_KEY_selected_cycle_list, new ArrayList<CycleBrief>())
                .putParcelableArrayListExtra("all_cycle_brief_list", all)
                .putExtra("bbt_data", new HashMap<Integer, Float>())
                .putExtra("has_fertile_window", false);
        ChartOverlayOptionsActivity activity =
                Robolectric.buildActivity(ChartOverlayOptionsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.noteTextView.getVisibility());
        assertEquals(R.id.cycle_day_1_radio, activity.pinCyclesModeRadioGroup.getCheckedRadioButtonId());
        assertEquals(2, activity.cycleAdapter.getItemCount());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The toast is shown through the main looper, so it is idled before the toast text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.chart_overlay_none_selected_prompt), ShadowToast.getTextOfLatestToast());

        ArrayList<CycleBrief> selected = new ArrayList<>();
        selected.add(all.get(1));
        // Sets the selection on the adapter directly instead of tapping a row.
        activity.cycleAdapter.setSelectedCycles(selected);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent returns the selection under the same key the request used.
        ArrayList<CycleBrief> returned = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(ChartOverlayOptionsActivity.INTENT_KEY_selected_cycle_list);
        assertEquals(1, returned.size());
        // A start day of 128 identifies the second cycle, the only one selected.
        assertEquals(128, returned.get(0).startDay);
    }
}
