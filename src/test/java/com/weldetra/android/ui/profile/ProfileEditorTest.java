package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile editor fills its form from the stored profile, shows the default photo, and refuses to save without a last name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {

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
        assertEquals(editor.getString(R.string.must_have_first_name), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
