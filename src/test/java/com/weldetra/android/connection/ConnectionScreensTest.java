package com.weldetra.android.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The account-linking screens end when they cannot go on: without the MyFitnessPal app the MFP link
 * says so and closes; the Google link with no account named closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionScreensTest {

    @Test
    public void mfpLinkWithoutTheMfpAppSaysSoAndCloses() {
        MfpAuthActivity mfp = Robolectric.buildActivity(MfpAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MfpAuthActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mfp.getString(R.string.error_mfp_not_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(mfp.isFinishing());
    }

    @Test
    public void googleLinkWithNoAccountCloses() {
        GoogleConnectionActivity google = Robolectric.buildActivity(GoogleConnectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoogleConnectionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(google.isFinishing());
    }

    @Test
    public void googleLinkThatGetsNoTokenSaysSoAndCancels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleConnectionActivity.class)
                .putExtra("gmail", "jane@gmail.example");
        GoogleConnectionActivity google = Robolectric.buildActivity(GoogleConnectionActivity.class, intent).setup().get();
        for (int i = 0; i < 30 && !google.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(google.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(google).getResultCode());
        assertEquals(google.getString(R.string.error_connect_with_google), ShadowToast.getTextOfLatestToast());
    }
}
