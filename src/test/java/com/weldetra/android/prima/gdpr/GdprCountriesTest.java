/*
 * Checks GDPRActivity.isGdprRequired against the shadowed SIM country and the JVM default locale,
 * setting each case just before its assertion. The default locale is saved when the test instance
 * is built and restored after each test, because it is process-wide and this test changes it.
 */
package com.weldetra.android.prima.gdpr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-up asks for the GDPR consents by the SIM's country, else by the locale's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdprCountriesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private void sim(String country) {
        // Sets the SIM country that this context's telephony service reports. The setting persists
        // until the next call changes it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(country);
    }

    @Test
    public void simCountryDecidesThenLocale() {
        sim("de");
        assertTrue(GDPRActivity.isGdprRequired(context));
        // A US SIM with a French locale gives false, so a known SIM country is decided on before
        // the locale is looked at.
        sim("us");
        Locale.setDefault(Locale.FRANCE);
        assertFalse(GDPRActivity.isGdprRequired(context));
        // An empty SIM country lets the locale decide: France gives true, and the US then gives
        // false.
        sim("");
        assertTrue(GDPRActivity.isGdprRequired(context));
        Locale.setDefault(Locale.US);
        assertFalse(GDPRActivity.isGdprRequired(context));
    }
}
