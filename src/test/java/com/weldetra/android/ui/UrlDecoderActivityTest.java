/*
 * Robolectric tests of UrlDecoderActivity. With no account stored, a short link sends the user to
 * RootActivity. With an account stored, a link with the glow scheme is refused with a toast and no
 * screen is started.
 */
package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.weldetra.android.model.GlowAccounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Short links are decoded only for a signed-in user; an address that is no short link is refused with a message. */
@RunWith(RobolectricTestRunner.class)
public class UrlDecoderActivityTest {

    /**
     * Builds the activity for the given link as its intent data, runs it through setup, and idles
     * the main looper so posted work has finished before any assertion.
     */
    private UrlDecoderActivity launch(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UrlDecoderActivity.class).setData(Uri.parse(link));
        UrlDecoderActivity activity = Robolectric.buildActivity(UrlDecoderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signedOutGoesToLauncher() {
        // No account is stored, so the link is not decoded and the activity finishes into
        // RootActivity.
        UrlDecoderActivity activity = launch("http://short.example/abc");
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInRefusesAddressThatIsNoShortLink() {
        // This account makes the second case signed in, so it reaches the link check.
        new GlowAccounts(RuntimeEnvironment.getApplication())
                .addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        // The glow scheme is not accepted as a short link, so the activity finishes without
        // starting another screen.
        UrlDecoderActivity activity = launch("glow://short.example/abc");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("This link could not be opened.", ShadowToast.getTextOfLatestToast());
    }
}
