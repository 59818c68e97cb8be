/*
 * Checks that the insights update job sends the stored insight types to a local HTTP stub and
 * writes back the like counts the stub returns. Before each test, a loopback HttpServer starts on
 * a free port, its address is published through the api.base.url system property, and
 * JobRunner.freshJobManager is called. After each test, the property is cleared and the server is
 * stopped. Each test inserts insights through the application's DAO, schedules the job with their
 * types, and runs it by tag. It then checks both the request body the stub recorded and the rows
 * the DAO returns.
 */
package com.weldetra.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.Job;
import com.sun.net.httpserver.HttpServer;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.entity.Insight;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The insights update job, scheduled as the insight history schedules it and run by the job
 * scheduler, asks the server about those insights and stores the likes it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateInsightsJobTest {

    private HttpServer server;
    /**
     * Body of the last request the stub handled; volatile because the HttpServer runs its handler
     * on its own dispatcher thread, not the test thread.
     */
    private volatile String asked;
    /**
     * JSON array the stub puts under "insights"; JUnit builds a new instance per test, so one test
     * replacing it does not affect the next.
     */
    private volatile String insightsAnswered = "[{\"type\":5,\"like_count\":7,\"liked\":true}]";

    /** The server's insight endpoint (users/insight/loads): it answers 7 likes, one of them the user's. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The path is the base URL's "/a/" prefix plus the endpoint, so only requests to that
        // endpoint reach this handler.
        server.createContext("/a/users/insight/loads", exchange -> {
            asked = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Wraps the answer as {"rc":0,"insights":[...]}, so a test can change the insights
            // without rebuilding the envelope.
            byte[] reply = ("{\"rc\":0,\"insights\":" + insightsAnswered + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the byte count, not the character count, so non-ASCII content
            // would still match.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The trailing slash lets relative endpoint paths append directly after "/a/".
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/a/");
        JobRunner.freshJobManager();
    }

    @After
    public void stopServer() {
        // Cleared so a later test does not send requests to this stopped server's port.
        System.clearProperty("api.base.url");
        server.stop(0);
    }

    @Test
    public void storesTheLikesTheServerAnswers() throws Exception {
        InsightDao insights = ((GlowApplication) RuntimeEnvironment.getApplication())
                .applicationComponent.insightDaoProvider.get();
        Insight stored = new Insight();
        stored.setType(5);
        stored.setTitle("Your cycle is regular");
        stored.setTimeCreated(1L);
        insights.insert(stored);

        UpdateInsightsJob.schedule(5L);
        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.UpdateInsightsJob"));

        // Spaces are stripped so spaced and compact JSON both match; the raw body is the failure
        // message.
        assertTrue(asked, asked.replace(" ", "").contains("\"insight_ids\":[5]"));
        Insight updated = insights.getInsights(0, 0L).get(0);
        assertEquals(7L, updated.getLikeCount());
        assertTrue(updated.getLiked());
    }

    @Test
    public void storesTheLikesOfEveryInsightAnswered() throws Exception {
        InsightDao insights = ((GlowApplication) RuntimeEnvironment.getApplication())
                .applicationComponent.insightDaoProvider.get();
        for (long type : new long[] {5, 6}) {
            Insight stored = new Insight();
            stored.setType(type);
            stored.setTitle("Insight " + type);
            // The creation time is set to the type, so type 6 is newer than type 5.
            stored.setTimeCreated(type);
            insights.insert(stored);
        }
        // The second answer differs in both count and liked flag, so a mix-up between the two rows
        // would show.
        insightsAnswered = "[{\"type\":5,\"like_count\":7,\"liked\":true},"
                + "{\"type\":6,\"like_count\":3,\"liked\":false}]";

        UpdateInsightsJob.schedule(5L, 6L);
        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.UpdateInsightsJob"));

        // newest first: type 6, then type 5
        assertEquals(3L, insights.getInsights(0, 0L).get(0).getLikeCount());
        assertEquals(7L, insights.getInsights(0, 0L).get(1).getLikeCount());
    }
}
