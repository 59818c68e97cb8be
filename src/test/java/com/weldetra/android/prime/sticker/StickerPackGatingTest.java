/*
 * Opens StickerPackGatingDialogActivity for a pack id after writing a cached pack list into the
 * app's cache directory, so the dialog takes the pack's details from that file. The helper open
 * writes the same two packs for every test: p2, an ALC pack with a price, a gating title and
 * product ids, and p3, a premium pack with none of those. It then waits until the dialog's name
 * view is filled. Each test checks the text shown, then the request code and extras of the
 * purchase screen the dialog starts for a result.
 */
package com.weldetra.android.prime.sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.weldetra.android.prime.R;
import com.weldetra.android.swerve.AlcPricingActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The gating dialog of a sticker pack the user does not own: it shows the pack's gating text; an ALC pack
 * can be bought on its purchase page, any other pack only through premium.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPackGatingTest {

    /**
     * The application context, whose cache directory holds the pack list file that both tests
     * write the same way.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private StickerPackGatingDialogActivity open(String packId) throws Exception {
        // The pack list as the forum last sent it, kept where PackManager caches it.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "sticker_pack.json"))) {
            // In Java the gating title holds two backslashes and an n, which JSON reads as a
            // literal backslash followed by n; the test expects a real line break on screen, so
            // that sequence is turned into a newline before display.
            out.write(("{\"rc\":0,\"updates\":{\"signature\":\"s1\",\"data\":["
                    + "{\"pack_id\":\"p2\",\"pack_name\":\"Cats\",\"purchase_type\":\"alc\",\"price\":\"$0.99\","
                    + "\"pack_gating_title\":\"Love cats?\\\\nGet them all\",\"alc_glow_id\":\"alc9\","
                    + "\"platform_product_id\":\"sku.cats\"},"
                    + "{\"pack_id\":\"p3\",\"pack_name\":\"Dogs\",\"purchase_type\":\"premium\"}]}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The pack id picks which cached entry the dialog shows, while "s7" and "topic" are the
        // same for both tests.
        StickerPackGatingDialogActivity dialog = Robolectric.buildActivity(StickerPackGatingDialogActivity.class,
                StickerPackGatingDialogActivity.newIntent(context, packId, "s7", "topic")).setup().get();
        TextView name = dialog.findViewById(R.id.sticker_pack_gating_name);
        // The name stays empty until the pack list is read and bound, so up to 30 rounds of a 100
        // ms sleep and 200 ms of looper time pass before returning; the tests' assertions catch a
        // dialog that never filled.
        for (int i = 0; i < 30 && name.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return dialog;
    }

    @Test
    public void anAlcPackIsBoughtOnItsPurchasePage() throws Exception {
        StickerPackGatingDialogActivity dialog = open("p2");
        assertEquals("Cats", ((TextView) dialog.findViewById(R.id.sticker_pack_gating_name)).getText().toString());
        assertEquals("Love cats?\nGet them all",
                ((TextView) dialog.findViewById(R.id.sticker_pack_gating_title)).getText().toString());
        TextView buy = dialog.findViewById(R.id.buy_pack);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // The button text is the pack_iap_dialog_price string with the pack's price, $0.99, filled
        // in.
        assertEquals(dialog.getString(R.string.pack_iap_dialog_price, "$0.99"), buy.getText().toString());

        buy.performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(dialog).getNextStartedActivityForResult();
        // The request code 709 and the extras tie the result to this pack: product_id comes from
        // platform_product_id and alc_glow_id from the pack's alc_glow_id.
        assertEquals(709, purchase.requestCode);
        assertEquals(AlcPricingActivity.class.getName(), purchase.intent.getComponent().getClassName());
        assertEquals("sku.cats", purchase.intent.getStringExtra("product_id"));
        assertEquals("alc9", purchase.intent.getStringExtra("alc_glow_id"));
    }

    @Test
    public void aPremiumPackIsOnlyUnlockedByPremium() throws Exception {
        StickerPackGatingDialogActivity dialog = open("p3");
        assertEquals("Dogs", ((TextView) dialog.findViewById(R.id.sticker_pack_gating_name)).getText().toString());
        // A premium pack has no price, so its buy button is hidden and only the premium button
        // remains; that button starts for a result with request code 710.
        assertEquals(View.GONE, dialog.findViewById(R.id.buy_pack).getVisibility());

        dialog.findViewById(R.id.buy_premium).performClick();
        assertEquals(710, shadowOf(dialog).getNextStartedActivityForResult().requestCode);
    }
}
