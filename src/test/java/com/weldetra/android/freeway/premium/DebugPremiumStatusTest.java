/*
 * Stores one verified token in PurchasePrefs, opens the premium debug activity and lets the main
 * looper run for a second so the purchase query and the screen updates finish. It then checks the
 * shown package name, the hidden loading view, the empty purchase list and the verification text
 * that echoes the stored token.
 */
package com.weldetra.android.freeway.premium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The premium debug screen lists the store's purchases (billing here answers unpaid: none) beside the
 * tokens this device has kept as verified.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPremiumStatusTest {

    @Test
    public void showsNoPurchasesAndTheKeptTokens() {
        // Stored before the activity is built, so the screen finds the token when it reads the
        // kept tokens.
        new PurchasePrefs(RuntimeEnvironment.getApplication()).addVerifiedToken("tok-1");
        DebugPremiumStatus status = Robolectric.buildActivity(DebugPremiumStatus.class,
                new Intent(RuntimeEnvironment.getApplication(), DebugPremiumStatus.class)).setup().get();
        // One second of looper time lets the billing answer and the UI updates posted after it run
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(status.getPackageName(),
                ((TextView) status.findViewById(R.id.textViewPackageName)).getText().toString());
        assertEquals(View.GONE, status.findViewById(R.id.viewLoading).getVisibility());
        assertEquals(0, ((RecyclerView) status.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // Three sets are printed in this order; only the verified set holds the token added above,
        // while the removed and product sets are empty.
        assertEquals("Verified (BP): [tok-1]\nRemoved (BP): []\nverifiedProductSet (BP): []",
                ((TextView) status.findViewById(R.id.verificationHint)).getText().toString());
    }
}
