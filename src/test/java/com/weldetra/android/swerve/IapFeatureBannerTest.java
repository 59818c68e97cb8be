package com.weldetra.android.swerve;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.google.gson.Gson;
import com.weldetra.android.R;
import com.weldetra.android.swerve.rest.response.PlanFeature;
import com.weldetra.android.ui.HelpCenterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A banner page of the pricing screen shows its feature's title and banner text. (The pricing screen
 * itself needs the store's billing key, which this build has not got, so the page is shown on its own.)
 */
@RunWith(RobolectricTestRunner.class)
public class IapFeatureBannerTest {

    @Test
    public void showsTheFeature() {
        HelpCenterActivity host = Robolectric.buildActivity(HelpCenterActivity.class,
                HelpCenterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        PlanFeature feature = new Gson().fromJson("{\"hashtag\":\"chart\",\"title\":\"Charts\","
                + "\"banner_text\":\"See every cycle\",\"image\":\"{{host_url}}/img/chart.png\"}", PlanFeature.class);
        IapPricingActivity.FeatureFragment page = IapPricingActivity.FeatureFragment.newInstance(feature);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals("Charts", ((TextView) page.requireView().findViewById(R.id.text_title)).getText().toString());
        assertEquals("See every cycle", ((TextView) page.requireView().findViewById(R.id.text_desc)).getText().toString());
        assertEquals("https://id.tracker.example", page.buildConfigInfo.getBaseUrl());
    }
}
