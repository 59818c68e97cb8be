/*
 * Stores an account, the user's first name and a linked partner in prefs, builds the home screen
 * and taps the profile tab. It then checks the me page that the tab puts in the content container.
 * With a partner id stored, tapping the partner cell shows the disconnect dialog.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.home.HomeActivity;
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's profile tab opens the me page: the title is "me & partner", bio and location show
 * their placeholders, and with a linked partner the partner cell offers to disconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void profileTabShowsTheMePageAndItsPartnerCellOffersDisconnect() {
        Context app = RuntimeEnvironment.getApplication();
        // All the stored data is written before HomeActivity is built, so it is in place when the
        // page is first shown.
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        UserPrefs.getInstance(app).putString("firstName", "Jane");
        PartnerPrefs partner = new PartnerPrefs(app);
        // These values give the page a linked partner, whose first name appears in the title
        // below.
        partner.putString("id", "77");
        partner.putString("firstName", "Sam");
        partner.putString("birthday", "1990/01/02");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.nav_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The profile tab fills R.id.content, so the page is found by its container id rather than
        // by a tag.
        ProfileFragment profile = (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);

        // The title joins the two first names with an ampersand.
        assertEquals("Jane & Sam", ((Toolbar) profile.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        // No bio or location was stored, so both fields show their placeholder strings.
        assertEquals(home.getString(R.string.no_bio), ((TextView) profile.requireView().findViewById(R.id.bio)).getText().toString());
        assertEquals(home.getString(R.string.no_location), ((TextView) profile.requireView().findViewById(R.id.location)).getText().toString());

        profile.requireView().findViewById(R.id.add_partner_cell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DisconnectPartnerDialogFragment disconnect = (DisconnectPartnerDialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("DisconnectPartnerDialogFragment");
        assertTrue(disconnect.getDialog().isShowing());
    }
}
