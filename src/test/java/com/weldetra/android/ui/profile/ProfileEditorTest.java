/*
 * Tests the profile editor two ways. The first stores a first name, opens the editor, and checks
 * the form, the title and the default photo; it then checks that Done with the form as filled only
 * shows a toast and leaves the editor open. The second signs a user up and in against a local
 * backend, reaches the editor from the side bar's avatar and saves a new name. It then checks that
 * name in three places: the side bar, a reopened editor, and a direct sign-in call to the backend.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile editor fills its form from the stored profile, shows the default photo, and refuses to save without a
 * last name; a signed-in user's new name is kept at the backend, shown by the side bar back on the home and when the
 * profile is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {

    /**
     * Started before and stopped after each test; its URLs are handed over through system
     * properties.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // Cleared after each test so later tests do not inherit this backend's URLs.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void showsStoredNameAndDefaultPhotoAndNeedsALastName() {
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setFirstName("Jane");
        ProfileEditor editor = Robolectric.buildActivity(ProfileEditor.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileEditor.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Jane", editor.firstNameView.getText().toString());
        assertEquals(editor.getString(R.string.menu_edit_profile), editor.getSupportActionBar().getTitle().toString());
        assertNotNull(editor.profilePhoto.getDrawable());

        shadowOf(editor).clickMenuItem(R.id.action_done);
        // The error is read through ShadowToast, and the editor must not be finishing, so it did
        // not close.
        assertEquals(editor.getString(R.string.must_have_first_name), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aNewNameIsKeptAndShownAgain() throws Exception {
        SignedInLaunch.signUp(backend.apiBaseUrl(),
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"last_name\":\"Doe\",\"gender\":\"F\"}");
        // signIn returns the home screen it built; that screen's drawer holds the profile card
        // used below.
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        // The side bar's profile card: its avatar opens the editor.
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, and idling lets its views settle before the avatar
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.card_normal).findViewById(R.id.avatarImageView).performClick();
        Intent toEditor = SignedInLaunch.next(home);
        // The home is paused before the editor starts, as it would be when one activity covers
        // another, and it is resumed once the editor finishes.
        SignedInLaunch.lastHome.pause();
        ProfileEditor editor = Robolectric.buildActivity(ProfileEditor.class, toEditor).setup().get();
        editor.firstNameView.setText("Janet");
        editor.lastNameView.setText("Smith");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // The save waits on real network work, so the loop allows up to 50 rounds of 100 ms real
        // sleep plus 100 ms of looper time, about five seconds, before the assertion gives up.
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the editor stayed open", editor.isFinishing());
        // back on the home, the side bar's profile card shows the new name
        SignedInLaunch.lastHome.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Janet Smith", ((TextView) home.findViewById(R.id.card_normal).findViewById(R.id.nameTextView)).getText().toString());

        // A second editor built from scratch shows the saved name, so the name was stored and not
        // just held in the first editor's fields.
        ProfileEditor again = Robolectric.buildActivity(ProfileEditor.class, new Intent(home, ProfileEditor.class)).setup().get();
        assertEquals("Janet", again.firstNameView.getText().toString());
        assertEquals("Smith", again.lastNameView.getText().toString());
        // the backend keeps it: a sign-in elsewhere gets the new name
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + "v3/users/signin")
                .post(new FormBody.Builder().add("email", "jane@example.com").add("password", "s3cret-pw").build()).build()).execute()) {
            // The sign-in reply nests the user under data.user; the try block closes the response.
            JsonObject user = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("user");
            assertEquals("Janet", user.get("first_name").getAsString());
            assertEquals("Smith", user.get("last_name").getAsString());
        }
    }
}
