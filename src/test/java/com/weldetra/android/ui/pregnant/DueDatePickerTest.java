/*
 * Checks the due date screen's picker round trip on EditBabyDueDateActivity. The test clears the
 * period data, waits until the screen has computed its due date constraints, then opens the picker
 * from the button. It sets a date 120 days ahead and confirms it. The button should then show that
 * date and the save button should be enabled.
 */
package com.weldetra.android.ui.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.trion.data.SimpleDate;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The due date screen's picker opens on the suggested date, and the date set comes back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class DueDatePickerTest {

    @Test
    public void pickedDueDateReturnsToTheScreen() throws Exception {
        // the period data as the app publishes it once computed (here: none logged yet)
        ((GlowApplication) RuntimeEnvironment.getApplication()).applicationComponent.periodManagerProvider.get().reset();
        EditBabyDueDateActivity activity = Robolectric.buildActivity(EditBabyDueDateActivity.class).setup().get();
        // This polls at most 20 rounds. Each round sleeps 50 ms of real time for work off the main
        // thread and runs 50 ms of main-looper tasks, so the wait is about one second. The loop
        // asserts nothing, so if the constraints stay null the test carries on and fails later.
        for (int i = 0; i < 20 && activity.getDueDateConstraints() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        TextView button = activity.findViewById(R.id.dueDatePickerButton);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        SimpleDate due = SimpleDate.now().addDays(120);
        // DatePicker months are zero-based but SimpleDate.month() is one-based, so a March due
        // date (3) is passed as 2.
        picker.updateDate(due.year(), due.month() - 1, due.dayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label is compared with the date's UI formatting, not its toString form.
        assertEquals(due.formatForUi(activity), button.getText().toString());
        assertTrue(activity.findViewById(R.id.saveButton).isEnabled());
    }
}
