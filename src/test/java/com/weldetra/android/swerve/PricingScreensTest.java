/*
 * Drives the premium and ALC pricing activities and the thank-you screen under Robolectric with
 * billing that takes no payment, calling their purchase, verification and plan callbacks directly.
 * A Blaster receiver is registered before each test and removed after it, and it records the
 * latest attributes of each event name so tests can check what was logged. Delayed main-thread
 * work is run by moving the main looper's clock forward. Work that waits on a server answer from
 * another thread is polled with waitFor.
 */
package com.weldetra.android.swerve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.weldetra.android.R;
import com.weldetra.android.freeway.premium.model.IapProduct;
import com.weldetra.android.freeway.premium.model.IapPurchase;
import com.weldetra.log.Blaster;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pricing screens as Swerve opens them, with billing that never takes a payment: no plan is granted, no
 * thank-you screen opens, and a failed purchase or verification closes the screen as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PricingScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by event name; a repeated event keeps only its latest attributes.
     */
    private final Map<String, Map<String, String>> events = new HashMap<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            events.put(eventName, attributes);
        }

        @Override public void logException(Throwable e) {
        }
    };

    @Before
    public void addReceiver() {
        Blaster.receivers.add(receiver);
    }

    @After
    public void removeReceiver() {
        Blaster.receivers.remove(receiver);
    }

    /**
     * Moves the main looper's clock two seconds ahead so tasks posted with delays of up to two
     * seconds run before the assertions.
     */
    private static void letTimePass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Opens the premium pricing screen for the premium_monthly product with hashtag chart; that
     * hashtag reappears in logged event attributes, as the rejected-verification test checks.
     */
    private PremiumPricingActivity premiumPricing() {
        PremiumPricingActivity activity = Robolectric.buildActivity(PremiumPricingActivity.class,
                Swerve.createPurchaseIntent(app, "premium_monthly", "chart", "home card")).setup().get();
        letTimePass();
        return activity;
    }

    @Test
    public void premiumPricingAnswersUnpaid() {
        PremiumPricingActivity activity = premiumPricing();
        // Nothing has been bought, so Swerve must still report no premium plan.
        assertFalse(Swerve.getInstance().isPremium());
        // A plan refresh that follows no verified purchase neither thanks nor closes.
        activity.onPlanUpdated(true, null);
        letTimePass();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRejectedVerificationClosesCancelledWithoutThanks() {
        PremiumPricingActivity activity = premiumPricing();
        // A failed verification with reason rejected must finish with RESULT_CANCELED and log
        // success as "0" together with the screen's hashtag.
        activity.onVerified(false, "rejected", null, null);
        letTimePass();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("0", events.get("iap_payment_verified").get("success"));
        assertEquals("chart", events.get("iap_payment_verified").get("hashtag"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedAlcPurchaseWithNothingLeftToTryClosesCancelled() {
        AlcPricingActivity activity = Robolectric.buildActivity(AlcPricingActivity.class,
                Swerve.createIntent(app, "alc_report", "glow-7", "community")).setup().get();
        letTimePass();
        // A failed purchase shows the failure dialog first; the screen stays open until the
        // dialog's positive button is pressed.
        activity.onPurchased(false, "canceled", 1, null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.iap_purchase_failure),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The ALC failure event carries the glow id that was given to createIntent.
        assertEquals("glow-7", events.get("iap_alc_payment_failed").get("alc_glow_id"));
        assertFalse(activity.isFinishing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        letTimePass();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void thankYouClosesOnItsButton() {
        IapThankYouActivity activity = Robolectric.buildActivity(IapThankYouActivity.class,
                IapThankYouActivity.newIntent(app)).setup().get();
        activity.findViewById(R.id.thank_you_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPurchaseTheServerDoesNotVerifyClosesCancelledAndARefreshedPlanEndsTheProgress() {
        PremiumPricingActivity activity = premiumPricing();
        IapPurchase purchase = new IapPurchase("tok-1", "premium_monthly", 0L, "order-1", null, false, false,
                IapProduct.TYPE_SUBS, IapProduct.STORE_GOOGLE);
        // A progress dialog is set first so the test can see it cleared once the purchase is
        // consumed or acknowledged and the plan refreshes.
        activity.setProgressDialog(ProgressDialog.show(activity, "", "verifying"));
        activity.getIapAgent().onConsumedOrAcknowledged(List.of(purchase));
        // The progress dialog is only cleared once the server's answer reaches the main looper, so
        // it is polled rather than checked at once.
        waitFor(() -> activity.getProgressDialog() == null);

        // The server does not verify this purchase, so the screen is expected to finish as
        // cancelled.
        activity.getIapAgent().verifyWithServer(purchase);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Runs the main looper until the server's answer has been delivered. */
    private static void waitFor(BooleanSupplier done) {
        // Runs at most 150 rounds of a 20 ms sleep, about three seconds of real time; the
        // condition is tested before each sleep, so a condition that already holds costs no wait.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            try {
                // Sleeping gives the background thread time to answer; idling then runs whatever
                // it posted to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }
}
