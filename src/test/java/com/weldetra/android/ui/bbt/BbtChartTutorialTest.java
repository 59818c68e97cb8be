/*
 * Starts the tutorial activity with a status extra, expects three pages, and sends ClickNextButton
 * events straight to onEvent. The first two events move the pager to its last page; the third
 * finishes the activity and stores 3 under tutorialCycleChart in the legacy user prefs. Running
 * under a plain Application keeps the app's own application class out of the test.
 */
package com.weldetra.android.ui.bbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.weldetra.android.prefs.UserPrefsLegacy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The BBT chart tutorial pages through its steps and stores which chart tutorial comes next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BbtChartTutorialTest {

    @Test
    public void nextWalksThePagesThenStoresTheStatus() {
        // The status is passed exactly as the extra's value; only its effect on the stored value
        // is checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbtChartTutorialActivity.class)
                .putExtra("com.weldetra.android.ui.bbt.tutorial.status", 16711682);
        BbtChartTutorialActivity activity =
                Robolectric.buildActivity(BbtChartTutorialActivity.class, intent).setup().get();
        assertEquals(3, activity.adapter.getCount());

        activity.onEvent(new BbtChartTutorialActivity.ClickNextButton());
        activity.onEvent(new BbtChartTutorialActivity.ClickNextButton());
        assertEquals(2, activity.pager.getCurrentItem());
        // On the last page the activity has not started finishing yet; only the next click ends
        // it.
        assertFalse(activity.isFinishing());

        activity.onEvent(new BbtChartTutorialActivity.ClickNextButton());
        assertTrue(activity.isFinishing());
        // The default of -1 tells a missing value apart from a stored one.
        assertEquals(3, new UserPrefsLegacy(activity).getInt("tutorialCycleChart", -1));
    }
}
