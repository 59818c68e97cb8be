/*
 * Starts the symptoms screen from the log page with an intent carrying an empty tracker. It sets
 * one symptom's intensity directly on the activity's tracker rather than through the list, presses
 * save, and reads the tracker back from the activity's result intent.
 */
package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Symptoms opened from the log page: an unpaid user sees the premium card first; saving hands the picked symptoms back to the log. */
@RunWith(RobolectricTestRunner.class)
public class SymptomLogTest {

    @Test
    public void pickedSymptomsGoBackToTheLogPage() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Intent intent = SymptomActivity.createIntent(host, new SymptomTracker(), SimpleDate.now(), false,
                LogConstants.Source.LOG_PAGE, "log_page");
        SymptomActivity activity = Robolectric.buildActivity(SymptomActivity.class, intent).setup().get();
        assertEquals(SymptomActivity.SymptomViewType.VIEW_TYPE_PREMIUM, activity.adapter.items.get(0).viewType);

        Symptom picked = SymptomActivity.allSymptoms[0];
        // allSymptoms[0] is whichever symptom comes first in that array; the test only needs one
        // known value.
        activity.symptomTracker.setIntensity(picked, Intensity.MODERATE);
        activity.findViewById(R.id.save_symptoms).performClick();
        // lets the debounced click listener enable clicks again (its flag is shared by all screens)
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The tracker comes back under the extra key symptomTracker. A list holding only the
        // picked symptom shows that nothing else was added.
        SymptomTracker returned = shadowOf(activity).getResultIntent().getParcelableExtra("symptomTracker");
        assertEquals(java.util.Collections.singletonList(picked), returned.getSymptoms());
    }
}
