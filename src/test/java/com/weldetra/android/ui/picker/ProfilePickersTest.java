/*
 * Shows each list picker in a fresh `AppCompatActivity` host, running with a plain `Application`.
 * Each test taps rows by calling the picker's `onClick` with an index. The stored value is then
 * read from `UserPrefs` through the picker's own context.
 */
package com.weldetra.android.ui.picker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The profile pickers: the row a user taps is what gets saved in the user's prefs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfilePickersTest {

    /**
     * The idle commits the show transaction, so the picker's dialog exists for the `onClick`
     * calls.
     */
    private <T extends ListPickerFragment> T show(T picker) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        activity.setTheme(R.style.Theme_Glow);
        picker.show(activity.getSupportFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void periodLengthSavesTheNumberShown() {
        PeriodLengthPicker picker = show(new PeriodLengthPicker());
        // Row 0 shows "3", a three-day period, which is stored as the offset 2.
        assertEquals("3", picker.getItems()[0].toString());
        picker.onClick(picker.getDialog(), 0);
        // pl0 holds the period's last day offset, one less than its length, as its other writers store it
        assertEquals(2, UserPrefs.getInstance(picker.requireContext()).getPl0());
        // The second tap, on row 3, is checked against `getNextPl0` rather than `getPl0`.
        picker.onClick(picker.getDialog(), 3);
        assertEquals(6, UserPrefs.getInstance(picker.requireContext()).getNextPl0());
    }

    @Test
    public void exerciseRowsMapToActivityLevels() {
        ExercisePicker picker = show(new ExercisePicker());
        picker.onClick(picker.getDialog(), 1);
        // Row 1 is stored as 8 under the `exercise` key. The stored level is not the row index.
        assertEquals(8, UserPrefs.getInstance(picker.requireContext()).getInt2("exercise", -1));
    }
}
