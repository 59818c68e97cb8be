/*
 * Drives SignUpActivity under Robolectric with an OnboardingData extra marking the user as trying,
 * and checks two setup steps. The first test reads which fragment sits in R.id.container and
 * whether the toolbar's next_action item is enabled, stores a TTC start in OnboardingUserPrefs,
 * rebuilds the menu and presses next to reach PeriodInfoFragment. The second swaps a
 * SetupFtFragment into the container, drives its DatePickerDialog and reads the chosen date back
 * from OnboardingUserPrefs. After each UI action the main looper is idled so that posted
 * transactions and menu updates run before the asserts.
 */
package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-up for a user trying to conceive: the TTC step holds "next" until the time trying is set, then shows the period
 * step. The fertility treatment step takes a start date weeks back.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpSetupStepsTest {

    @Test
    public void ttcStepLeadsToPeriodInfo() {
        OnboardingData data = new OnboardingData();
        data.trying = true;
        // With trying set and index 0 the activity is expected to open on SetupTtcFragment, which
        // the assert below checks; the second test leaves index at its default.
        data.index = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(BoardingGate.EXTRA_ONBOARDING_DATA, data);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        // Fragment transactions and toolbar menu creation are posted to the main looper, so it is
        // idled before the container and menu are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SetupTtcFragment);
        // Until a TTC start is stored, next must stay disabled so the step cannot be skipped.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());

        // Writing the prefs directly skips the step's picker, so the menu keeps its old enabled
        // state until invalidateOptionsMenu makes it read the prefs again.
        new OnboardingUserPrefs(activity).setTtcStart(6, 1);
        activity.invalidateOptionsMenu(); // as the step does when its picker stores the answer
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());
        // performIdentifierAction dispatches next as a tap would; the fragment swap it triggers is
        // posted, hence the idle before the container is checked.
        activity.toolbar.getMenu().performIdentifierAction(R.id.next_action, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PeriodInfoFragment);
    }

    @Test
    public void treatmentStepTakesAStartWeeksAgo() {
        OnboardingData data = new OnboardingData();
        data.trying = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(BoardingGate.EXTRA_ONBOARDING_DATA, data);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        SetupFtFragment step = SetupFtFragment.newInstance(0, 3);
        // commitNow attaches the step at once, so ftStDateView exists before it is clicked below.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, step).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        step.ftStDateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 42 days is six weeks back; the picker's minimum date must be at or before the start of
        // that day in millis, or the date could not be chosen.
        SimpleDate start = SimpleDate.now().plusDays(-42);
        assertTrue(picker.getDatePicker().getMinDate() <= start.startOfDayMillis());
        picker.updateDate(start.year(), start.monthIndex(), start.dayOfMonth());
        // updateDate only moves the picker; the positive button is what hands the date to the
        // dialog's listener and so to the step.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored value is compared in the form SimpleDate.toString gives.
        assertEquals(start.toString(), new OnboardingUserPrefs(activity).getTreatmentStartDate());
    }
}
