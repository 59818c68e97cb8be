/*
 * Both tests build the male sign-up activity, take its first fragment from the container, click
 * the BMI text and find the picker dialog by the tag "BMIPicker". They fill the dialog's fields,
 * press its positive button, idle the main looper and read height and weight back from
 * OnboardingUserPrefs.
 */
package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The male sign-up's physical info step's BMI row: its weight and height dialog stores what is typed in
 * centimetres and kilograms, shows the BMI and lets the step go on.
 */
@RunWith(RobolectricTestRunner.class)
public class BmiPickerTest {

    @Test
    public void weightAndHeightDialogStoresBoth() {
        MaleSignUpPhysicalInfoFragment step = physicalInfoStep();
        MaleSignupActivity activity = (MaleSignupActivity) step.requireActivity();
        BMIPicker$WeightAndHeightDialogFragment dialog = openBmiDialog(step);

        // At unit index 0 the imperial-named fields are used, and 170 and 60 are expected to be
        // stored unchanged.
        dialog.unitSpinner.setSelection(0);
        dialog.imperialHeightField.setText("170");
        dialog.imperialWeightField.setText("60");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OnboardingUserPrefs prefs = new OnboardingUserPrefs(activity);
        assertEquals(170f, prefs.getFloat2("height"), 0.01f);
        assertEquals(60f, prefs.getFloat2("weight"), 0.01f);
        // The expected text uses the same R.string.bmi format with 60 / 1.7² ≈ 20.76, so it
        // matches whatever rounding that format applies.
        assertEquals(activity.getString(R.string.bmi, 60 / Math.pow(1.7, 2)), step.bmiTextView.getText().toString());
        // With both values stored, next is expected to be enabled.
        assertTrue(step.header.nextStepView.isEnabled());
    }

    @Test
    public void feetWithoutInchesStoreWholeFeet() {
        MaleSignUpPhysicalInfoFragment step = physicalInfoStep();
        BMIPicker$WeightAndHeightDialogFragment dialog = openBmiDialog(step);

        // 5 ft picked and the inches left unpicked
        dialog.unitSpinner.setSelection(1);
        // Per the comment above, this index is 5 ft. With no inches picked, 5 × 12 × 2.54 gives
        // the expected 152.4 cm.
        dialog.feetSpinner.setSelection(2);
        // A weight is entered as well, though only the height is checked.
        dialog.metricWeightField.setText("132");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A tolerance of 0.01 absorbs float rounding in the conversion.
        assertEquals(152.4f, new OnboardingUserPrefs(step.requireActivity()).getFloat2("height"), 0.01f);
    }

    private static MaleSignUpPhysicalInfoFragment physicalInfoStep() {
        MaleSignupActivity activity = Robolectric.buildActivity(MaleSignupActivity.class,
                MaleSignupActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Idling commits the fragment transaction posted during setup, so the container holds the
        // step before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (MaleSignUpPhysicalInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Opens the picker through a real click and returns the dialog fragment registered under the
     * tag "BMIPicker".
     */
    private static BMIPicker$WeightAndHeightDialogFragment openBmiDialog(MaleSignUpPhysicalInfoFragment step) {
        step.bmiTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up in the framework getFragmentManager, not the support manager
        // that holds the step.
        return (BMIPicker$WeightAndHeightDialogFragment)
                step.requireActivity().getFragmentManager().findFragmentByTag("BMIPicker");
    }
}
