/*
 * Runs the fertility workup screen against a local HTTP server started for each test on a free
 * loopback port. Its address reaches the app through the api.base.url system property. The
 * server's one handler answers GET with the current stored JSON, and it records each POST body in
 * uploads while replying rc 0. Each test builds the activity, then polls with waitFor, which
 * sleeps and idles the main looper, until the loaded answer appears or the screen finishes. The
 * first test also checks that saving posts the stored answer back.
 */
package com.weldetra.android.ui.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Fertility testing and workup as the profile opens it: the answers stored on the server are shown, and saving
 * sends every answer back and closes the screen once the server accepts them; with none stored, the form stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class FertilityWorkupTest {

    private HttpServer server;
    /**
     * Synchronized because the server's thread adds bodies while the test thread reads them.
     */
    private final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the test thread may replace it before the screen loads while the server
     * thread reads it. By default it holds a single doctor_name answer.
     */
    private volatile String stored = "{\"rc\":0,\"data\":[{\"test_key\":\"doctor_name\",\"test_val\":\"Dr. Rivers\"}]}";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a/users/fertility_test", exchange -> {
            String reply;
            if ("POST".equals(exchange.getRequestMethod())) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The whole request body is read before replying, so the recorded upload is
                // complete.
                try (InputStream in = exchange.getRequestBody()) { in.transferTo(body); }
                uploads.add(body.toString(StandardCharsets.UTF_8));
                reply = "{\"rc\":0}";
            } else {
                reply = stored;
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the UTF-8 byte count, which can differ from the string's
            // character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The base URL ends in /a/, the prefix under which the handler's context is registered.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/a/");
    }

    @After
    public void stopServer() {
        // The property is cleared before stopping, so no later test reaches this stopped server
        // through it.
        System.clearProperty("api.base.url");
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 60 rounds of 50 ms, about three seconds; on timeout it returns quietly, so
        // callers assert afterwards.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storedAnswersAreShownAndSavedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FertilityTestingWorkupActivity.class);
        FertilityTestingWorkupActivity workup =
                Robolectric.buildActivity(FertilityTestingWorkupActivity.class, intent).setup().get();
        // The holder is looked up by key before loading finishes; a non-null selectedValue shows
        // the GET reply has been applied.
        FertilityTestItemViewHolder doctor = workup.viewHoldersByKey.get("doctor_name");
        waitFor(() -> doctor.selectedValue != null);
        assertEquals("Dr. Rivers", doctor.selectedValue);
        // Checked with startsWith, so any text shown after the name still passes.
        assertTrue(((TextView) doctor.inputView).getText().toString().startsWith("Dr. Rivers"));

        workup.save.performClick();
        waitFor(workup::isFinishing);
        assertTrue(workup.isFinishing());
        // Exactly one POST must reach the server, carrying the single stored answer.
        assertEquals(1, uploads.size());
        JsonArray sent = JsonParser.parseString(uploads.get(0)).getAsJsonObject().getAsJsonArray("data");
        JsonObject answer = sent.get(0).getAsJsonObject();
        assertEquals(1, sent.size());
        assertEquals("doctor_name", answer.get("test_key").getAsString());
        assertEquals("Dr. Rivers", answer.get("test_val").getAsString());
        // nothing was changed here, so the caller is told so
        assertEquals(Activity.RESULT_CANCELED, shadowOf(workup).getResultCode());
    }

    @Test
    public void aUserWithNoStoredAnswersGetsTheForm() throws Exception {
        // A reply with rc 0 and no data field, meaning nothing is stored.
        stored = "{\"rc\":0}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FertilityTestingWorkupActivity.class);
        FertilityTestingWorkupActivity workup =
                Robolectric.buildActivity(FertilityTestingWorkupActivity.class, intent).setup().get();
        // Here waitFor is expected to run out its full three seconds, since the screen should stay
        // open and show no toast.
        waitFor(workup::isFinishing);
        assertFalse(workup.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
