/*
 * Checks RNUserPlanManager's premium status from plans stored through storeUserPlans, using an
 * RNApi proxy that throws on any call so no server is ever reached. The instance initializer marks
 * a refresh as just done, so isPremium works from the stored plans alone. Each case builds a
 * response with Gson, stores it, idles the main looper for work posted by the store, and reads
 * isPremium.
 */
package com.weldetra.android.freeway.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldetra.android.freeway.premium.model.UserPlans;
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.freeway.rest.RNApi;
import com.weldetra.android.trion.exception.ResponseCodeError;
import com.weldetra.android.trion.rest.JsonDataResponse;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Premium is granted only by a fetched plan that has not expired at the server's time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PremiumPlansTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A dynamic proxy whose every method throws, so any server request made by the manager fails
     * the test instead of going out.
     */
    private final RNApi noServer = (RNApi) Proxy.newProxyInstance(RNApi.class.getClassLoader(),
            new Class<?>[] {RNApi.class}, (proxy, method, args) -> {
                throw new UnsupportedOperationException("no server in this test");
            });
    private final RNUserPlanManager manager = new RNUserPlanManager(noServer, new RNPubSub(), context);

    {
        // The status is read from the stored plans: no refresh from the server within the minute.
        manager.setLastRefreshTime(System.currentTimeMillis());
    }

    private static JsonDataResponse<UserPlans> response(int rc, long serverTime, String plan, long expires) {
        // Builds a response with one plan beside the server's time; serverTime 1000 with expires
        // 2000 gives a plan that has not yet expired, serverTime 3000 with the same expiry one
        // that has.
        String json = "{\"rc\":" + rc + ",\"data\":{\"time\":" + serverTime + ",\"plans\":[{\"plan\":\"" + plan
                + "\",\"time_expired\":" + expires + "}]}}";
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills JsonDataResponse
        // with a UserPlans body.
        return new Gson().fromJson(json, new TypeToken<JsonDataResponse<UserPlans>>() {}.getType());
    }

    private boolean premiumAfterStoring(JsonDataResponse<UserPlans> response) {
        manager.storeUserPlans(response);
        // Lets work that storing posts to the main looper run before isPremium is read.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.isPremium();
    }

    @Test
    public void anUnexpiredPremiumPlanMakesTheUserPremium() {
        assertTrue(premiumAfterStoring(response(0, 1000, "premium", 2000)));
        // The stored plan keeps its expiry time unchanged.
        assertEquals(2000, new UserPlanPrefs(context).loadUserPlans().userPlans.get(0).timeExpired);
    }

    @Test
    public void expiredOrOtherPlansDoNot() {
        // Server time 3000 is past the plan's expiry of 2000, so premium is refused; the second
        // response is unexpired but its plan name is not "premium".
        assertFalse(premiumAfterStoring(response(0, 3000, "premium", 2000)));
        assertFalse(premiumAfterStoring(response(0, 1000, "bbt_chart", 2000)));
    }

    @Test
    public void aFailedFetchStoresNothing() {
        try {
            // rc 1 is not 0, so storeUserPlans throws ResponseCodeError before anything is saved.
            manager.storeUserPlans(response(1, 1000, "premium", 2000));
            fail("a failed response must not be taken");
        } catch (ResponseCodeError expected) {
            // the plans stay as they were: none
        }
        // Nothing was stored, so loading the plans yields null and premium stays off.
        assertNull(new UserPlanPrefs(context).loadUserPlans());
        assertFalse(manager.isPremium());
    }
}
