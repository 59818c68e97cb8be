/*
 * Robolectric tests of the reminder pages of AlertActivity. The first adds a reminder through the
 * app's reminder helper, then checks its row and the create editor from the add button. The second
 * signs up and signs in at a BackendStandIn through SignedInLaunch and opens the reminders from
 * the home's side drawer. It creates an appointment through the editor and its date picker, then
 * reopens AlertActivity to find the appointment listed with the picked date. The backend URLs are
 * set as system properties before each test and cleared after it.
 */
package com.weldetra.android.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import org.joda.time.LocalDateTime;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reminders screen (as the side menu opens it) lists the user's reminders with their next
 * alarm, and its add button opens the editor for a new reminder; an appointment made in the editor
 * is stored at the backend and listed when the reminders are opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreenTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /** The alert screen's appointment tab, once its list has loaded. */
    private static ReminderFragment appointments(AlertActivity alert) throws Exception {
        ((com.google.android.material.tabs.TabLayout) alert.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Stays null until a ReminderFragment in appointment mode turns up. After 40 rounds of 50
        // ms sleep and 100 ms looper time, the caller may get null or a page whose adapter is
        // still null.
        ReminderFragment page = null;
        for (int i = 0; i < 40 && (page == null || page.reminderListView.getAdapter() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The pager can hold both reminder pages at once, so each fragment is checked and the
            // one in appointment mode is kept.
            for (Fragment f : alert.getSupportFragmentManager().getFragments()) {
                if (f instanceof ReminderFragment && ((ReminderFragment) f).isAppointmentMode()) {
                    page = (ReminderFragment) f;
                }
            }
        }
        return page;
    }

    @Test
    public void listsRemindersAndAddsANewOne() throws Exception {
        GlowApplication app = (GlowApplication) RuntimeEnvironment.getApplication();
        // The alarm is three days ahead at 10:00, so the next date is in the future.
        LocalDateTime alarm = new LocalDateTime().plusDays(3).withTime(10, 0, 0, 0);
        // addReminder takes the alarm in seconds, so epoch milliseconds are divided by 1000.
        app.applicationComponent.reminderHelperProvider.get()
                .addReminder("Take vitamins", alarm.toDateTime().getMillis() / 1000);
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, AlertActivity.Companion.createIntent(app)).setup().get();
        // The first fragment in the manager is taken as the reminders page.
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
        // The next-date text starts with the alarm's date in the app's date format followed by a
        // space, with more text after it.
        assertTrue(nextDate, nextDate.startsWith(alarm.toString(alert.getString(R.string.date_ui_format)) + " "));

        // The add button shows ReminderEditorDialogFragment, found by its simple class name as
        // tag.
        reminders.floatingActionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReminderEditorDialogFragment editor = (ReminderEditorDialogFragment) alert.getSupportFragmentManager()
                .findFragmentByTag(ReminderEditorDialogFragment.class.getSimpleName());
        assertTrue(editor.getDialog().isShowing());
        assertEquals(alert.getString(R.string.reminder_editor_title_create), editor.dialogTitle.getText().toString());
        assertEquals(View.VISIBLE, editor.reminderTitle.getVisibility());
    }

    @Test
    public void anAppointmentIsStoredAndListedAgain() throws Exception {
        // The account must exist at the backend before signIn can reach the home.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Jane\",\"gender\":\"F\",\"settings\":{\"current_status\":4}}");
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        // The side bar's reminders entry opens them.
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // Idling lets the drawer finish opening before its entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.view_reminders_cell).performClick();
        // The AlertActivity is built from the intent the home started.
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, SignedInLaunch.next(home)).setup().get();
        ReminderFragment page = appointments(alert);
        page.floatingActionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReminderEditorDialogFragment editor = (ReminderEditorDialogFragment) alert.getSupportFragmentManager()
                .findFragmentByTag(ReminderEditorDialogFragment.class.getSimpleName());
        // Opened from the appointment page, the editor uses the appointment title, not the plain
        // reminder one.
        assertEquals(alert.getString(R.string.reminder_editor_title_create_appointment), editor.dialogTitle.getText().toString());
        editor.reminderTitle.setText("Ultrasound");
        // The date view of the first alarm row opens a DatePickerDialog, which becomes the latest
        // dialog.
        editor.alarmViews.get(0).findViewById(R.id.date_0).performClick();
        LocalDateTime day = new LocalDateTime().plusDays(5);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0 while LocalDateTime months count from 1, hence the
        // minus one.
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 50 rounds of 100 ms until the editor's dialog is gone, which happens only
        // once the save has finished.
        for (int i = 0; i < 50 && editor.getDialog() != null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the editor stayed open", editor.getDialog() == null);
        // Closes this screen so the next AlertActivity loads the list afresh.
        alert.finish();

        // Built from the home's own intent rather than the drawer, so the check relies on the
        // stored appointment and not on the earlier screen.
        AlertActivity again = Robolectric.buildActivity(AlertActivity.class, AlertActivity.Companion.createIntent(home)).setup().get();
        ReminderFragment listed = appointments(again);
        ListAdapter rows = listed.reminderListView.getAdapter();
        // a spacer header, the appointment, the footer
        assertEquals(3, rows.getCount());
        View row = rows.getView(1, null, listed.reminderListView);
        assertEquals("Ultrasound", ((TextView) row.findViewById(R.id.title)).getText().toString());
        String nextDate = ((TextView) row.findViewById(R.id.next_date)).getText().toString();
        // The listed date must be the picked day in the app's date format followed by a space.
        assertTrue(nextDate, nextDate.startsWith(day.toString(alert.getString(R.string.date_ui_format)) + " "));
    }
}
