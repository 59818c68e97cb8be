package com.weldetra.android.prime.mfa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;
import com.weldetra.android.prime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security check shows only the last four digits of the number the code went to; closing it skips the check. */
@RunWith(RobolectricTestRunner.class)
public class MFACheckScreenTest {

    private static MFACheckActivity launch(String phone, String countryCode) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MFACheckActivity.class,
                MFACheckActivity.Companion.createIntent(app, phone, countryCode, "settings")).setup().get();
    }

    @Test
    public void masksAllButLastFourDigits() {
        MFACheckActivity us = launch("5551234567", "1");
        assertEquals("* *** *** 4567", ((TextView) us.findViewById(R.id.mobile)).getText().toString());
        // Nothing typed yet: the confirm button is dimmed.
        assertEquals(0.4f, us.findViewById(R.id.confirmButton).getAlpha(), 0.001f);

        MFACheckActivity uk = launch("7700900123", "44");
        assertEquals("********0123", ((TextView) uk.findViewById(R.id.mobile)).getText().toString());

        uk.findViewById(R.id.closeButton).performClick();
        assertTrue(uk.isFinishing());
    }
}
