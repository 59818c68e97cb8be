/*
 * Replaces the backend with a JDK HttpServer on a loopback port that answers every path under the
 * forum's user prefix with an empty list and records each path it is asked for. Each test builds a
 * screen, polls the looper until a path arrives, then compares the recorded paths with the single
 * one expected. A second followings screen, for user id 0, is only created and must be finishing
 * at once.
 */
package com.weldetra.android.prime.community.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.weldetra.android.prime.community.ui.RecommendedPeopleActivity;
import android.content.Intent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's followings: the screen is titled for the list and asks the forum for that user's followings; no
 * user closes it. The recommended people screen asks the forum for its recommendations. (The forum here
 * answers empty lists: CommunityListsTest shows the rows.)
 */
@RunWith(RobolectricTestRunner.class)
public class UserRelationsTest {

    private HttpServer forum;
    private final Context context = RuntimeEnvironment.getApplication();
    /** The paths the forum was asked for. */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startForum() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default; the
        // port chosen is read back below.
        forum = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler records the path before answering, so waitForRequest can stop as soon as the
        // first request comes in.
        forum.createContext("/android/forum/user/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // rc 0, next_offset -1 and an empty data array; the length sent is the byte count of
            // this body.
            byte[] body = "{\"rc\":0,\"next_offset\":-1,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        forum.start();
        // The base url ends in /android/, so the screens' request paths fall under the handler's
        // context.
        System.setProperty("forum.base.url", "http://127.0.0.1:" + forum.getAddress().getPort() + "/android/");
    }

    @After
    public void stopForum() {
        System.clearProperty("forum.base.url");
        forum.stop(0);
    }

    @Test
    public void followingsAskTheForumForTheUsersListAndNoUserClosesTheScreen() throws Exception {
        UserRelationsActivity activity = Robolectric.buildActivity(UserRelationsActivity.class,
                UserRelationsActivity.newIntent(context, 5, true)).setup().get();
        assertEquals("Following", activity.getSupportActionBar().getTitle().toString());
        waitForRequest();
        // asked is a CopyOnWriteArrayList because the server thread adds to it while the test
        // thread reads it; singletonList matches exactly one recorded path.
        assertEquals(Collections.singletonList("/android/forum/user/5/followings"), asked);
        assertFalse(activity.isFinishing());

        UserRelationsActivity none = Robolectric.buildActivity(UserRelationsActivity.class,
                UserRelationsActivity.newIntent(context, 0, false)).create().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void recommendedPeopleAsksTheForumForItsRecommendations() throws Exception {
        RecommendedPeopleActivity activity = Robolectric.buildActivity(RecommendedPeopleActivity.class,
                new Intent(context, RecommendedPeopleActivity.class)).setup().get();
        assertEquals("Discover friends", activity.getSupportActionBar().getTitle().toString());
        waitForRequest();
        assertEquals(Collections.singletonList("/android/forum/user/recommended_peoples"), asked);
        assertFalse(activity.isFinishing());
    }

    /**
     * Up to 30 rounds of a 100 ms sleep plus 200 ms of looper time, stopping once the first path
     * is recorded; it returns without failing if none comes.
     */
    private void waitForRequest() throws InterruptedException {
        for (int i = 0; i < 30 && asked.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
