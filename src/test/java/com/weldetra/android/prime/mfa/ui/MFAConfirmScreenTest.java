/*
 * Builds MFAConfirmActivity from a plain intent, sets the country picker by the name code IN, and
 * checks how the typed number is formatted and which buttons light up. The alpha of the send and
 * confirm buttons serves as the signal: 1.0 means usable and 0.4 means dimmed. The second test
 * swaps MFAService for a proxy that answers every call with rc 0 and clicks confirm. It then polls
 * the looper until the screen finishes with RESULT_OK and MFAPrefs reports MFA enabled.
 */
package com.weldetra.android.prime.mfa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.mfa.prefs.MFAPrefs;
import com.weldetra.android.prime.mfa.rest.MFAService;
import com.weldetra.android.trion.rest.JsonResponse;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rx.Observable;

/** Turning MFA on, opened as the MFA intro opens it: the phone field formats the number for the chosen country, and confirming waits for a valid number and a code. */
@RunWith(RobolectricTestRunner.class)
public class MFAConfirmScreenTest {

    @Test
    public void phoneAndCodeEnableConfirm() {
        Application app = RuntimeEnvironment.getApplication();
        MFAConfirmActivity screen = Robolectric.buildActivity(MFAConfirmActivity.class,
                new Intent(app, MFAConfirmActivity.class)).setup().get();
        ((CountryCodePicker) screen.findViewById(R.id.countrySelector)).setCountryForNameCode("IN");
        // The country is chosen before this field gets text, so the ten digits are formatted for
        // it: 9876543210 shows as 98765 43210, two groups of five.
        EditText phone = screen.findViewById(R.id.phoneNumberEdit);
        phone.setText("9876543210");
        // formatted as typed (the picker's phone number data), sent without the space
        assertEquals("98765 43210", phone.getText().toString());
        // getPhoneNumber drops the formatting space and gives back the digits as typed, which is
        // what gets sent.
        assertEquals("9876543210", screen.getPhoneNumber());
        // A valid number alone lights the send button, while confirm stays at 0.4 because no code
        // has been entered yet.
        assertEquals(1.0f, screen.findViewById(R.id.sendButton).getAlpha(), 0.001f);
        assertEquals(0.4f, screen.findViewById(R.id.confirmButton).getAlpha(), 0.001f);

        ((EditText) screen.findViewById(R.id.verifyCodeEdit)).setText("123456");
        // Confirm reaches full alpha only once both a valid number and a code are present.
        assertEquals(1.0f, screen.findViewById(R.id.confirmButton).getAlpha(), 0.001f);
    }

    @Test
    public void confirmedTurnOnEnablesMfa() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MFAConfirmActivity screen = Robolectric.buildActivity(MFAConfirmActivity.class,
                new Intent(app, MFAConfirmActivity.class)).setup().get();
        ((CountryCodePicker) screen.findViewById(R.id.countrySelector)).setCountryForNameCode("IN");
        ((EditText) screen.findViewById(R.id.phoneNumberEdit)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.verifyCodeEdit)).setText("123456");
        // the server accepts the code
        screen.setMfaService((MFAService) Proxy.newProxyInstance(MFAService.class.getClassLoader(),
                new Class<?>[] {MFAService.class},
                (proxy, method, args) -> Observable.just(new Gson().fromJson("{\"rc\":0}", JsonResponse.class))));

        // Observable.just emits at once, so only the delivery on the main thread remains, and the
        // loop below drives it for up to 50 rounds of 50 ms.
        screen.findViewById(R.id.confirmButton).performClick();
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A new MFAPrefs on the application context sees the enabled flag, so the activity
        // persisted it before finishing.
        assertTrue(new MFAPrefs(app).isMfaEnabled());
    }
}
