/*
 * Starts a JDK HttpServer on a free loopback port, points the app's api.base.url property at it
 * and counts requests to the token-saving path. The test adds an account, marks the push token as
 * fetched, and hands a new token to the notification service, which clears the flag and schedules
 * the registration job. It then runs that job and checks that no token reached the server and the
 * flag is still cleared.
 */
package com.weldetra.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import com.evernote.android.job.Job;
import com.sun.net.httpserver.HttpServer;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.notification.NotificationReceiverIntentService;
import com.weldetra.android.prefs.LocalUserPrefs;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new push token schedules the registration job; run by the job scheduler on a device without
 * Play services it sends nothing and leaves the token unsent, so the next daily run tries again.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {

    private HttpServer server;
    /**
     * Atomic because the handler runs on the server's own thread while the test reads the count on
     * the test thread.
     */
    private final AtomicInteger tokensSent = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a/users/save_gcm_token", exchange -> {
            tokensSent.incrementAndGet();
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The base URL ends in /a/, so the app's token call lands on the context path registered
        // above.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/a/");
        JobRunner.freshJobManager();
    }

    @After
    public void stopServer() {
        // Cleared so later tests do not send requests to a stopped server.
        System.clearProperty("api.base.url");
        server.stop(0);
    }

    @Test
    public void newTokenWaitsForPlayServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        LocalUserPrefs prefs = LocalUserPrefs.from(app);
        // Set to true first, so the false read after onNewToken shows that the service cleared it.
        prefs.putBoolean("glow.GCM.fetched", true);
        Robolectric.buildService(NotificationReceiverIntentService.class).create().get().onNewToken("new-token");
        // The default of true makes a missing key fail as well.
        assertFalse(prefs.getBoolean("glow.GCM.fetched", true));

        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled(RegistrationJob.TAG));
        // The job finishes with SUCCESS yet sends no token, and the flag stays false for the next
        // run.
        assertEquals(0, tokensSent.get());
        assertFalse(prefs.getBoolean("glow.GCM.fetched", true));
    }
}
