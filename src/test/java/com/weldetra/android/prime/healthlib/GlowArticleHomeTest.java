package com.weldetra.android.prime.healthlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.weldetra.android.swerve.AlcPricingActivity;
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
 * The article library as the home card opens it: it asks the forum for its list (the stand-in has
 * none, so the loading view goes away); a list from the forum shows between the header and footer (a
 * refused answer keeps it), a read article opens in the reader and a locked one opens its purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class GlowArticleHomeTest {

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
    public void listsArticlesAndOpensThem() throws Exception {
        Activity card = Robolectric.buildActivity(HelpCenterActivity.class,
                HelpCenterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        card.startActivity(GlowArticleHomeActivity.createIntent(card));
        Intent opened = shadowOf(card).getNextStartedActivity();
        GlowArticleHomeActivity home = Robolectric.buildActivity(GlowArticleHomeActivity.class, opened).setup().get();
        for (int i = 0; i < 30 && home.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, home.loadingView.getVisibility());
        // header and footer only
        assertEquals(2, home.recycleView.getAdapter().getItemCount());

        ArticleListResponse list = new Gson().fromJson("{\"rc\":0,\"articles\":["
                + "{\"id\":1,\"reference_id\":11,\"title\":\"Sleep and cycles\",\"introduction\":\"Rest\","
                + "\"thumbnail\":\"https://img.example/a.jpg\",\"can_access\":true},"
                + "{\"id\":2,\"reference_id\":12,\"title\":\"Fertile days\",\"introduction\":\"When\","
                + "\"thumbnail\":\"https://img.example/b.jpg\",\"can_access\":false,"
                + "\"android_product_id\":\"alc_fertile\",\"alc_glow_id\":\"glow-12\"}]}", ArticleListResponse.class);
        new ArticleLoadAction(home, 2).call(list);
        home.recycleView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.recycleView.layout(0, 0, 1080, 4000);
        assertEquals(4, home.recycleView.getAdapter().getItemCount());
        // a refused answer leaves the list as it was
        new ArticleLoadAction(home, 2).call(new Gson().fromJson("{\"rc\":1,\"articles\":[]}", ArticleListResponse.class));
        assertEquals(4, home.recycleView.getAdapter().getItemCount());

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

        read.rootView.performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(GlowArticleActivity.class.getName(), article.getComponent().getClassName());

        locked.price.performClick();
        Intent purchase = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AlcPricingActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("glow-12", purchase.getStringExtra("alc_glow_id"));
    }
}
