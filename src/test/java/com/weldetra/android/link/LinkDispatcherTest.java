/*
 * Builds link intents with LinkDispatcher.createLinkIntentWithLog, launches the dispatcher
 * activity on them, and checks which activity it starts next. Signing in is done by adding an
 * account through GlowAccounts before a link is opened.
 */
package com.weldetra.android.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.UrlDecoderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deep links open the screen their address names; a signed-out user is sent to the launcher instead. */
@RunWith(RobolectricTestRunner.class)
public class LinkDispatcherTest {

    /**
     * Launches the dispatcher on a link, requires it to be finishing and to have started an
     * activity, and returns that started intent.
     */
    private Intent open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = LinkDispatcher.createLinkIntentWithLog(app, Uri.parse(link), false, null);
        LinkDispatcher dispatcher = Robolectric.buildActivity(LinkDispatcher.class, intent).setup().get();
        // Runs the work the dispatcher posted to the main looper before its state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the dispatcher stays open", dispatcher.isFinishing());
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertNotNull("the link opened no screen", next);
        return next;
    }

    @Test
    public void signedOutLinkOpensLauncher() {
        // With no account added, this short link leads to RootActivity.
        Intent next = open("http://short.example/abc");
        assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInLinksOpenTheirScreens() {
        // Adds an account, so the same short link now reaches UrlDecoderActivity, carrying the
        // link as its data.
        new GlowAccounts(RuntimeEnvironment.getApplication())
                .addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");

        Intent decoder = open("http://short.example/abc");
        assertEquals(UrlDecoderActivity.class.getName(), decoder.getComponent().getClassName());
        assertEquals("http://short.example/abc", decoder.getDataString());

        Intent home = open("http://deeplink.example/home");
        assertEquals(RootActivity.class.getName(), home.getComponent().getClassName());
        // The home link reaches RootActivity with KEY_NO_VIEWS set to true.
        assertTrue(home.getBooleanExtra("KEY_NO_VIEWS", false));
    }

    @Test
    public void redirectLinkWithoutTargetCloses() {
        new GlowAccounts(RuntimeEnvironment.getApplication())
                .addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        // Built by hand rather than through open, since open would fail when no activity is
        // started; only finishing is checked here.
        Intent intent = LinkDispatcher.createLinkIntentWithLog(RuntimeEnvironment.getApplication(),
                Uri.parse("http://deeplink.example/android_redirect"), false, null);
        LinkDispatcher dispatcher = Robolectric.buildActivity(LinkDispatcher.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dispatcher.isFinishing());
    }
}
