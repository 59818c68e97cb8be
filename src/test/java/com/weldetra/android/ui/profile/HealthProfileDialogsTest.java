/*
 * Opens the zipcode row's dialog on a freshly built health profile screen, checks that it starts
 * empty, types a zipcode and presses the positive button, then reads the zipcode back from
 * UserPrefs. Each step that shows or dismisses the dialog is followed by idling the main looper,
 * because that fragment work is queued there and does not run at once.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.profile.health.DataRow;
import com.weldetra.android.ui.profile.health.ZipcodeDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health profile's zipcode row opens its dialog, prefilled, and setting a new value stores it. */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileDialogsTest {

    @Test
    public void zipcodeDialogStoresTheZipcode() {
        HealthProfileActivity activity = Robolectric.buildActivity(HealthProfileActivity.class).setup().get();
        DataRow.ZIPCODE.onClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up in the support fragment manager under the tag home_zipcode; if
        // the row opened nothing, the lookup gives null and the next line fails.
        ZipcodeDialogFragment dialog = (ZipcodeDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("home_zipcode");
        assertEquals("", dialog.zipcodeInput.getText().toString());

        dialog.zipcodeInput.setText("94107");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("94107", UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getHomeZipcode());
    }
}
