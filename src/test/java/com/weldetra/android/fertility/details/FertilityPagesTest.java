/*
 * Checks two fertility web screens against a JsonStandInServer on the API base URL. Both screens
 * fetch JSON with an html field and show it through loadDataWithBaseURL, which awaitPage polls
 * for. The clinic screen also sends a bookmark POST from its menu and then stores the new bookmark
 * state. The general screen finishes with the network error toast when its URL has no registered
 * reply.
 */
package com.weldetra.android.fertility.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.rest.JsonStandInServer;
import com.weldetra.android.fertility.web.FertilityGeneralWebActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * A clinic's page (opened as the pages' links open it) shows the HTML the server sends and
 * bookmarks the clinic; a general web page (opened from a page's script) shows its HTML, and
 * closes with the network message when the page can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class FertilityPagesTest {

    /**
     * Created before each test under the api.base.url property name and stopped after it.
     */
    private JsonStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new JsonStandInServer("api.base.url");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 60 tries of a 50 ms sleep plus 50 ms of looper time, about 3 s. It returns the
     * last loadDataWithBaseURL call, or null if none came.
     */
    private static ShadowWebView.LoadDataWithBaseURL awaitPage(android.webkit.WebView webView) throws Exception {
        for (int i = 0; i < 60 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return shadowOf(webView).getLastLoadDataWithBaseURL();
    }

    @Test
    public void clinicPageShowsItsHtmlAndIsBookmarked() throws Exception {
        server.reply("fertility/clinic/c1", "{\"rc\":0,\"html\":\"<h1>North Clinic</h1>\"}");
        server.reply("fertility/bookmark/c1", "{\"rc\":0,\"data\":\"ok\"}");
        // The id c1 selects both reply paths registered above; the type and JSON string are passed
        // through as given.
        Intent intent = FertilityDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "clinic", "c1", "{\"zip\":\"94105\"}");
        FertilityDetailsActivity page = Robolectric.buildActivity(FertilityDetailsActivity.class, intent).setup().get();
        ShadowWebView.LoadDataWithBaseURL shown = awaitPage(page.webView);
        assertNotNull("the page showed nothing", shown);
        assertEquals("<h1>North Clinic</h1>", shown.data);
        // The clinic page is fetched with a POST, not a GET.
        assertTrue(server.awaitCall("POST", "fertility/clinic/c1", () -> { }) != null);

        shadowOf(page).clickMenuItem(R.id.bookmark);
        // The action idles the main looper between checks so the click's request can be posted and
        // sent.
        JsonStandInServer.Call bookmark = server.awaitCall("POST", "fertility/bookmark/c1",
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
        assertNotNull("no bookmark was sent", bookmark);
        // The bookmark request's form body sets marked to 1.
        assertEquals("marked=1", bookmark.body);
        // The state changes only after the reply is handled, so it is polled for up to 40 tries of
        // 100 ms.
        for (int i = 0; i < 40 && page.bookmarkState != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, page.bookmarkState);
    }

    @Test
    public void generalPageShowsItsHtmlOrClosesOnFailure() throws Exception {
        server.reply("web/terms", "{\"rc\":0,\"html\":\"<p>Terms</p>\"}");
        // The base URL is read from the property the server was created under, so the page URL
        // points at the server.
        String base = System.getProperty("api.base.url");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FertilityGeneralWebActivity.class)
                .putExtra("com.weldetra.android.extra.title", "Terms")
                .putExtra("com.weldetra.android.extra.url", base + "web/terms");
        FertilityGeneralWebActivity page = Robolectric.buildActivity(FertilityGeneralWebActivity.class, intent).setup().get();
        assertEquals("Terms", page.getTitle().toString());
        assertEquals("<p>Terms</p>", awaitPage(page.webView).data);

        // No title extra, and a path that has no registered reply.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), FertilityGeneralWebActivity.class)
                .putExtra("com.weldetra.android.extra.url", base + "web/gone");
        FertilityGeneralWebActivity gone = Robolectric.buildActivity(FertilityGeneralWebActivity.class, missing).setup().get();
        for (int i = 0; i < 60 && !gone.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(gone.isFinishing());
        // Besides finishing, the screen must report the failure with the network connection
        // message.
        assertEquals(gone.getString(R.string.error_network_connection), ShadowToast.getTextOfLatestToast());
    }
}
