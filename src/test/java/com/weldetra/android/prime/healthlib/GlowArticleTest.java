package com.weldetra.android.prime.healthlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.gson.Gson;
import com.weldetra.android.ui.HelpCenterActivity;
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
 * An article as a card opens it: the screen asks the forum for it (the stand-in has no article 42, so the
 * loading view goes away with nothing shown); an article the user may read shows its body in the app's
 * page template, and its reference folds shut and open again under its label.
 */
@RunWith(RobolectricTestRunner.class)
public class GlowArticleTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void showsAReadableArticle() throws Exception {
        Activity card = Robolectric.buildActivity(HelpCenterActivity.class,
                HelpCenterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        GlowArticleActivity.start(card, 42, "home card");
        Intent opened = shadowOf(card).getNextStartedActivity();
        GlowArticleActivity article = Robolectric.buildActivity(GlowArticleActivity.class, opened).setup().get();
        assertEquals(42, article.articleId);
        for (int i = 0; i < 30 && article.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, article.loadingView.getVisibility());
        assertEquals(null, article.article);

        // The forum's answer for a readable article.
        ArticleResponse response = new Gson().fromJson("{\"rc\":0,\"article\":{\"id\":42,\"reference_id\":42,"
                + "\"title\":\"Sleep and cycles\",\"content\":\"<p>Rest well.</p>\",\"reference\":\"<p>A study</p>\","
                + "\"thumbnail\":\"https://img.example/a.jpg\",\"can_access\":true}}", ArticleResponse.class);
        new ArticleLoadAction(article, 0).call(response);
        assertEquals("Sleep and cycles", article.title.getText().toString());
        String page = shadowOf(article.content).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<body><p>Rest well.</p></body>"));
        assertEquals(View.GONE, article.purchaseSheet.getVisibility());

        assertEquals(View.VISIBLE, article.reference.getVisibility());
        article.referenceLabel.performClick();
        assertEquals(View.GONE, article.reference.getVisibility());
        // The label takes the next tap once its half second guard has passed.
        Thread.sleep(600);
        article.referenceLabel.performClick();
        assertEquals(View.VISIBLE, article.reference.getVisibility());
    }
}
