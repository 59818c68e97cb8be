/*
 * Tests the daily log dialog and the parceling of a daily log. The first test shows the dialog for
 * the stress log over a resumed host, checks that the stress input is inflated, and posts updates
 * on the dialog's event bus. A differing value is kept in changedValues, while the saved value
 * removes the entry again. The second test writes a log with notes to a Parcel and reads it back.
 */
package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.roomdb.NoteListConverter;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily log dialog as a home card opens it: it shows the log's input and keeps only values that differ from the saved log. */
@RunWith(RobolectricTestRunner.class)
public class DailyLogDialogTest {

    @Test
    public void dialogShowsTheInputAndKeepsRealChanges() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        // The theme is set before the dialog is shown, so its views inflate with the app's
        // attributes.
        host.setTheme(R.style.Theme_Glow);
        DailyLog log = DailyLog.createEmptyLog(SimpleDate.now(), 0);
        DailyLogDialogFragment.newInstance2(host.getSupportFragmentManager(),
                LogConstants.Log.STRESS.getLogType(), SimpleDate.now(), log, false);
        // Idling commits the dialog's transaction, after which it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();

        DailyLogDialogFragment dialog = (DailyLogDialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("DailyLogDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        ViewGroup container = dialog.contentView.findViewById(R.id.container);
        assertTrue(container.getChildAt(0) instanceof StressInput);

        // The assertion comes right after post, so the change must be recorded before post
        // returns; no looper idling happens in between.
        dialog.train7.post(new DailyLogUpdateEvent("stress_level", 3));
        assertEquals(3, dialog.changedValues.get("stress_level"));
        // Posting the saved log's own value drops the key, so only values that differ from the log
        // are kept.
        dialog.train7.post(new DailyLogUpdateEvent("stress_level", log.getEntryValue("stress_level")));
        assertFalse(dialog.changedValues.containsKey("stress_level"));
    }

    @Test
    public void logWithNotesKeepsThemThroughAParcel() {
        DailyLog log = DailyLog.createEmptyLog(SimpleDate.now(), 0);
        log.setNotes(new NoteListConverter.NoteList(new ArrayList<>(Arrays.asList("headache", "slept late"))));
        Parcel parcel = Parcel.obtain();
        log.writeToParcel(parcel, 0);
        // The position is rewound to 0 after writing, so createFromParcel reads from the first
        // byte.
        parcel.setDataPosition(0);

        DailyLog read = DailyLog.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Arrays.asList("headache", "slept late"), read.getNotes().getNotes());
    }
}
