/*
 * Builds MFACheckActivity through its companion createIntent with a phone number and a country
 * code, then checks the masked number, the dimmed confirm button and closing. For the confirm
 * path, the activity's MFAService is replaced by a reflection proxy that answers every call with
 * one accepted response. The test then drives the main looper until the activity finishes and
 * reads back the token it saved in MFAPrefs.
 */
package com.weldetra.android.prime.mfa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.mfa.prefs.MFAPrefs;
import com.weldetra.android.prime.mfa.rest.MFAService;
import com.weldetra.android.trion.rest.JsonDataResponse;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rx.Observable;

/** The security check shows only the last four digits of the number the code went to; closing it skips the check. */
@RunWith(RobolectricTestRunner.class)
public class MFACheckScreenTest {

    /**
     * The trailing "settings" argument is the same for every launch, and each call builds and sets
     * up a new activity.
     */
    private static MFACheckActivity launch(String phone, String countryCode) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MFACheckActivity.class,
                MFACheckActivity.Companion.createIntent(app, phone, countryCode, "settings")).setup().get();
    }

    @Test
    public void masksAllButLastFourDigits() {
        // With country code 1 the ten digits are grouped 1, 3, 3 with only the last four shown, so
        // 5551234567 gives * *** *** 4567.
        MFACheckActivity us = launch("5551234567", "1");
        assertEquals("* *** *** 4567", ((TextView) us.findViewById(R.id.mobile)).getText().toString());
        // Nothing typed yet: the confirm button is dimmed.
        assertEquals(0.4f, us.findViewById(R.id.confirmButton).getAlpha(), 0.001f);

        // With code 44 the mask is an ungrouped run of eight stars followed by the last four
        // digits, 0123.
        MFACheckActivity uk = launch("7700900123", "44");
        assertEquals("********0123", ((TextView) uk.findViewById(R.id.mobile)).getText().toString());

        uk.findViewById(R.id.closeButton).performClick();
        assertTrue(uk.isFinishing());
    }

    @Test
    public void verifiedCodeKeepsTheTokenForTheRetry() throws InterruptedException {
        MFACheckActivity check = launch("5551234567", "1");
        // the server accepts the code and hands out the token that the retried request carries
        JsonDataResponse<JsonObject> accepted = new Gson().fromJson("{\"rc\":0,\"data\":{\"token\":\"t0k3n\"}}",
                new TypeToken<JsonDataResponse<JsonObject>>() {}.getType());
        // Every proxied method returns Observable.just(accepted), whatever it is called with, so
        // the verify request succeeds at once. The service has to be set before the confirm click.
        check.setMfaService((MFAService) Proxy.newProxyInstance(MFAService.class.getClassLoader(),
                new Class<?>[] {MFAService.class}, (proxy, method, args) -> Observable.just(accepted)));
        ((EditText) check.findViewById(R.id.verifyCodeEdit)).setText("123456");

        check.findViewById(R.id.confirmButton).performClick();
        // Up to 50 rounds of a 50 ms sleep plus a main looper idle, about 2.5 seconds in all, let
        // the result reach the main thread and finish the activity.
        for (int i = 0; i < 50 && !check.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // The token from the response's data object is read back under the key mfa_token, which
        // shows the activity stored it before finishing.
        assertEquals("t0k3n", new MFAPrefs(check).getString("mfa_token", ""));
    }
}
