/*
 * Tests the medication screens. The medication detail activity rejects a save until name and form
 * are set, then stores the medication as JSON in user prefs, keyed by its name. Changing a saved
 * medication's quantity keeps its per-dose amount. Each activity is built from an intent made with
 * a plain Activity as its context, and saves are polled on the main looper until the activity
 * finishes.
 */
package com.weldetra.android.ui.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;
import android.content.Intent;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.trion.data.SimpleDate;

/**
 * Medications: the day's list opens under its date and its add button opens a new medication; a new medication's
 * name, form and quantity are checked, then it is stored in the user's prefs.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationScreensTest {

    @Test
    public void newMedicationIsCheckedThenStored() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Null for the medication detail means a new medication, with the new-medication title and
        // no delete button.
        MedicationDetailActivity activity = Robolectric.buildActivity(MedicationDetailActivity.class,
                MedicationDetailActivity.createIntent(host, null, null)).setup().get();
        assertEquals(activity.getString(R.string.medication_title_new), activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.deleteButton.getVisibility());

        // The checks run in order. An empty name is reported first, and the activity stays open.
        activity.trySave();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.medication_toast_empty_medicine), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.medicineTextView.setText("Letrozole");
        // With a name but no form, the form toast is shown next.
        activity.trySave();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.medication_toast_empty_form), ShadowToast.getTextOfLatestToast());

        activity.formSpinner.setSelection(1);
        activity.quantityTextView.setText("30");
        activity.trySave();
        // Polls for up to 50 rounds of 100 ms until the save finishes the activity.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // The stored description is a JSON object keyed by medication name; its total is the
        // entered quantity, and its form is the chosen entry of MedicationDetail.forms.
        JSONObject stored = new JSONObject(UserPrefs.Companion.getInstance(activity).getMedDescription())
                .getJSONObject("Letrozole");
        assertEquals(30, stored.getInt("total"));
        assertEquals(MedicationDetail.forms[1], stored.getString("form"));
    }

    @Test
    public void aSavedMedicationKeepsItsDosageWhenItsQuantityChanges() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The saved medication has a per-dose amount of 2 and a total of 30. It is stored in prefs
        // under its name before the detail activity opens on it.
        MedicationDetail saved = new MedicationDetail(null, "Letrozole", MedicationDetail.forms[7], 2, 30, null);
        UserPrefs.Companion.getInstance(host).setMedDescription(
                new JSONObject().put("Letrozole", saved.toJson()).toString());
        MedicationDetailActivity activity = Robolectric.buildActivity(MedicationDetailActivity.class,
                MedicationDetailActivity.createIntent(host, saved, null)).setup().get();

        // Only the quantity changes, from 30 to 20, so the stored per-dose amount must stay at 2.
        activity.quantityTextView.setText("20");
        activity.trySave();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        JSONObject stored = new JSONObject(UserPrefs.Companion.getInstance(activity).getMedDescription())
                .getJSONObject("Letrozole");
        assertEquals(20, stored.getInt("total"));
        assertEquals(2, stored.getInt("perDosage"));
    }

    @Test
    public void daysListOpensANewMedicationForItsDate() {
        Activity host = Robolectric.setupActivity(Activity.class);
        SimpleDate day = new SimpleDate(2026, 12, 10);
        MedicationNonFtActivity list = Robolectric.buildActivity(MedicationNonFtActivity.class,
                MedicationNonFtActivity.newIntent(host, day, LogConstants.Source.LOG_PAGE, "log_page")).setup().get();
        // The list's title is the day formatted for the UI.
        assertEquals(day.formatForUi(list), list.getSupportActionBar().getTitle().toString());

        // The menu item with id 1 starts the detail activity.
        list.onOptionsItemSelected(new RoboMenuItem(1));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MedicationDetailActivity.class.getName(), next.getComponent().getClassName());
        // A new medication has no medicationDetail extra; the list's day is passed on as the date
        // extra.
        assertEquals(null, next.getParcelableExtra("medicationDetail"));
        assertEquals(day, next.getParcelableExtra("date"));
    }
}
