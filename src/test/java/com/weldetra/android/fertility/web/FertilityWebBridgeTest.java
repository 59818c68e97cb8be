/*
 * Drives the fertility web screens through the JavaScript bridges their web views register,
 * against a JsonStandInServer that answers page and review requests with the JSON each test gives
 * it. Each test opens a loan page or the home fragment and takes the bridge object registered
 * under "Fertility" or "Web" from the shadow web view. It calls that object as a page script
 * would, then checks the next started activity or the server's recorded calls. Page loads and
 * review posts finish asynchronously, so the helpers alternate short sleeps with idling the main
 * looper until the expected load or call appears, giving up after 60 rounds.
 */
package com.weldetra.android.fertility.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import com.weldetra.android.fertility.details.FertilityDetailsActivity;
import com.weldetra.android.fertility.home.FertilityHome;
import com.weldetra.android.fertility.review.ReviewFinanceFragment;
import com.weldetra.android.fertility.review.ReviewGeneralFragment;
import com.weldetra.android.fertility.review.ReviewsActivity;
import com.weldetra.android.rest.JsonStandInServer;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The fertility pages' scripts drive the app through the bridges every page screen has: "write a
 * review" on a loan's page opens the reviews, whose finance step sends the loan details with the
 * stars and comment; a page that asked to be reloaded when the user comes back asks the server
 * again on return, and one whose script asks for a reload (from the bridge's own thread) is asked
 * for again; a link to another site opens outside the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FertilityWebBridgeTest {

    /**
     * Created before each test and stopped after it, so replies and recorded calls never carry
     * over between tests; its calls list is the count that the reload tests compare.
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

    private static void idle() {
        // Runs the paused main looper forward by 50 ms so posted UI work and short delays execute;
        // callers repeat it, with sleeps, when the work they wait for runs on other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static FertilityDetailsActivity loanPage(ActivityController<FertilityDetailsActivity> controller) {
        // setup() takes the activity through create, start, resume and visible, so the page
        // request has already been started when the activity is returned.
        return controller.setup().get();
    }

    @Test
    public void pageScriptOpensTheFinanceReviewWhichSendsTheLoanDetails() throws Exception {
        // Replies are registered before the activity is built, because creating the page already
        // asks the server for it.
        server.reply("fertility/finance/f1", "{\"rc\":0,\"html\":\"<h1>Loan</h1>\"}");
        server.reply("fertility/reviews", "{\"rc\":0}");
        Intent open = FertilityDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "finance", "f1", null);
        FertilityDetailsActivity page = loanPage(Robolectric.buildActivity(FertilityDetailsActivity.class, open));
        // The shadow web view returns the object added under the name "Fertility", cast to the
        // bridge type the page script talks to.
        BaseWebActivity.FertilityAppInterface fertility =
                (BaseWebActivity.FertilityAppInterface) shadowOf(page.webView).getJavascriptInterface("Fertility");
        // Called directly on the test thread; the shadow activity records the intent it starts
        // instead of launching anything.
        fertility.writeReview("finance", "f1");
        Intent review = shadowOf(page).getNextStartedActivity();
        assertEquals(ReviewsActivity.class.getName(), review.getComponent().getClassName());

        // Built from the recorded intent, so the reviews screen gets whatever extras the bridge
        // put on it, which is how "f1" later reaches the sent review as its uuid.
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class, review).setup().get();
        idle();
        // The first step shown in the container is the general review fragment, where the stars
        // and comment are entered.
        ReviewGeneralFragment general = (ReviewGeneralFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        general.starRater.setScore(4);
        general.commentView.setText("Fair rate");
        // On the general step, action_next moves to the finance step; idling lets that fragment
        // transaction commit before the container is looked up again.
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        idle();

        ReviewFinanceFragment finance = (ReviewFinanceFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        finance.totalAmountView.setText("15000");
        finance.termsView.setText("12");
        finance.monthlyPaymentView.setText("1300");
        // On the finance step the same menu item sends the review, which happens off the test
        // thread, so awaitCall idles the looper while it waits for the POST.
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        JsonStandInServer.Call sent = server.awaitCall("POST", "fertility/reviews", FertilityWebBridgeTest::idle);
        assertNotNull("the review was not sent", sent);
        // The body holds a "reviews" array whose first entry carries the page id as uuid and the
        // stars as rate, with the comment and the three loan fields nested under data.
        JSONObject sentReview = new JSONObject(sent.body).getJSONArray("reviews").getJSONObject(0);
        assertEquals("f1", sentReview.getString("uuid"));
        assertEquals(4, sentReview.getInt("rate"));
        JSONObject data = sentReview.getJSONObject("data");
        assertEquals("Fair rate", data.getString("comment"));
        assertEquals("15000", data.getString("total_amount"));
        assertEquals(12, data.getInt("terms"));
        assertEquals("1300", data.getString("monthly_payment"));
    }

    @Test
    public void pageAskingToReloadWhenBackIsAskedForAgainOnReturn() throws Exception {
        server.reply("fertility/finance/f1", "{\"rc\":0,\"html\":\"<h1>Loan</h1>\"}");
        Intent open = FertilityDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "finance", "f1", null);
        ActivityController<FertilityDetailsActivity> controller = Robolectric.buildActivity(FertilityDetailsActivity.class, open);
        FertilityDetailsActivity page = loanPage(controller);
        // The first fetch is awaited so that its call count is the baseline; the page is requested
        // with POST.
        assertNotNull(server.awaitCall("POST", "fertility/finance/f1", FertilityWebBridgeTest::idle));
        int asked = server.calls.size();

        // A pause and resume before the script asks for anything must leave the call count
        // unchanged.
        controller.pause().resume();
        idle();
        assertEquals("a page that did not ask is not reloaded", asked, server.calls.size());

        ((BaseWebActivity.AppInterface) shadowOf(page.webView).getJavascriptInterface("Web")).reloadWhenBack();
        // After reloadWhenBack, the next pause and resume should trigger one more page request.
        controller.pause().resume();
        // Polls for up to 60 rounds of a 50 ms sleep plus an idle, about three seconds, stopping
        // as soon as a new call is recorded.
        for (int i = 0; i < 60 && server.calls.size() == asked; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(asked + 1, server.calls.size());
        // The reload happens in place; the page must not be finishing.
        assertFalse(page.isFinishing());
    }

    /** Runs the call as the web view runs a page script's bridge call: on a thread of its own. */
    private static Throwable onBridgeThread(Runnable call) throws InterruptedException {
        // A one-slot array lets the lambda hand back what it caught, since a local captured by a
        // lambda must be effectively final.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridge.start();
        // join both waits for the call and makes the array write visible to this thread; a null
        // result means the call threw nothing.
        bridge.join();
        return thrown[0];
    }

    /** Waits until the page's HTML is loaded into the web view. */
    private static void awaitShown(android.webkit.WebView webView) throws InterruptedException {
        // Stops once loadDataWithBaseURL has been called, which is how the fetched HTML reaches
        // the web view, or after 60 rounds of about 50 ms; the final idle runs work posted by that
        // load.
        for (int i = 0; i < 60 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    private void awaitMoreCalls(int asked) throws InterruptedException {
        // Returns silently when the 60 rounds run out, leaving the caller's count assertion to
        // report the missing call.
        for (int i = 0; i < 60 && server.calls.size() == asked; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void pageScriptReloadIsAskedForAgain() throws Exception {
        server.reply("fertility/finance/f1", "{\"rc\":0,\"html\":\"<h1>Loan</h1>\"}");
        Intent open = FertilityDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "finance", "f1", null);
        FertilityDetailsActivity page = loanPage(Robolectric.buildActivity(FertilityDetailsActivity.class, open));
        awaitShown(page.webView);
        // Baseline taken after the first page is shown, so only the reload's request is counted
        // next.
        int asked = server.calls.size();

        BaseWebActivity.AppInterface web = (BaseWebActivity.AppInterface) shadowOf(page.webView).getJavascriptInterface("Web");
        // Called on a separate thread, as a web view calls bridge methods; null means reload threw
        // nothing there.
        assertNull(onBridgeThread(web::reload));
        awaitMoreCalls(asked);
        assertEquals(asked + 1, server.calls.size());
    }

    @Test
    public void homePageScriptReloadIsAskedForAgain() throws Exception {
        server.reply("fertility/home", "{\"rc\":0,\"html\":\"<h1>Pages</h1>\"}");
        // A plain AppCompatActivity only hosts the home fragment, so the fragment is tested apart
        // from the app's own screens.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because an AppCompatActivity checks for a suitable theme
        // when it creates its window.
        controller.get().setTheme(R.style.Theme_Glow_NoActionBar);
        AppCompatActivity host = controller.setup().get();
        FertilityHome home = new FertilityHome();
        // commitNow adds the fragment synchronously, so its view and web view exist when
        // awaitShown reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        awaitShown(home.webView);
        int asked = server.calls.size();

        // The home fragment registers its own AppInterface type under "Web", separate from the one
        // in BaseWebActivity.
        FertilityHome.AppInterface web = (FertilityHome.AppInterface) shadowOf(home.webView).getJavascriptInterface("Web");
        assertNull(onBridgeThread(web::reload));
        awaitMoreCalls(asked);
        assertEquals(asked + 1, server.calls.size());
    }

    @Test
    public void linkToAnotherSiteOpensOutsideThePage() throws Exception {
        server.reply("fertility/finance/f1", "{\"rc\":0,\"html\":\"<h1>Loan</h1>\"}");
        Intent open = FertilityDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "finance", "f1", null);
        FertilityDetailsActivity page = loanPage(Robolectric.buildActivity(FertilityDetailsActivity.class, open));
        // The client installed on the page's web view decides which URLs the web view itself may
        // load.
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        // true means the web view does not load the URL; instead an activity is started with the
        // URL as its data, checked on the next line.
        assertTrue("another site loaded in the page", client.shouldOverrideUrlLoading(page.webView, "https://other.example/offer"));
        assertEquals(Uri.parse("https://other.example/offer"), shadowOf(page).getNextStartedActivity().getData());
        // A URL on the web.example host is left to the web view, so links within that site stay
        // inside the page.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://web.example/finance/f2"));
    }
}
