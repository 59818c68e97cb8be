/*
 * Opens OpkEditorActivity in manual mode for a given day, sets the strip level on its seek bar,
 * and presses Done through onOptionsItemSelected. The save happens off the main thread, and the
 * activity finishes when it is done. The test therefore polls until the activity is finishing,
 * then reads every log back from the activity's DAO and checks the level and the calendar day.
 */
package com.weldetra.android.ui.opk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.roomdb.entity.OpkLog;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The OPK editor opened for manual entry, as the reader opens it: the chosen level is stored as a manual log of that day. */
@RunWith(RobolectricTestRunner.class)
public class OpkEditorTest {

    @Test
    public void manualEntryStoresTheLevelOnTheChosenDay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpkEditorActivity.class)
                .putExtra(OpkEditorActivity.KEY_MODE, OpkEditorActivity.MODE_MANUAL)
                .putExtra(OpkEditorActivity.KEY_DATE, new SimpleDate(2026, 12, 10));
        OpkEditorActivity activity = Robolectric.buildActivity(OpkEditorActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.input_manually), activity.getTitle().toString());
        // In manual mode there is no strip photo, so the image area is hidden.
        assertEquals(View.GONE, activity.binding.imageLayout.getVisibility());

        // The seek bar's progress is the level that is stored: 6 here.
        activity.binding.stripeSeekBar.setProgress(6);
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_done)));
        List<OpkLog> logs = null;
        // There are at most 50 rounds of 100 ms of real time, each followed by running what the
        // save posted back to the main looper.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        logs = activity.opkLogDao.getAll();
        assertEquals(1, logs.size());
        assertEquals(6, logs.get(0).getLevel());
        Calendar day = Calendar.getInstance();
        // The log stores seconds, so it is multiplied by 1000L in long arithmetic to get
        // milliseconds; the day is then read in the default time zone.
        day.setTimeInMillis(logs.get(0).getTime() * 1000L);
        assertEquals(10, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.DECEMBER, day.get(Calendar.MONTH));
    }
}
