/*
 * Robolectric test of the rules screen against a local JDK HttpServer that takes the place of the
 * forum. The server answers the first request with a 500 error and every later request with a
 * rules topic. The test checks that the retry view appears after the failure. It then presses
 * retry and checks the title, the content and that exactly two requests were made.
 */
package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.weldetra.android.prime.R;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules screen loads the rules topic from the forum (forum/rule): a failed load shows the retry view,
 * and retrying shows the topic's title and content.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {

    /** The forum's rules endpoint: fails its first request, then answers the rules topic. */
    private HttpServer forum;
    /**
     * The server calls the handler on its own thread while the test reads the count, so the
     * counter is atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startForum() throws Exception {
        // Bound to loopback only; port 0 picks a free port and backlog 0 leaves the backlog to the
        // system.
        forum = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        forum.createContext("/android/forum/rule", exchange -> {
            // Only the very first request fails. A second retry, if one happened, would also
            // succeed.
            boolean first = requests.incrementAndGet() == 1;
            byte[] body = (first ? "{\"rc\":1,\"msg\":\"down\"}"
                    : "{\"rc\":0,\"topic\":{\"id\":9,\"title\":\"Be kind\",\"content\":\"No spam, no ads.\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed is the byte count of the UTF-8 body, which must match what is
            // written below.
            exchange.sendResponseHeaders(first ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        forum.start();
        // The base URL ends in "/android/", so the app's relative forum/rule path resolves to the
        // handler's context.
        System.setProperty("forum.base.url", "http://127.0.0.1:" + forum.getAddress().getPort() + "/android/");
    }

    @After
    public void stopForum() {
        System.clearProperty("forum.base.url");
        forum.stop(0);
    }

    @Test
    public void aFailedLoadOffersRetryThenShowsTheRules() throws Exception {
        CommunityRulesActivity activity = Robolectric.buildActivity(CommunityRulesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityRulesActivity.class)).setup().get();
        assertEquals("Rules", activity.getTitle().toString());
        View retry = activity.findViewById(R.id.retry_view);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // Once the failure shows, the loading view is gone rather than still visible beside the
        // retry view.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());

        activity.findViewById(R.id.retry_button).performClick();
        TextView title = activity.findViewById(R.id.rules_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("Be kind", title.getText().toString());
        assertEquals("No spam, no ads.",
                ((TextView) activity.findViewById(R.id.rules_content)).getText().toString().trim());
        assertEquals(View.GONE, retry.getVisibility());
        // The initial load plus one retry.
        assertEquals(2, requests.get());
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 30 rounds of 100 ms real sleep and 200 ms of main-looper time. On timeout it
        // returns without failing, and the caller's next assertion reports the problem.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
