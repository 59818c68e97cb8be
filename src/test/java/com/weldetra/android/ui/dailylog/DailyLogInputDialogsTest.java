/*
 * Drives the sleep, weight and temperature input dialogs inside a plain themed host activity and
 * checks what they write into the day's log in the repository. show hosts a dialog and returns its
 * AlertDialog; the tests then set values through the pickers or the dialog's root view and press
 * the positive button; waitFor then polls until the background save has landed. today is read once
 * per test instance, so every dialog saves to the same date that stored reads back. The weight and
 * temperature dialogs write into one day's log, so the second test reads both values through the
 * weight dialog's repository.
 */
package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.weldetra.android.R;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.entity.DailyLog;
import java.util.function.BooleanSupplier;
import com.weldetra.android.trion.data.SimpleDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sleep, weight and temperature dialogs as a home card opens them (it may save): Done saves the value into
 * the day's log; a value out of range keeps the dialog open and saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyLogInputDialogsTest {

    private final SimpleDate today = SimpleDate.now();

    /**
     * Builds a fresh activity on each call, because a dialog fragment needs an activity's fragment
     * manager. Idling the main looper commits the show transaction, so getDialog is non-null and
     * showing before the assertion.
     */
    private static AlertDialog show(DialogFragment dialog, String tag) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        dialog.show(host.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertTrue(shown.isShowing());
        return shown;
    }

    /** Lets the dialog's background save run and its result come back on the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 60 times with 50 ms sleeps, about 3 s in all, running queued main-thread
        // work after each sleep. The extra 100 ms sleep and idle after success let the dismissal
        // that follows the save run, and the callers' isAdded checks depend on that.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the log was not saved", done.getAsBoolean());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the repository's cached log for today, which is null while nothing has been saved for
     * that date.
     */
    private DailyLog stored(DailyLogRepository repository) {
        return repository.getCachedLog(today);
    }

    @Test
    public void sleepPickedIsSaved() throws Exception {
        SleepInput.SleepDialogFragment dialog = SleepInput.SleepDialogFragment.Companion.newInstance(0, today, true, "home");
        AlertDialog shown = show(dialog, "SleepDialogFragment");
        NumberPicker hours = shown.findViewById(R.id.hourPicker);
        NumberPicker minutes = shown.findViewById(R.id.minutePicker);
        // no sleep logged yet: the pickers start at 8 h 0 min
        assertEquals(8, hours.getValue());
        hours.setValue(7);
        minutes.setValue(3);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DailyLogRepository repository = dialog.getDailyLogRepository();
        waitFor(() -> stored(repository) != null && stored(repository).getSleep() != 0);
        // Picker values 7 and 3 are expected to yield 27000 seconds, that is 7 h 30 min.
        assertEquals(7 * 3600 + 30 * 60, stored(repository).getSleep());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void weightAndTemperatureOutOfRangeAreRefusedValidOnesSaved() throws Exception {
        WeightInput.WeightDialogFragment dialog = WeightInput.WeightDialogFragment.Companion.newInstance(0f, today, true, "home");
        AlertDialog shown = show(dialog, "WeightDialogFragment");
        DailyLogRepository repository = dialog.getDailyLogRepository();
        // 300 is outside the accepted weight range, so the click leaves the dialog added and the
        // cache still empty. The fixed 200 ms wait gives any save a chance to show up.
        dialog.getRoot().setWeight(300f);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        assertEquals(null, stored(repository));

        dialog.getRoot().setWeight(61.5f);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isAdded());
        // The value is a float, so it is compared with a 0.05 tolerance.
        assertEquals(61.5f, stored(repository).getWeight(), 0.05f);

        TemperatureInput.TemperatureDialogFragment temperature = new TemperatureInput.TemperatureDialogFragment();
        temperature.setArguments(TemperatureInput.TemperatureDialogFragment.Companion.buildArguments(0f, today, true, "home"));
        AlertDialog bbt = show(temperature, "TemperatureDialogFragment");
        temperature.getRoot().setTemperature(42f);
        bbt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(temperature.isAdded());
        temperature.getRoot().setTemperature(36.6f);
        bbt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !temperature.isAdded());
        assertEquals(36.6f, stored(repository).getTemperature(), 0.05f);
        // Saving the temperature leaves the weight in the same day's log untouched.
        assertEquals(61.5f, stored(repository).getWeight(), 0.05f);
    }

}
