/*
 * Checks that the fertility benefit home, started from a plain intent after status 7 is stored in
 * user prefs, places PregnantFragment in its container and shows the congratulations text. The
 * status is written before the activity is built so that it is already stored when setup runs.
 */
package com.weldetra.android.ui.gf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fertility benefit home, opened as its link opens it, shows a pregnant member the congratulations page. */
@RunWith(RobolectricTestRunner.class)
public class GFHomeTest {

    @Test
    public void pregnantMemberSeesTheCongratulations() {
        Context app = RuntimeEnvironment.getApplication();
        // Status 7: pregnant.
        UserPrefs.getInstance(app).putInt("ovationStatus", 7);
        // setup() takes the home through create, start and resume, and get() returns that
        // instance.
        GFHome home = Robolectric.buildActivity(GFHome.class, new Intent(app, GFHome.class)).setup().get();
        // Drains the main looper so that posted work, such as a pending fragment transaction,
        // finishes before the container and views are queried.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.gf_fragment_container) instanceof PregnantFragment);
        TextView congrats = home.findViewById(R.id.congrats_content);
        // The displayed text doubles as the failure message, and only its opening is compared.
        assertTrue(congrats.getText().toString(), congrats.getText().toString().startsWith("Congratulations on your pregnancy!"));
    }
}
