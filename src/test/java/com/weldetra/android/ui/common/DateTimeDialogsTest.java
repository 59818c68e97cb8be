/*
 * Opens the OPK editor in manual mode on a given day, taps the date-time row, and finds the date
 * dialog fragment by its tag. After checking that the picker opened on the log's day, it picks a
 * new day and confirms, which brings up the time dialog. A time is set and confirmed there, and
 * the editor's text must show the picked day and time together.
 */
package com.weldetra.android.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.opk.OpkEditorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The date and time dialogs as the OPK editor uses them: the date dialog opens on the log's day, and
 * the day picked there, with the time picked next, becomes the log's time.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimeDialogsTest {

    @Test
    public void pickADayThenATime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpkEditorActivity.class)
                .putExtra(OpkEditorActivity.KEY_MODE, OpkEditorActivity.MODE_MANUAL)
                .putExtra(OpkEditorActivity.KEY_DATE, new SimpleDate(2026, 12, 10));
        OpkEditorActivity editor = Robolectric.buildActivity(OpkEditorActivity.class, intent).setup().get();

        editor.binding.dateTimeLayout.performClick();
        // Showing the dialog fragment goes through the looper, so the fragment is only found after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        DateDialogFragment dateDialog =
                (DateDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(DateDialogFragment.tag);
        DatePickerDialog datePicker = (DatePickerDialog) dateDialog.getDialog();
        assertEquals(10, datePicker.getDatePicker().getDayOfMonth());
        // DatePicker counts months from 0, so 11 is the twelfth month, the same month SimpleDate
        // was given as 12.
        assertEquals(11, datePicker.getDatePicker().getMonth());
        // Month 11 again, so only the day changes, to the 8th.
        datePicker.updateDate(2026, 11, 8);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date dialog's callback run, which shows the time dialog looked up next.
        shadowOf(Looper.getMainLooper()).idle();

        TimeDialogFragment timeDialog =
                (TimeDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TimeDialogFragment.tag);
        TimePickerDialog timePicker = (TimePickerDialog) timeDialog.getDialog();
        // Hour 7 and minute 45 appear as 07:45 in the expected text below.
        timePicker.updateTime(7, 45);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dec 08, 2026 07:45", editor.binding.dateTimeTextView.getText().toString());
    }
}
