package com.weldetra.android.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reminders screen (as the side menu opens it) lists the user's reminders with their next
 * alarm, and its add button opens the editor for a new reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreenTest {

    @Test
    public void listsRemindersAndAddsANewOne() throws Exception {
        GlowApplication app = (GlowApplication) RuntimeEnvironment.getApplication();
        LocalDateTime alarm = new LocalDateTime().plusDays(3).withTime(10, 0, 0, 0);
        app.applicationComponent.reminderHelperProvider.get()
                .addReminder("Take vitamins", alarm.toDateTime().getMillis() / 1000);
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, AlertActivity.Companion.createIntent(app)).setup().get();
        ReminderFragment reminders = (ReminderFragment) alert.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 40 && reminders.reminderListView.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = reminders.reminderListView.getAdapter();
        // a spacer header, the reminder, the footer
        assertEquals(3, rows.getCount());
        View row = rows.getView(1, null, reminders.reminderListView);
        assertEquals("Take vitamins", ((TextView) row.findViewById(R.id.title)).getText().toString());
        String nextDate = ((TextView) row.findViewById(R.id.next_date)).getText().toString();
        assertTrue(nextDate, nextDate.startsWith(alarm.toString(alert.getString(R.string.date_ui_format)) + " "));

        reminders.floatingActionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReminderEditorDialogFragment editor = (ReminderEditorDialogFragment) alert.getSupportFragmentManager()
                .findFragmentByTag(ReminderEditorDialogFragment.class.getSimpleName());
        assertTrue(editor.getDialog().isShowing());
        assertEquals(alert.getString(R.string.reminder_editor_title_create), editor.dialogTitle.getText().toString());
        assertEquals(View.VISIBLE, editor.reminderTitle.getVisibility());
    }
}
