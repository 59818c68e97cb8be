/*
 * Two Robolectric tests open the treatment change screen with isLeavePregnancy set to false. The
 * first presses save on an empty draft and expects a toast with the screen left open. It then
 * fills the draft through the activity's own prefs fields and expects the save to finish with
 * RESULT_OK and copy the treatment into UserPrefs. The second test stores different clinic values
 * in the saved prefs and the draft prefs before the screen is built, and checks which one survives
 * a save. Every save click is followed by idling the main looper so that posted work and toasts
 * land before the asserts.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.prefs.FertilityTestPrefs;
import com.weldetra.android.prefs.OnboardingFertilityTestPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ButterKnifeClicks;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing to fertility treatment: the treatment rows are listed, saving names the first missing
 * answer, and a complete draft is saved to the profile as the treatment status; the draft's clinic
 * starts as the saved one.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatmentChangeTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // Runs before each test, ahead of any activity being built, so the performClick calls on
        // the save button work the same way in both tests.
        ButterKnifeClicks.enable();
    }

    @Test
    public void savesACompleteTreatmentOnly() {
        UserPrefs user = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Resetting the purpose to 0 means the final check for 4 can only pass if the save changed
        // it.
        user.setAppPurpose(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TreatmentChangeActivity.class)
                .putExtra("TreatmentChangeActivity.isLeavePregnancy", false);
        TreatmentChangeActivity activity = Robolectric.buildActivity(TreatmentChangeActivity.class, intent).setup().get();
        // The list adapter is expected to hold five treatment rows.
        assertEquals(5, activity.treatmentList.getAdapter().getCount());

        activity.saveButton.performClick();
        // Idling lets the toast shown by the save be recorded before ShadowToast reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing filled in, the first missing answer is the treatment type, so its message
        // is the one expected.
        assertEquals(activity.getString(R.string.fertility_treatment_change_type_missing), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The draft is filled directly through the activity's onboardingPrefs, bypassing the row
        // UI: a type, start and end dates, the test-done flag and a clinic.
        activity.onboardingPrefs.setFertilityTreatment(FertilityTreatment.IUI.code);
        activity.onboardingPrefs.setTreatmentStartDate("2026/11/01");
        activity.onboardingPrefs.setTreatmentEndDate("2026/12/20");
        // The test-done flag has no setter here and is written by its raw key.
        activity.onboardingPrefs.putInt("fertility_treatment_test_done", 1);
        activity.fertilityTestPrefs.putInt("fertility_clinic", 7);
        activity.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // RESULT_OK is the same code the status screen test feeds back to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(FertilityTreatment.IUI.code, user.getFertilityTreatment());
        // Only the start date is read back from UserPrefs; the end date set above is not checked.
        assertEquals("2026/11/01", user.getTreatmentStartDate());
        assertEquals(4, user.getAppPurpose());
    }

    @Test
    public void savingWithoutPickingAClinicKeepsTheSavedOne() {
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setAppPurpose(0);
        // The saved clinic is 3, and a stale 7 sits in the draft prefs. Both are written before
        // the screen is built so that its setup sees them.
        new FertilityTestPrefs(RuntimeEnvironment.getApplication()).putInt("fertility_clinic", 3);
        // left from an earlier draft that was not saved
        new OnboardingFertilityTestPrefs(RuntimeEnvironment.getApplication()).putInt("fertility_clinic", 7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TreatmentChangeActivity.class)
                .putExtra("TreatmentChangeActivity.isLeavePregnancy", false);
        TreatmentChangeActivity activity = Robolectric.buildActivity(TreatmentChangeActivity.class, intent).setup().get();
        // Unlike the first test, no clinic is written into the draft here, so the save uses only
        // what the screen loaded at setup.
        activity.onboardingPrefs.setFertilityTreatment(FertilityTreatment.IUI.code);
        activity.onboardingPrefs.setTreatmentStartDate("2026/11/01");
        activity.onboardingPrefs.setTreatmentEndDate("2026/12/20");
        activity.onboardingPrefs.putInt("fertility_treatment_test_done", 1);
        activity.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Expecting 3 shows that the stale 7 in the draft did not overwrite the saved clinic.
        assertEquals(3, new FertilityTestPrefs(RuntimeEnvironment.getApplication()).getInt("fertility_clinic", 0));
    }
}
