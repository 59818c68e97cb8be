/*
 * Exercises the transparent sticker-pack purchase screen. First, a pack list is written into the
 * app's cache directory. Started for a pack id in that list, the screen launches the pricing
 * activity for a result, with the pack's product and glow ids as extras, and finishes when that
 * result comes back cancelled. Started for an id not in the list, it finishes without launching
 * anything. Both outcomes arrive after setup, so waitUntil polls the main looper until they show.
 */
package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import com.weldetra.android.swerve.AlcPricingActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Buying a sticker pack: the screen looks the pack up among the known packs and opens its purchase page,
 * closing when that page comes back unpaid; a pack it does not know closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AlcPricingTransparentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void opensThePurchaseOfAKnownPackAndClosesWhenItComesBack() throws Exception {
        // The pack list as the forum last sent it, kept where PackManager caches it.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "sticker_pack.json"))) {
            // The list holds one pack, p2, whose platform_product_id and alc_glow_id must come
            // back as the purchase intent's extras.
            out.write(("{\"rc\":0,\"updates\":{\"signature\":\"s1\",\"data\":[{\"pack_id\":\"p2\",\"pack_name\":\"Cats\","
                    + "\"alc_glow_id\":\"alc9\",\"platform_product_id\":\"sku.cats\"}]}}").getBytes(StandardCharsets.UTF_8));
        }
        AlcPricingTransparentActivity buying = Robolectric.buildActivity(AlcPricingTransparentActivity.class,
                AlcPricingTransparentActivity.createIntent(context, "p2", "s7", "sticker_picker")).setup().get();
        ShadowActivity shadow = shadowOf(buying);
        // The purchase is not started by the time setup returns, so the test polls until an intent
        // for a result appears.
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult purchase = shadow.getNextStartedActivityForResult();
        assertEquals(709, purchase.requestCode);
        assertEquals(AlcPricingActivity.class.getName(), purchase.intent.getComponent().getClassName());
        assertEquals("sku.cats", purchase.intent.getStringExtra("product_id"));
        assertEquals("alc9", purchase.intent.getStringExtra("alc_glow_id"));
        assertFalse(buying.isFinishing());

        // Delivering RESULT_CANCELED against the recorded intent reaches the screen with request
        // code 709 attached.
        shadow.receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        assertTrue(buying.isFinishing());

        AlcPricingTransparentActivity unknown = Robolectric.buildActivity(AlcPricingTransparentActivity.class,
                AlcPricingTransparentActivity.createIntent(context, "p404", null, "sticker_picker")).setup().get();
        // For an unknown id, p404, the test waits for the screen to close on its own and then
        // checks that nothing was started.
        waitUntil(unknown::isFinishing);
        assertTrue(unknown.isFinishing());
        assertEquals(null, shadowOf(unknown).getNextStartedActivityForResult());
    }

    /**
     * Polls at most 30 times. Each pass sleeps 100 ms of real time and then runs main-looper work
     * due within the next 200 ms of the paused clock. On timeout it returns quietly, and the
     * caller's assertion reports the failure.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
