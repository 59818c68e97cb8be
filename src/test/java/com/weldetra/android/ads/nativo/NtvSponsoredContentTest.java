/*
 * Follows a sponsored story click to its landing screen. An RNNtvSectionAdapter built over an RN
 * shell page gets the click through its d callback. The started intent must target
 * NtvSponsoredContentActivity and carry the section URL and campaign id. That intent is then used
 * to start the screen, which must inflate a layout with a title, a close button and a WebView.
 */
package com.weldetra.android.ads.nativo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.weldetra.android.R;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvLandingPage;
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvSectionAdapter;
import net.sydalor.sdk.ntvcore.NtvAdData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A sponsored story tapped in a Nativo ad view opens the sponsored content screen for its section and
 * campaign, laid out as the ad view's landing page template.
 */
@RunWith(RobolectricTestRunner.class)
public class NtvSponsoredContentTest {

    @Test
    public void aTappedStoryOpensItsLandingPage() {
        // The shell page is a running Activity, so the intents started from it are recorded on its
        // Robolectric shadow.
        RNShellActivity page = Robolectric.buildActivity(RNShellActivity.class,
                RNShellActivity.createIntent(RuntimeEnvironment.getApplication(), "glow://forum", null)).setup().get();
        // 77 is the campaign id passed in here and expected again in the extras. Both load
        // callbacks are left empty because only the click path is checked.
        RNNtvSectionAdapter adapter = new RNNtvSectionAdapter(page, 77, new FrameLayout(page), new RNNtvLandingPage(),
                new RNNtvSectionAdapter.AdsLoadCallback() {
                    @Override public void onSectionReady(String url, int campaignId) {
                    }

                    @Override public void onAdImpression(String url, int campaignId, NtvAdData data) {
                    }
                });
        // the SDK's click callback
        adapter.d("https://sponsor.example/story", 77);
        // getNextStartedActivity returns the earliest recorded intent not yet taken, and that must
        // be the one the click started.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NtvSponsoredContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://sponsor.example/story", opened.getStringExtra(NtvSponsoredContentActivity.SECTION_URL));
        assertEquals(77, opened.getIntExtra(NtvSponsoredContentActivity.SP_CAMPAIGN_ID, 0));

        // The captured intent is used as the launch intent, so the screen reads the same URL and
        // campaign id the click wrote.
        NtvSponsoredContentActivity content = Robolectric.buildActivity(NtvSponsoredContentActivity.class, opened)
                .setup().get();
        // The first child of android.R.id.content is the root of the inflated layout, so the
        // lookups below search only that layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(root.findViewById(R.id.title_label));
        assertNotNull(root.findViewById(R.id.closeButton));
        // The class is compared exactly, so a WebView subclass or any other view in that slot
        // fails.
        assertEquals(WebView.class, root.findViewById(R.id.web_view).getClass());
    }
}
