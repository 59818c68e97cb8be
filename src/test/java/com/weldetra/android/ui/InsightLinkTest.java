/*
 * Robolectric tests of InsightLinkActivity opened by a link whose path names insight 12. Before
 * each test a BackendStandIn is started and the api.base.url and forum.base.url system properties
 * point at it; after each test they are cleared and it is stopped. The signed-out test checks the
 * hand-off to RootActivity. The signed-in test adds an account, waits for the server-error toast
 * from the refused fetch, then feeds a prepared answer straight into InsightResultAction and reads
 * the page's views.
 */
package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An insight's link page: a signed-out user is sent to the start; a signed-in one gets the insight
 * asked for (the stand-in refuses the unknown token: a server error is shown) and sees the answer's
 * body and likes.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        // Set before any activity is built, so the app's requests go to this BackendStandIn rather
        // than a real server.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // Cleared so a later test in the same process does not reach a server that has been
        // stopped.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /** As InsightLinkActivity.start builds it for insight 12. */
    private Intent link() {
        // Only a path is set, with no scheme or host; the insight id comes from the path.
        return new Intent(app, InsightLinkActivity.class).setData(new Uri.Builder().path("/insight/12").build());
    }

    @Test
    public void signedOutGoesToTheStart() {
        // No account was added, so the page starts RootActivity and finishes itself.
        InsightLinkActivity page = Robolectric.buildActivity(InsightLinkActivity.class, link()).setup().get();
        assertEquals(RootActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void signedInShowsTheInsight() throws Exception {
        // Adding an account through GlowAccounts is what makes the user count as signed in.
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        InsightLinkActivity page = Robolectric.buildActivity(InsightLinkActivity.class, link()).setup().get();
        // Polls at most 30 rounds of 100 ms real sleep plus 100 ms of main-looper time, about 3 s,
        // and stops at the first toast. The sleep lets the background request finish; idleFor runs
        // the callbacks it posts.
        for (int i = 0; i < 30 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(app.getString(R.string.error_communicate_server), ShadowToast.getTextOfLatestToast());

        // The answer is passed in directly, without a network call, so the view binding is tested
        // apart from the refused fetch.
        new InsightResultAction(page, 0).call(new JSONObject(
                "{\"insights\":[{\"body\":\"Drink water\",\"liked\":true,\"like_count\":3,\"source\":\"Glow\"}]}"));
        assertEquals("Drink water", page.body.getText().toString());
        // like_count 3 is shown as "3 likes", and liked true selects the icon.
        assertEquals("3 likes", page.likeNumber.getText().toString());
        assertTrue(page.likeIcon.isSelected());
        // The earlier server error did not close the page.
        assertTrue(!page.isFinishing());
    }
}
