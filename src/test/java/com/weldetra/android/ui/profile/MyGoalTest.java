/*
 * Stores an app purpose, opens My goal through its createIntent, and checks that the avoid
 * selector is marked while the TTC selector is not. Tapping TTC does not switch the goal on the
 * spot. It starts MakeUpInfoActivity for a result, and the test reads that start from the shadow
 * activity.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** My goal marks the stored purpose (avoiding) and choosing TTC asks for the make-up info first. */
@RunWith(RobolectricTestRunner.class)
public class MyGoalTest {

    /** The homes of earlier tests would answer this test's prediction (no rules synced here) with a pull. */
    @org.junit.Before
    public void leaveEarlierScreens() throws Exception {
        com.weldetra.android.ui.SignedInLaunch.leaveEarlierScreens();
    }

    @Test
    public void marksPurposeAndTtcAsksMakeUpInfo() {
        // Purpose 3 is the value the avoid selector reflects, as the assertions below show.
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setAppPurpose(3);
        MyGoalActivity activity = Robolectric.buildActivity(MyGoalActivity.class,
                MyGoalActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(activity.getString(R.string.my_goal), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.avoidYesSelector.selectorView.isSelected());
        assertFalse(activity.ttcYesSelector.selectorView.isSelected());

        activity.ttcYesSelector.selectorView.performClick();
        // The shadow records the started intent together with its request code, so both the tap's
        // target and its code are checked without launching MakeUpInfoActivity.
        ShadowActivity.IntentForResult ttc = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MakeUpInfoActivity.class.getName(), ttc.intent.getComponent().getClassName());
        assertEquals(202, ttc.requestCode);
    }
}
