/*
 * Starts a local backend, points the app's API and forum base URLs at it through system
 * properties, and seeds two chapters: one with two articles, one with a single article. The first
 * article is tied to a forum topic created over plain HTTP: sign up, sign in for a token, create a
 * group, then post the topic into it. The test follows the articles deep link through
 * LinkDispatcher to the scoops page and polls until chapters arrive. It lays the list out so rows
 * bind, checks both cards, then opens the first chapter and its first article, and expects the
 * topic screen.
 */
package com.weldetra.android.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.cards.ArticleCategoryCard;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The articles link opens the scoops page, which lists the chapters the backend serves for an
 * unpaid user: a free chapter without a badge, a premium-only one with its badge. The free chapter
 * lists its articles, and an article opens the forum topic it is discussed in.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app keeps the backend address it reads when its request classes are loaded, so
// they must be loaded here, after this class has pointed the app at its backend (as SyncServicesTest does).
@Config(instrumentedPackages = "scoops")
public class ScoopsActivityTest {

    /**
     * The Robolectric application, used both to store the app account and to resolve the resource
     * strings the assertions compare against.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;
    /**
     * Filled by startBackend from the forum's reply when the topic is posted; the last assertion
     * expects this id in the topic screen's url.
     */
    private long topicId;

    @Before
    public void startBackend() throws Exception {
        // The base URLs are read back from the started backend rather than built here, so the
        // properties below match wherever it listens.
        backend = BackendStandIn.start(0);
        // Cleared again in stopBackend, so later tests in the same JVM do not inherit this
        // backend's addresses.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // The two chapters differ in both flags; the test expects this one to show without the
        // premium badge and the second one with it.
        long basics = backend.addChapter("Cycle basics", "http://img.example/basics.jpg", false, true);
        // The topic must exist before the article is added, because the article is created with
        // the topic's id.
        topicId = postTopic("What is ovulation");
        backend.addArticle(basics, "What is ovulation", "An egg is released", topicId);
        // This article has no topic; it only makes the first chapter's article count two.
        backend.addArticle(basics, "Cycle phases", "Four phases");
        long science = backend.addChapter("Fertility science", "http://img.example/science.jpg", true, false);
        backend.addArticle(science, "Hormones", "LH and FSH");
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /** A topic that Jane posts in her group at the forum, as the app posts them: its id. */
    private long postTopic(String title) throws Exception {
        // The account must exist on the backend before the sign-in below can return a token.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\"}");
        // Each chained lookup throws if the reply lacks that field, so a backend change fails
        // setup here rather than in the test's assertions.
        String token = call(backend.apiBaseUrl() + "v3/users/signin", null, new FormBody.Builder()
                .add("email", "jane@example.com").add("password", "s3cret-pw").build())
                .getAsJsonObject("data").getAsJsonObject("user").get("encrypted_token").getAsString();
        // The forum endpoints take multipart forms and expect the sign-in token in the
        // Authorization header.
        long group = call(backend.forumBaseUrl() + "forum/group", token, new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("name", "Cycles").build()).getAsJsonObject("group").get("id").getAsLong();
        return call(backend.forumBaseUrl() + "forum/group/" + group + "/topic", token, new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("title", title).build()).getAsJsonObject("topic").get("id").getAsLong();
    }

    /**
     * POSTs the body, adds the Authorization header only when a token is given, and parses the
     * whole reply as a JSON object; the status code is not checked, so a non-JSON reply makes
     * parsing throw.
     */
    private static JsonObject call(String url, String token, RequestBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (token != null) {
            request.header("Authorization", token);
        }
        // try-with-resources closes the response once its body has been read into a string.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The screen LinkDispatcher starts for the articles link (code 801). */
    private Intent scoopsIntent() {
        // Stores a signed-in account in the app before the link is dispatched.
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        Intent link = LinkDispatcher.createLinkIntentWithLog(app, Uri.parse("http://deeplink.example/articles"), true, null);
        LinkDispatcher dispatcher = Robolectric.buildActivity(LinkDispatcher.class, link).setup().get();
        // Runs the work LinkDispatcher posted to the main looper, which is where the next screens
        // get started.
        shadowOf(Looper.getMainLooper()).idle();
        // The dispatcher may start several activities; they are taken from the queue in order and
        // all but the scoops page are skipped.
        for (Intent next; (next = shadowOf(dispatcher).getNextStartedActivity()) != null; ) {
            if (ScoopsActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("the articles link did not open the scoops page");
    }

    /**
     * Returns null rows before a layout pass, hence the assertion; the cast assumes every row's
     * item view is an ArticleCategoryCard.
     */
    private static ArticleCategoryCard card(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return (ArticleCategoryCard) holder.itemView;
    }

    @Test
    public void listsTheServedChapters() throws Exception {
        ScoopsActivity page = Robolectric.buildActivity(ScoopsActivity.class, scoopsIntent()).setup().get();
        // Up to 30 rounds, about three seconds: the real sleep gives the backend request time to
        // finish, and idling the looper runs the callbacks it posts back.
        for (int i = 0; i < 30 && page.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RecyclerView list = page.getBinding().scoopsList;
        // RecyclerView only binds view holders during measure and layout; an exact 1080 by 1920
        // size leaves room for both rows, so both positions can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, page.getAdapter().getItemCount());

        ArticleCategoryCard free = card(list, 0);
        assertEquals("Cycle basics", free.getBinding().titleTextView.getText().toString());
        // Builds the expected text from the same plurals resource with a count of 2, so the
        // assertion holds whatever the resource's wording.
        assertEquals(app.getResources().getQuantityString(R.plurals.article_category_articles, 2, 2),
                free.getBinding().articleCountTextView.getText().toString());
        assertEquals(View.GONE, free.getBinding().premiumBadge.getVisibility());

        ArticleCategoryCard premium = card(list, 1);
        assertEquals("Fertility science", premium.getBinding().titleTextView.getText().toString());
        assertEquals(View.VISIBLE, premium.getBinding().premiumBadge.getVisibility());
        assertEquals(app.getString(R.string.badge_premium_only), premium.getBinding().premiumBadge.getText().toString());

        // the free chapter's articles; an article opens its topic
        free.performClick();
        // The click on the first card only queues a started intent; the chapter screen is built
        // from it here.
        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Same polling as above, until the chapter's articles have loaded and an adapter has been
        // set.
        for (int i = 0; i < 30 && chapter.listView.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, chapter.listView.getAdapter().getCount());
        // Asking the adapter for the view directly, with no view to reuse, gives a clickable row
        // without a layout pass; row 0 is the article that has a topic.
        View row = chapter.listView.getAdapter().getView(0, null, chapter.listView);
        row.performClick();
        Intent topic = shadowOf(chapter).getNextStartedActivity();
        assertEquals(RNShellActivity.class.getName(), topic.getComponent().getClassName());
        // The topic screen receives its target as a url path inside the initialProps bundle.
        assertEquals("/community/topic/" + topicId, topic.getBundleExtra("initialProps").getString("url"));
    }
}
