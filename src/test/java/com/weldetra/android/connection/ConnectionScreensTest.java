/*
 * Covers the MFP and Google account-linking screens under Robolectric. With no MFP package
 * installed, the MFP screen toasts and finishes. With the package installed and its service
 * replaced by a lambda, a sign-in result carrying tokens leads to two service calls in a fixed
 * order. The screen then returns an OK result whose JSON user merges the tokens with the service
 * replies. The Google screen, given an address but no token, cancels with an error toast.
 */
package com.weldetra.android.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import rx.Observable;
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
 * The account-linking screens: the MFP link hands back the user MyFitnessPal subscribed, and says so
 * and closes without the MyFitnessPal app; the Google link says so and cancels when it gets no token.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionScreensTest {

    @Test
    public void mfpLinkWithoutTheMfpAppSaysSoAndCloses() {
        // Nothing is installed under the MFP package name here, so the screen takes its
        // missing-app path.
        MfpAuthActivity mfp = Robolectric.buildActivity(MfpAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MfpAuthActivity.class)).setup().get();
        // Idling runs anything posted to the main thread before the toast and the finish are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mfp.getString(R.string.error_mfp_not_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(mfp.isFinishing());
    }

    @Test
    public void mfpLinkHandsBackTheSubscribedUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A bare PackageInfo under that package name is installed so the screen finds the app
        // present.
        PackageInfo mfpApp = new PackageInfo();
        mfpApp.packageName = "com.myfitnesspal.android";
        shadowOf(app.getPackageManager()).installPackage(mfpApp);
        MfpAuthActivity mfp = Robolectric.buildActivity(MfpAuthActivity.class,
                new Intent(app, MfpAuthActivity.class)).setup().get();
        // MyFitnessPal's client API, as the screen's service reaches it.
        List<String> actions = new ArrayList<>();
        // The lambda records each action and answers both. fetch_user_info gets a username, and
        // any other action gets subscribed_user_id 77, which the returned user's id must then
        // show.
        mfp.service = (clientId, payload) -> {
            String action = payload.get("action").getAsString();
            actions.add(action);
            JsonObject reply = new JsonObject();
            if (action.equals("fetch_user_info")) {
                reply.addProperty("username", "janem");
            } else {
                reply.addProperty("subscribed_user_id", "77");
            }
            return Observable.just(reply);
        };

        // The MFP sign-in hands back its tokens.
        mfp.onActivityResult(MfpAuthActivity.DEFAULT_CODE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("mfp://auth?access_token=acc-1&refresh_token=ref-1")));
        // Polls up to 30 tries of 100 ms, about 3 s, until the screen finishes.
        for (int i = 0; i < 30 && !mfp.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The user info must be fetched before the subscription is made.
        assertEquals(Arrays.asList("fetch_user_info", "subscribe_to_user_updates"), actions);
        assertEquals(Activity.RESULT_OK, shadowOf(mfp).getResultCode());
        // The user comes back as a JSON string extra. Its id 77 comes from the subscribe reply,
        // access_token acc-1 and refresh_token ref-1 come from the sign-in URI's query, and the
        // username comes from the info reply.
        JsonObject user = JsonParser.parseString(shadowOf(mfp).getResultIntent().getStringExtra("keyMfpUser")).getAsJsonObject();
        assertEquals("77", user.get("id").getAsString());
        assertEquals("acc-1", user.get("access_token").getAsString());
        assertEquals("ref-1", user.get("refresh_token").getAsString());
        assertEquals("janem", user.get("username").getAsString());
    }

    @Test
    public void googleLinkThatGetsNoTokenSaysSoAndCancels() throws Exception {
        // Only an address is passed; no token is ever obtained.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleConnectionActivity.class)
                .putExtra("gmail", "jane@gmail.example");
        GoogleConnectionActivity google = Robolectric.buildActivity(GoogleConnectionActivity.class, intent).setup().get();
        // Same polling as above, about 3 s at most.
        for (int i = 0; i < 30 && !google.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(google.isFinishing());
        // RESULT_CANCELED tells the caller that no link was made.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(google).getResultCode());
        assertEquals(google.getString(R.string.error_connect_with_google), ShadowToast.getTextOfLatestToast());
    }
}
