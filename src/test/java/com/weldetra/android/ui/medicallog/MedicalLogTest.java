package com.weldetra.android.ui.medicallog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The medical log opens on its day with the inputs of a user without treatment, and its save button
 * closes a log with no edits. (Saving edits waits for the day's logs, which the legacy database
 * helper cannot read yet: see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalLogTest {

    @Test
    public void opensTheDayWithItsInputsAndSaveCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SimpleDate day = new SimpleDate(2026, 12, 10);
        MedicalLogActivity log = Robolectric.buildActivity(MedicalLogActivity.class,
                MedicalLogActivity.createIntent(app, day)).setup().get();
        assertEquals(day.formatForUi(log), log.getSupportActionBar().getTitle().toString());
        assertNotNull(log.bloodInput.bloodSelector);
        assertNotNull(log.ultrasoundInput.ultrasoundSelector);
        assertNotNull(log.hcgInput.triggerShotInput);
        assertNull(log.eggInput);

        log.findViewById(R.id.save).performClick();
        // lets the debounced click listener enable clicks again (its flag is shared by all screens)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.isFinishing());
    }
}
