package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.standin.backend.BackendStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home's insight popup, as the home opens it with the day's insights: each card shows its body and
 * likes; liking one counts it and offers to share; a tap beside the cards closes the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightPopupTest {

    private final Application app = RuntimeEnvironment.getApplication();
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
    public void likeACardThenClose() {
        InsightPopupActivity popup = Robolectric.buildActivity(InsightPopupActivity.class,
                InsightPopupActivity.createIntent(app, "[{\"type\":7,\"title\":\"Hydration\",\"body\":\"Drink water\","
                        + "\"liked\":false,\"like_count\":2,\"source\":\"Glow\"}]")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = popup.findViewById(R.id.lv_insight_popup);
        // header spacer, the card, footer spacer
        assertEquals(3, list.getCount());
        View card = list.getChildAt(1);
        assertEquals("Drink water", ((TextView) card.findViewById(R.id.tv_insight_card_body)).getText().toString());
        TextView likes = card.findViewById(R.id.tv_insight_like_count);
        assertEquals("2 likes", likes.getText().toString());

        card.findViewById(R.id.ll_insight_like_wrapper).performClick();
        // Lets ButterKnife's shared click debounce turn back on, for this and later tests.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 likes", likes.getText().toString());
        assertTrue(card.findViewById(R.id.rl_insight_like_wrapper).isSelected());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(popup.isFinishing());
    }
}
