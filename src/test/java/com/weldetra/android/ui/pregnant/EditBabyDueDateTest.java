/*
 * Checks the due date screen without the picker dialog. It waits for the constraints, as the
 * picker test does, and checks the empty state. It then feeds a date straight into onResult and
 * saves. The finished activity's result carries both the due date and a pregnancy start 280 days
 * earlier. Saving also starts an activity whose data string holds the nurture package name.
 */
package com.weldetra.android.ui.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * The due date screen: saving waits for a due date; the picked date is returned with a pregnancy
 * start 280 days before it, and without the pregnancy app the store opens too.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBabyDueDateTest {

    @Test
    public void pickedDueDateIsReturned() throws Exception {
        // the period data as the app publishes it once computed (here: none logged yet)
        ((GlowApplication) RuntimeEnvironment.getApplication()).applicationComponent.periodManagerProvider.get().reset();
        EditBabyDueDateActivity activity = Robolectric.buildActivity(EditBabyDueDateActivity.class).setup().get();
        // This is the same bounded poll as in the picker test, at most 20 rounds of 50 ms, and it
        // never fails by itself.
        for (int i = 0; i < 20 && activity.getDueDateConstraints() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        TextView save = activity.findViewById(R.id.saveButton);
        // Before any date is chosen, save is disabled, its label is the go-download text, and the
        // picker button shows the choose hint.
        assertFalse(save.isEnabled());
        assertEquals(activity.getString(R.string.edit_due_date_go_download), save.getText().toString());
        assertEquals(activity.getString(R.string.spinner_choose_hint),
                ((TextView) activity.findViewById(R.id.dueDatePickerButton)).getText().toString());

        SimpleDate due = SimpleDate.now().addDays(100);
        // Calling onResult directly skips the dialog; the picker route is covered in
        // DueDatePickerTest.
        activity.onResult(due);
        assertTrue(save.isEnabled());
        assertEquals(due.formatForUi(activity),
                ((TextView) activity.findViewById(R.id.dueDatePickerButton)).getText().toString());

        // One click both starts the store activity and finishes this one with RESULT_OK.
        save.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("com.weldetra.android.nurture"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(due, result.getParcelableExtra(EditBabyDueDateActivity.KEY_USER_INPUT_DUE_DUE));
        // The start is the due date minus 280 days. For a due date 100 days ahead, the start falls
        // 180 days ago.
        assertEquals(due.plusDays(-280), result.getParcelableExtra(EditBabyDueDateActivity.KEY_SELECTED_PREGNANCY_DATE));
    }
}
