/*
 * Drives the medical log activity for one fixed day. Tests check its title and inputs, a save with
 * no edits that closes it, saved answers read back from its database model, and the save prompt on
 * leaving with an unsaved answer. They also check how a stored trigger shot with an empty time
 * reloads. A shared helper sets a user id and waits until the day's saved logs have loaded, then
 * polls the main looper with a final assertion.
 */
package com.weldetra.android.ui.medicallog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The medical log opens on its day with the inputs of a user without treatment; its save button
 * closes a log with no edits and writes a tapped answer to the day's medical log; leaving with an
 * unsaved answer asks whether to save it.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalLogTest {
    /**
     * Every test and helper uses this day, so values saved through one opened log are read back by
     * another.
     */
    private final SimpleDate day = new SimpleDate(2026, 12, 10);

    @Test
    public void opensTheDayWithItsInputsAndSaveCloses() {
        Application app = RuntimeEnvironment.getApplication();
        MedicalLogActivity log = Robolectric.buildActivity(MedicalLogActivity.class,
                MedicalLogActivity.createIntent(app, day)).setup().get();
        // The action bar title is the day formatted for the UI.
        assertEquals(day.formatForUi(log), log.getSupportActionBar().getTitle().toString());
        assertNotNull(log.bloodInput.bloodSelector);
        assertNotNull(log.ultrasoundInput.ultrasoundSelector);
        assertNotNull(log.hcgInput.triggerShotInput);
        // A user without treatment gets blood, ultrasound and hCG inputs but no egg input.
        assertNull(log.eggInput);

        log.findViewById(R.id.save).performClick();
        // lets the debounced click listener enable clicks again (its flag is shared by all screens)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.isFinishing());
    }

    @Test
    public void aTappedAnswerIsSavedToTheDaysMedicalLog() {
        MedicalLogActivity log = openLoadedLog();
        log.bloodInput.bloodSelector.yesView.performClick();
        log.ultrasoundInput.ultrasoundSelector.noView.performClick();

        log.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored values are read only after the activity has finished.
        waitFor(log::isFinishing);

        // The tapped yes is stored as "1" and the tapped no as "2", keyed by input name.
        assertEquals("1", log.dbModel.getMedicalLogs(day).get("bloodWork"));
        assertEquals("2", log.dbModel.getMedicalLogs(day).get("ultrasound"));
    }

    @Test
    public void leavingWithAnUnsavedAnswerAsksToSaveAndDiscardKeepsNothing() {
        MedicalLogActivity log = openLoadedLog();
        log.hcgInput.triggerShotInput.yesView.performClick();

        // Leaving with an unsaved answer opens the remind-save dialog fragment instead of
        // finishing.
        log.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment remind = (DialogFragment) log.getSupportFragmentManager()
                .findFragmentByTag("RemindSaveDialogFragment");
        AlertDialog dialog = (AlertDialog) remind.getDialog();
        assertEquals(log.getString(R.string.daily_log_save_prompt),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(log.isFinishing());

        // The negative button leaves without saving, so the day has no medical log at all
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.isFinishing());
        assertNull(log.dbModel.getMedicalLogs(day));
    }

    @Test
    public void aTriggerShotWhoseTimeWasClearedOpensWithNoTime() {
        java.util.Map<String, String> stored = new java.util.HashMap<>();
        stored.put("hCGTriggerShot", "1");
        // The shot is marked yes, but its time is stored as an empty string.
        stored.put("hCGTriggerShotTime", "");
        // Saved through one log's database model, then read back by a second log opened for the
        // same day.
        openLoadedLog().dbModel.saveMedicalLogs(stored, day);

        MedicalLogActivity log = openLoadedLog();
        // The empty stored time loads as 0, and the time view stays blank.
        assertEquals(0L, log.hcgInput.triggerShotTime);
        assertEquals("", log.hcgInput.triggerShotTimeView.getText().toString());
    }

    /** The signed-in user's log of the day, once its saved values are loaded. */
    private MedicalLogActivity openLoadedLog() {
        Application app = RuntimeEnvironment.getApplication();
        // The user id is set before the activity opens, since the loaded logs belong to the
        // signed-in user.
        UserPrefs.getInstance(app).putString("id", "42");
        MedicalLogActivity log = Robolectric.buildActivity(MedicalLogActivity.class,
                MedicalLogActivity.createIntent(app, day)).setup().get();
        // savedLogs is filled once the day's stored values have been loaded.
        waitFor(() -> log.savedLogs != null);
        return log;
    }

    /** Runs the main looper until the background task's result has been delivered. */
    private static void waitFor(BooleanSupplier done) {
        // Polls for up to 100 rounds of 20 ms each, idling the main looper every round. Unlike a
        // silent wait it asserts at the end, so a timeout fails here, and an interrupt is rethrown
        // as an AssertionError.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
