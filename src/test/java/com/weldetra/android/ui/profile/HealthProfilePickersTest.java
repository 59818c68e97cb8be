/*
 * Drives the health profile's picker dialogs the way a user would. A DataRow click opens a dialog,
 * the looper is idled so the fragment is shown, and the widgets inside it are set directly before
 * the positive button or a list pick is fired. Height and waist are read back from UserPrefs in
 * centimetres, whichever unit was picked, while the three list answers are read from the
 * onboarding prefs objects.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.profile.health.DataRow;
import com.weldetra.android.ui.profile.health.WaistDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The health profile's rows open their pickers: height (in cm) and waist (in inches, stored in cm)
 * are saved to the profile, and the treatment, clinic and tests-done lists store the picked answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthProfilePickersTest {

    @Test
    public void heightAndWaistDialogsStoreCentimetres() {
        HealthProfileActivity activity = Robolectric.buildActivity(HealthProfileActivity.class).setup().get();
        DataRow.HEIGHT.onClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        HeightPicker.HeightDialogFragment height =
                (HeightPicker.HeightDialogFragment) activity.getFragmentManager().findFragmentByTag("height");
        // Index 0 is the centimetre unit, so 165 is stored unchanged.
        height.unitSpinner.setSelection(0);
        height.cmEditor.setText("165");
        ((AlertDialog) height.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(165f, UserPrefs.getInstance(activity).getHeight(), 0.01f);

        DataRow.WAIST.onClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        WaistDialogFragment waist = (WaistDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("waist");
        // Index 1 is inches: 30 in × 2.54 = 76.2 cm, which the assertion checks within 0.01.
        waist.unitSpinner.setSelection(1);
        waist.inputView.setText("30");
        ((AlertDialog) waist.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(76.2f, UserPrefs.getInstance(activity).getWaist(), 0.01f);
    }

    @Test
    public void heightInFeetWithoutInchesStoresWholeFeet() {
        HealthProfileActivity activity = Robolectric.buildActivity(HealthProfileActivity.class).setup().get();
        DataRow.HEIGHT.onClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        HeightPicker.HeightDialogFragment height =
                (HeightPicker.HeightDialogFragment) activity.getFragmentManager().findFragmentByTag("height");
        // 5 ft picked and the inches left unpicked
        height.unitSpinner.setSelection(1);
        // No inch is picked, so only the feet count: 5 ft × 30.48 = 152.4 cm.
        height.ftSpinner.setSelection(2);
        ((AlertDialog) height.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(152.4f, UserPrefs.getInstance(activity).getHeight(), 0.01f);
    }

    @Test
    public void treatmentListsStoreThePickedAnswer() {
        HealthProfileActivity activity = Robolectric.buildActivity(HealthProfileActivity.class).setup().get();
        // The three lists write to onboarding prefs rather than UserPrefs, so their answers are
        // read from there.
        OnboardingUserPrefs draft = new OnboardingUserPrefs(activity);

        DataRow.CURRENT_TREATMENT.onClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, "fertility_treatment", 1);
        assertEquals(FertilityTreatment.values()[1].code, draft.getFertilityTreatment());

        DataRow.TEST_DONE.onClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, "fertility_treatment_test_done", 1);
        // Picking the second entry, index 1, stores 2, so what is stored is not the list position.
        assertEquals(2, draft.getInt("fertility_treatment_test_done", 0));

        DataRow.CLINIC.onClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The clinic answer goes to a third store, the onboarding fertility test prefs, and is
        // compared with the code of the third Clinic entry; -1 is only the default returned when
        // nothing was stored.
        pick(activity, "fertility_clinic", 2);
        assertEquals(com.weldetra.android.ui.ft.FertilityTestItem.Clinic.values()[2].code,
                new com.weldetra.android.prefs.OnboardingFertilityTestPrefs(activity).getInt("fertility_clinic", -1));
    }

    /**
     * Sends the list picker found under tag the same callback a tap on entry index would, then
     * idles the looper so any queued work runs before the caller's check.
     */
    private static void pick(HealthProfileActivity activity, String tag, int index) {
        com.weldetra.android.ui.picker.ListPickerFragment picker = (com.weldetra.android.ui.picker.ListPickerFragment)
                activity.getSupportFragmentManager().findFragmentByTag(tag);
        picker.onClick(picker.getDialog(), index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
