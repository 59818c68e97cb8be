/*
 * Drives the status screen through Robolectric. A purpose of 0 is stored before the screen is
 * built, and the test checks which yes-selector is marked. It then triggers three status choices
 * in turn and reads each activity started for a result off the activity's shadow. The treatment
 * reply is fed back through the shadow so the screen's result handling runs, and the stored
 * purpose and selector marks are read again afterwards.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prima.App;
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The status screen marks the stored purpose, sends each tap into its flow, and stores purpose 4
 * when the treatment flow comes back done.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusChangeTest {

    /** The homes of earlier tests would answer this test's prediction (no rules synced here) with a pull. */
    @org.junit.Before
    public void leaveEarlierScreens() throws Exception {
        com.weldetra.android.ui.SignedInLaunch.leaveEarlierScreens();
    }

    @Test
    public void showsPurposeOpensFlowsAndStoresTreatment() {
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Written before buildActivity so that setup reads it; the first asserts expect purpose 0
        // to mark the ttc selector and leave the avoid selector unmarked.
        prefs.setAppPurpose(0);
        // setup() runs create, start, postCreate, resume and visible, so the selectors are bound
        // and already reflect the stored purpose when they are read.
        ActivityController<StatusChangeActivity> controller = Robolectric.buildActivity(StatusChangeActivity.class,
                StatusChangeActivity.createIntent(RuntimeEnvironment.getApplication(), App.EMMA)).setup();
        StatusChangeActivity activity = controller.get();
        assertTrue(activity.ttcYesSelector.selectorView.isSelected());
        assertFalse(activity.avoidYesSelector.selectorView.isSelected());

        // The shadow records each startActivityForResult call in a queue, and each
        // getNextStartedActivityForResult below takes the oldest. The three checks must stay in
        // the same order as the choices.
        ShadowActivity shadow = shadowOf(activity);
        // The pregnant choice goes through a real click on its selector view, while the avoid and
        // treatment choices below call the helper directly.
        activity.pregnantYesSelector.selectorView.performClick();
        ShadowActivity.IntentForResult pregnant = shadow.getNextStartedActivityForResult();
        assertEquals(SwitchToPregnancyActivity.class.getName(), pregnant.intent.getComponent().getClassName());
        // Each choice is expected to carry its own request code: 200 here, 202 for avoid and 912
        // for treatment.
        assertEquals(200, pregnant.requestCode);

        activity.statusChangeHelper.selectAvoidStatus();
        ShadowActivity.IntentForResult avoid = shadow.getNextStartedActivityForResult();
        assertEquals(MakeUpInfoActivity.class.getName(), avoid.intent.getComponent().getClassName());
        assertEquals(202, avoid.requestCode);

        activity.statusChangeHelper.selectTtcFtStatus();
        ShadowActivity.IntentForResult treatment = shadow.getNextStartedActivityForResult();
        assertEquals(TreatmentChangeActivity.class.getName(), treatment.intent.getComponent().getClassName());
        assertEquals(912, treatment.requestCode);
        // receiveResult looks up the request code recorded for this intent (912) and delivers
        // RESULT_OK with no data to the activity's result callback.
        shadow.receiveResult(treatment.intent, Activity.RESULT_OK, null);
        assertEquals(4, prefs.getAppPurpose());
        // The marks move from ttc to ttcFt, which shows that the screen refreshes its selectors
        // after storing the new purpose.
        assertTrue(activity.ttcFtYesSelector.selectorView.isSelected());
        assertFalse(activity.ttcYesSelector.selectorView.isSelected());
    }
}
