/*
 * Runs the registry screens against a local JDK HttpServer whose answers come from the replies
 * map, keyed by the request path below the API root. Before each test, startServer points the
 * api.base.url system property at that server, and stopServer clears it afterwards, so screens
 * built in a test send their requests there. A path with no reply gets a 404 with rc 404. waitFor
 * only polls and lets the main looper run, so each caller asserts its own outcome afterwards.
 */
package com.weldetra.android.ui.dorrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.utils.IntentUtils;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The baby registry screens: the registry page lists what the server sends (and closes when the request fails),
 * the gift-box popup greets the user and opens the link the server hands out, and the start dialog opens the
 * registry home.
 */
@RunWith(RobolectricTestRunner.class)
public class DorreNexScreensTest {

    private HttpServer server;
    /** Replies by path under the API root (what the app's UserService asks for). */
    private final Map<String, String> replies = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Binding to port 0 on the loopback address lets the system pick a free port, which
        // getAddress reads back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a/", exchange -> {
            // substring(3) drops the leading "/a/", so a request for /a/users/baby_registries
            // looks up users/baby_registries.
            String reply = replies.get(exchange.getRequestURI().getPath().substring(3));
            byte[] body = (reply == null ? "{\"rc\":404}" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is the byte count of the UTF-8 encoding, which matches what is
            // written.
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/a/");
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        // A zero delay stops the server at once.
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 times with 50 ms sleeps, about 2.5 s, and asserts nothing itself.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void registryPageListsTheServersRegistries() throws Exception {
        // a failed request closes the page rather than leaving it loading
        DorreNexActivity failed = Robolectric.buildActivity(DorreNexActivity.class).setup().get();
        // No reply is registered yet, so the registry request gets the 404.
        waitFor(failed::isFinishing);
        assertTrue(failed.isFinishing());

        replies.put("users/baby_registries", "{\"rc\":0,\"data\":{\"headline\":\"Pick your registry\",\"registries\":["
                + "{\"brand\":\"Acme\",\"ratings\":{\"stars\":4.5,\"comment\":\"Loved by parents\"}}]}}");
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // The page is built from the intent openDorreNex started, so it carries what that entry
        // point passes.
        IntentUtils.openDorreNex(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        DorreNexActivity page = Robolectric.buildActivity(DorreNexActivity.class, started).setup().get();
        waitFor(() -> page.binding.loadingView.getVisibility() == View.GONE);

        assertEquals("Pick your registry", page.binding.headline.getText().toString());
        RecyclerView list = page.binding.registryList;
        // The reply lists one registry, so the adapter has one row; measuring and laying out the
        // list then creates its first child view.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Loved by parents",
                ((TextView) list.getChildAt(0).findViewById(R.id.rating_comment)).getText().toString());
    }

    @Test
    public void popupGreetsTheUserAndOpensTheServersLink() throws Exception {
        replies.put("users/amazon_baby_registry_link", "{\"rc\":0,\"data\":{\"url\":\"https://shop.example/registry\"}}");
        // The first name saved here is what the greeting is checked to contain.
        UserPrefs.get(RuntimeEnvironment.getApplication()).setFirstName("Jane");
        DorreNexPopup popup = Robolectric.buildActivity(DorreNexPopup.class).setup().get();
        assertTrue(((TextView) popup.findViewById(R.id.content)).getText().toString().contains("Jane"));

        View go = popup.findViewById(R.id.go_dorre_nex_button);
        // The button is clicked only once a listener has been set, within the poll limit.
        waitFor(go::hasOnClickListeners);
        go.performClick();
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertNotNull("the button opened nothing", opened);
        // The opened intent's data is the URL from the link reply.
        assertEquals("https://shop.example/registry", opened.getDataString());
    }

    @Test
    public void startDialogOpensTheRegistryHome() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        BrStartDialogFragment dialog = new BrStartDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "popup_br_start");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.button_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("start opened nothing", opened);
        assertEquals(com.weldetra.android.link.LinkDispatcher.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getDataString().contains("baby-registry/home"));
        // Either state means the dialog went away after the start tap.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
