/*
 * Runs the health library screen end to end against a BackendStandIn instance created for each
 * test, whose API and forum URLs reach the app through system properties. The test seeds two
 * chapters with one article each, sends the health_lib link through LinkDispatcher, and builds
 * GlowArticleHomeActivity from the intent the dispatcher starts. It polls until loading ends, lays
 * the list out so rows are bound, and checks each row's badges. It then replays a refused list
 * answer through ArticleLoadAction and clicks rows to see which screen each one starts.
 */
package com.weldetra.android.prime.healthlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.weldetra.android.swerve.AlcPricingActivity;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The article library as its link opens it: the forum's list shows between the header and footer (a
 * refused answer keeps it); an article of a free chapter opens in the reader, and one sold on its own
 * (nothing is bought here) opens its purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class GlowArticleHomeTest {

    /**
     * Created in startBackend and stopped in stopBackend, so each test gets its own instance and
     * its own seeded data.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        // Both URLs are published before any activity is built, so the screens under test talk to
        // this instance.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // The properties are cleared before the instance stops, so no later test sees URLs of a
        // backend that is gone.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void listsArticlesAndOpensThem() throws Exception {
        // The two chapters differ only in the last flag: true here gives an article that shows the
        // check badge and opens the reader, false below gives one that shows a price and leads to
        // purchase.
        long free = backend.addChapter("Cycle basics", "https://img.example/a.jpg", false, true);
        backend.addArticle(free, "Sleep and cycles", "Rest");
        long sold = backend.addChapter("Fertility science", "https://img.example/b.jpg", false, false);
        // The id is kept because the purchase intent's alc_glow_id is expected to be "article-"
        // followed by it.
        long fertileDays = backend.addArticle(sold, "Fertile days", "When");
        // the health library's link, as it arrives
        Application app = RuntimeEnvironment.getApplication();
        // An account is stored before the link arrives, and the activity the dispatcher starts is
        // captured and built as the home screen.
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        LinkDispatcher dispatcher = Robolectric.buildActivity(LinkDispatcher.class, LinkDispatcher.createLinkIntentWithLog(
                app, Uri.parse("http://deeplink.example/health_lib"), true, null)).setup().get();
        Intent opened = shadowOf(dispatcher).getNextStartedActivity();
        GlowArticleHomeActivity home = Robolectric.buildActivity(GlowArticleHomeActivity.class, opened).setup().get();
        // Up to 30 rounds of a 100 ms real sleep for the network thread plus 100 ms of main looper
        // time give about three seconds; the assertion below fails if loading never ends.
        for (int i = 0; i < 30 && home.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, home.loadingView.getVisibility());
        // Giving the RecyclerView an exact 1080 by 4000 px box and laying it out lets its rows be
        // created and bound, so findViewHolderForAdapterPosition can return holders below.
        home.recycleView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.recycleView.layout(0, 0, 1080, 4000);
        // the header, the two articles, the footer
        assertEquals(4, home.recycleView.getAdapter().getItemCount());
        // a refused answer leaves the list as it was
        new ArticleLoadAction(home, 2).call(new Gson().fromJson("{\"rc\":1,\"articles\":[]}", ArticleListResponse.class));
        assertEquals(4, home.recycleView.getAdapter().getItemCount());

        // Position 0 is the header, so positions 1 and 2 are the free and the sold article, in the
        // order they were added.
        GlowArticleHomeActivity.ArticleHolder read =
                (GlowArticleHomeActivity.ArticleHolder) home.recycleView.findViewHolderForAdapterPosition(1);
        GlowArticleHomeActivity.ArticleHolder locked =
                (GlowArticleHomeActivity.ArticleHolder) home.recycleView.findViewHolderForAdapterPosition(2);
        assertNotNull(read);
        assertEquals("Sleep and cycles", read.title.getText().toString());
        assertEquals(View.VISIBLE, read.check.getVisibility());
        assertEquals(View.GONE, read.price.getVisibility());
        assertEquals(View.VISIBLE, locked.price.getVisibility());
        assertEquals(View.GONE, locked.check.getVisibility());

        // The readable article opens from its whole row, while the sold one is bought through its
        // price view, which starts the pricing screen for a result.
        read.rootView.performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(GlowArticleActivity.class.getName(), article.getComponent().getClassName());

        locked.price.performClick();
        Intent purchase = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AlcPricingActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("article-" + fertileDays, purchase.getStringExtra("alc_glow_id"));
    }
}
