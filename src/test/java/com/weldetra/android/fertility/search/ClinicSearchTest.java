package com.weldetra.android.fertility.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.fertility.link.FertilityLinkDispatcher;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Searching the fertility clinics: two clinics are published on the backend stand-in; typing "boston"
 * on the pages' search screen lists the Boston one, and picking it shows the search's page with that
 * clinic only; the keyboard's search key on "ivf" shows the same, and the
 * search link without a term shows both. Nothing in the app hosts the pages' home (FertilityHome, whose search box opens this
 * screen), so the user starts on the search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicSearchTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        backend.addClinic("Boston IVF Center", "Boston");
        backend.addClinic("Shady Grove Fertility", "Rockville");
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void typedCityFindsItsClinic() throws Exception {
        FertilitySearchActivity search = Robolectric.buildActivity(FertilitySearchActivity.class).setup().get();
        search.keywordInput.setText("boston");
        waitFor(() -> row(search, "Boston IVF Center") != null);
        assertEquals(1, search.keywordsAdapter.getItemCount());
        row(search, "Boston IVF Center").performClick();

        String page = resultPage(shadowOf(search).getNextStartedActivity());
        assertTrue(page, page.contains("Boston IVF Center"));
        assertFalse(page, page.contains("Shady Grove"));

        // the keyboard's search key searches the typed word
        search.keywordInput.setText("ivf");
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        page = resultPage(shadowOf(search).getNextStartedActivity());
        assertTrue(page, page.contains("Boston IVF Center"));
        assertFalse(page, page.contains("Shady Grove"));

        // the pages' search link without a term lists all the clinics
        page = resultPage(FertilityLinkDispatcher.buildIntent(
                Uri.parse("https://deeplink.example/glow-pages/search?category=clinic"), search));
        assertTrue(page, page.contains("Boston IVF Center") && page.contains("Shady Grove Fertility"));
    }

    /** The page of the search that the intent opens. */
    private static String resultPage(Intent next) throws InterruptedException {
        assertEquals(FertilitySearchResultActivity.class.getName(), next.getComponent().getClassName());
        FertilitySearchResultActivity results = Robolectric.buildActivity(FertilitySearchResultActivity.class, next)
                .setup().get();
        waitFor(() -> shadowOf(results.webView).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(results.webView).getLastLoadDataWithBaseURL();
        assertNotNull(page);
        return page.data;
    }

    /** The row of the keyword list that shows the text, laid out on a phone-sized screen. */
    private static View row(FertilitySearchActivity search, String text) {
        search.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        search.list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < search.list.getChildCount(); i++) {
            View row = search.list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }
}
