/*
 * Drives the two pregnancy dialog fragments on a bare AppCompatActivity host. The congrats test
 * rejects a four-letter story with a toast while the dialog stays up. Its negative button then
 * removes the dialog and adds the nurture dialog. The rate test checks the button label, then
 * checks that a tap opens the store for this package, sets the "rated" flag and dismisses the
 * dialog.
 */
package com.weldetra.android.ui.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import com.weldetra.android.prefs.WholeLifePrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pregnancy dialogs: the congrats dialog's story field and buttons, and the rate dialog's rate button. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyDialogsTest {

    /**
     * Each test gets a fresh host activity that has been set up, so its fragment manager can
     * commit the dialogs.
     */
    private AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void congratsAsksForALongerStoryThenNotNowMovesOn() {
        AppCompatActivity host = host();
        CongratsPregnantDialogFragment.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        CongratsPregnantDialogFragment congrats = (CongratsPregnantDialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("CongratsPregnantDialogFragment");
        AlertDialog dialog = (AlertDialog) congrats.getDialog();

        // "abcd" has four letters. It is too short, so the positive button shows the
        // message_too_short toast and leaves the dialog showing.
        congrats.storyContent.setText("abcd");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.message_too_short), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The negative button removes the congrats fragment and adds the one tagged
        // NurtureDialogFragment.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(congrats.isAdded());
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("NurtureDialogFragment") != null);
    }

    @Test
    public void rateOpensTheStoreAndRemembersIt() {
        AppCompatActivity host = host();
        RateDialogFragment rate = new RateDialogFragment();
        // The dialog is given an empty arguments bundle before it is shown.
        rate.setArguments(new Bundle());
        rate.show(host.getSupportFragmentManager(), "rate");
        shadowOf(Looper.getMainLooper()).idle();
        // Html.fromHtml strips the markup from the rate_glow string, so the label is compared as
        // plain text.
        assertEquals(Html.fromHtml(host.getString(R.string.rate_glow)).toString(), rate.rateButton.getText().toString());

        rate.rateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(host).getNextStartedActivity();
        // The intent is passed as the failure message, so a failure prints what was started.
        assertTrue(String.valueOf(store), store.getDataString().contains(host.getPackageName()));
        // The "rated" flag is read from WholeLifePrefs, and the dialog must have removed itself
        // after the tap.
        assertTrue(new WholeLifePrefs(host).getBoolean("rated", false));
        assertFalse(rate.isAdded());
    }
}
