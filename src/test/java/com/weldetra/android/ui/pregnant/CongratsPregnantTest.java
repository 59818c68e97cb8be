package com.weldetra.android.ui.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The congratulations on a pregnancy (shown from the Me page): a story shorter than five letters
 * is not shared; "not now" switches the user to pregnancy and offers the pregnancy app.
 */
@RunWith(RobolectricTestRunner.class)
public class CongratsPregnantTest {

    @Test
    public void notNowSwitchesToPregnancyAndOffersThePregnancyApp() {
        // the Me page shows it on its activity's fragment manager
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CongratsPregnantDialogFragment.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog congrats = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(congrats.isShowing());

        congrats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(host.getString(R.string.message_too_short), ShadowToast.getTextOfLatestToast());

        congrats.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, UserPrefs.companion.getInstance(host).getAppPurpose());
        NurtureDialogFragment nurture = (NurtureDialogFragment) host.getSupportFragmentManager().findFragmentByTag("NurtureDialogFragment");
        assertTrue(nurture.getDialog().isShowing());
    }
}
