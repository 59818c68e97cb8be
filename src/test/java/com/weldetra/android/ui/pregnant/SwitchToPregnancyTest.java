/*
 * Checks SwitchToPregnancyActivity launched with app purpose 3. It shows the non-TTC title, and
 * its button starts the due date editor for a result. The test sends back a result built as the
 * editor builds it: the due date, plus a start 280 days earlier. The activity then stores app
 * purpose 2 and finishes with RESULT_OK.
 */
package com.weldetra.android.ui.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Switching to pregnancy: the congrats screen asks for the due date and records the pregnancy it returns. */
@RunWith(RobolectricTestRunner.class)
public class SwitchToPregnancyTest {

    @Test
    public void dueDateFromTheEditorSwitchesToPregnant() {
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        // The stored purpose and the intent argument are both 3. The expected title is the non_ttc
        // variant.
        prefs.setAppPurpose(3);
        SwitchToPregnancyActivity activity = Robolectric.buildActivity(SwitchToPregnancyActivity.class,
                SwitchToPregnancyActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        assertEquals(activity.getString(R.string.active_pregnancy_mode_title_non_ttc),
                ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        activity.findViewById(R.id.active_pregnancy_mode_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The button must start EditBabyDueDateActivity for a result, and the test expects request
        // code 100.
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        assertEquals(EditBabyDueDateActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(100, editor.requestCode);

        SimpleDate due = SimpleDate.now().addDays(200);
        Intent result = new Intent()
                .putExtra(EditBabyDueDateActivity.KEY_USER_INPUT_DUE_DUE, due)
                .putExtra(EditBabyDueDateActivity.KEY_SELECTED_PREGNANCY_DATE, due.plusDays(-280));
        // receiveResult delivers the result as if the editor had finished. The purpose change and
        // finishing are checked right after.
        shadow.receiveResult(editor.intent, Activity.RESULT_OK, result);
        assertEquals(2, prefs.getAppPurpose());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
