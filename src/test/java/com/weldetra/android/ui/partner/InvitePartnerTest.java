package com.weldetra.android.ui.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings' "add partner" opens the invite form for a verified user, which refuses an invalid e-mail. */
@RunWith(RobolectricTestRunner.class)
public class InvitePartnerTest {

    @Test
    public void inviteFormRefusesAnInvalidEmail() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        InvitePartnerDialogFragment.showInviteDialog(settings.getSupportFragmentManager(), settings, true);
        shadowOf(Looper.getMainLooper()).idle();
        InvitePartnerDialogFragment invite = (InvitePartnerDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("InvitePartnerDialogFragment");
        assertTrue(invite.getDialog().isShowing());
        assertEquals(settings.getString(R.string.invite_partner_text), invite.inviteButton.getText().toString());

        invite.emailInput.setText("not-an-email");
        invite.inviteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.sign_up_user_email_error), ShadowToast.getTextOfLatestToast());
    }
}
