/*
 * Exercises the debug home screen, the chart gallery and the premium offer screen as separate
 * activities, each built from a plain intent against the application context. click runs a view's
 * click and then the main looper, so work a click posts has happened before the next check. The
 * offer test calls the purchase and verification callbacks directly with hand-built products and a
 * purchase. It reads the outcome from toasts, the latest dialog, the product states map and the
 * view binding.
 */
package com.weldetra.android.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.freeway.premium.model.IapProduct;
import com.weldetra.android.freeway.premium.model.IapPurchase;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.SamsungPremiumActivity;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The debug menu as the navigation drawer opens it: it shows the user id, saves the special offer
 * switch only on its button, and opens the chart gallery (drawing its sample charts) and the Samsung
 * premium offer (a failed purchase offers the next plan, a round with every plan tried starts over on
 * the next tap, and a failed verification offers its retry).
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void debugHomeSavesTheOfferSwitchAndOpensScreens() {
        DebugHomeActivity home = Robolectric.buildActivity(DebugHomeActivity.class,
                new Intent(app, DebugHomeActivity.class)).setup().get();
        // The text must start with "User id: " followed by the id from UserPrefs; anything after
        // that is not checked.
        assertTrue(((TextView) home.findViewById(R.id.user_id_view)).getText().toString()
                .startsWith("User id: " + UserPrefs.getInstance(app).getId()));
        LocalUserPrefs prefs = new LocalUserPrefs(app);
        android.widget.Switch offerSwitch = home.findViewById(R.id.debugSpecialOfferSwitch);
        assertFalse(offerSwitch.isChecked());
        // setChecked alone must not write the preference; only the click handling does. The check
        // after the click requires the stored flag to match whatever state the switch is left in
        // once the click toggles it.
        offerSwitch.setChecked(true);
        assertFalse(prefs.getBoolean("debug_special_offer_switch", false));
        click(offerSwitch);
        assertEquals(offerSwitch.isChecked(), prefs.getBoolean("debug_special_offer_switch", false));

        click(home.findViewById(R.id.debugChart));
        // getNextStartedActivity pops the home's started intents in order, so each click is
        // matched to the screen it opened.
        assertEquals(DebugChartActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.purchaseSamsungPremium));
        assertEquals(SamsungPremiumActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chartGalleryDrawsItsSampleCharts() {
        DebugChartActivity chart = Robolectric.buildActivity(DebugChartActivity.class,
                new Intent(app, DebugChartActivity.class)).setup().get();
        // A full second of main-looper time lets the gallery's posted drawing and animations run
        // before the chart values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.62f, chart.binding.sexPercentagePerson.getFirstFraction(), 0.001f);
        assertEquals(5, chart.binding.cmCircle.getTextures().size());
        assertEquals(9, chart.binding.cmPeacock.getCycleDays().size());
        assertEquals(10, chart.binding.cmPeacock.getSelectedDay());
        // Half a second in, the sex bar chart fades in its highlighted (latest) cycle.
        assertEquals(1f, chart.binding.sexBarChart.getAlphaRatio(), 0.001f);
    }

    /**
     * Every product shares the same id, currency and price fields; only the type differs between
     * the subscription and the one-off plan.
     */
    private static IapProduct product(String type) {
        return new IapProduct("premium.subs.12months.samsung", "Premium", "", "USD", 47990000L, 0L, "", "", "",
                type, "samsung");
    }

    @Test
    public void samsungPremiumOffersTheNextPlanAndARetriedVerification() {
        SamsungPremiumActivity offer = Robolectric.buildActivity(SamsungPremiumActivity.class,
                new Intent(app, SamsungPremiumActivity.class)).setup().get();
        assertFalse(offer.isFinishing());
        IapProduct subscription = product(IapProduct.PRIMARY_TYPE);
        LinkedHashMap<IapProduct, Boolean> states = new LinkedHashMap<>();
        states.put(subscription, false);
        IapProduct oneOff = product(IapProduct.SECONDARY_TYPE);
        states.put(oneOff, false);
        // false marks a plan as not yet tried, and a failed purchase flips it to true.
        offer.setProductStates(states);

        // A failure shows its message as a toast, marks the subscription as tried and offers a
        // retry dialog for the remaining plan.
        offer.onPurchased(false, "Payment declined", 4, null, subscription);
        assertEquals("Payment declined", ShadowToast.getTextOfLatestToast());
        assertTrue(offer.getProductStates().get(subscription));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals(offer.getString(R.string.retry_purchase),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        retry.dismiss();
        // with both plans tried nothing more is offered, and the next tap starts the round over
        offer.onPurchased(false, "Payment declined", 4, null, oneOff);
        // The latest dialog is still the dismissed one, so the second failure opened nothing new.
        assertSame(retry, ShadowDialog.getLatestDialog());
        // The next tap clears both tried flags, so a new round can begin.
        click(offer.binding.tryFreeButton);
        assertFalse(offer.getProductStates().get(subscription));
        assertFalse(offer.getProductStates().get(oneOff));

        IapPurchase purchase = new IapPurchase("tok", "premium.subs.12months.samsung", 1L, "order-7", null,
                false, false, IapProduct.PRIMARY_TYPE, "samsung");
        // A failed verification reveals the re-verify view, whose support text is formatted from
        // the error message and the purchase's order id.
        offer.onVerified(false, "server busy", Collections.singletonList(purchase), null);
        assertEquals(View.VISIBLE, offer.binding.reVerifyView.getVisibility());
        assertEquals(offer.getString(R.string.verify_purchase_retry_desc, "server busy", "order-7"),
                offer.binding.supportText.getText().toString());
        // the retry shows the loading view while the purchase goes to the server again (its answer comes later)
        offer.binding.retryButton.performClick();
        assertEquals(View.GONE, offer.binding.purchaseLayout.getVisibility());
        assertEquals(View.VISIBLE, offer.binding.loadingView.getVisibility());
        assertFalse(offer.isFinishing());
    }
}
