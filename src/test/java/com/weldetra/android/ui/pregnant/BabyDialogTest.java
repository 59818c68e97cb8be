/*
 * Tests the offer made after leaving a pregnancy, using the status screen built from its own
 * intent. The round trip through `LeavePregnancyActivity` is simulated: the test starts it for a
 * result, then hands a reason back through `receiveResult`, which delivers it to the status
 * screen's result handler. A pregnancy-loss reason must show no dialog, and a postpartum reason
 * must show the baby dialog. That dialog's download button starts an intent whose data names the
 * baby app's package, and the dialog then closes.
 */
package com.weldetra.android.ui.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.prima.App;
import com.weldetra.android.ui.profile.StatusChangeActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Back on the status screen after leaving a pregnancy that ended in birth, the baby app is
 * offered; its download button opens that app's store page. Other reasons offer nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDialogTest {

    @Test
    public void birthOffersTheBabyApp() {
        StatusChangeActivity status = Robolectric.buildActivity(StatusChangeActivity.class,
                StatusChangeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), App.EMMA)).setup().get();
        // the status screen leaves the pregnancy through LeavePregnancyActivity (StatusChangeHelper)
        Intent leave = LeavePregnancyActivity.Companion.createIntent(status, 0);
        // `receiveResult` matches a recorded start, so the activity must be started for a result
        // before each reply is fed back.
        status.startActivityForResult(leave, 201);
        // The reason is passed as the enum's ordinal under the extra key that the result handler
        // reads.
        shadowOf(status).receiveResult(leave, Activity.RESULT_OK, new Intent().putExtra("LeavePregnancyActivity.pickedReason",
                LeavePregnancyActivity.ChangeStatusReason.PREGNANCY_LOSS.ordinal()));
        // Runs any fragment transaction the result handler posted before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(status.getSupportFragmentManager().findFragmentByTag("BabyDialogFragment"));

        status.startActivityForResult(leave, 201);
        shadowOf(status).receiveResult(leave, Activity.RESULT_OK, new Intent().putExtra("LeavePregnancyActivity.pickedReason",
                LeavePregnancyActivity.ChangeStatusReason.POSTPARTUM.ordinal()));
        shadowOf(Looper.getMainLooper()).idle();
        BabyDialogFragment baby = (BabyDialogFragment) status.getSupportFragmentManager().findFragmentByTag("BabyDialogFragment");
        assertTrue(baby.getDialog().isShowing());
        TextView download = baby.getView().findViewById(R.id.download);
        assertEquals(status.getString(R.string.download_baby_button), download.getText().toString());
        download.performClick();
        Intent store = shadowOf(status).getNextStartedActivity();
        // Only the package name is checked, so the test holds whichever store URI form is used.
        assertTrue(store.getDataString(), store.getDataString().contains("com.weldetra.android.baby"));
        // Lets the dismissal that follows the click finish, after which the dialog fragment must
        // be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(status.getSupportFragmentManager().findFragmentByTag("BabyDialogFragment"));
    }
}
