/*
 * Robolectric test that signs a new user up on a BackendStandIn over plain OkHttp, saves that
 * account in GlowAccounts, stores an auth code under googleNowAuthCode and runs
 * GoogleNowIntentService on its own intent. It then expects the stored code to be gone and the
 * backend's now/check_credentials to report the token valid, which together show the code reached
 * the backend. The before method must run first: it sets api.base.url and stores the account the
 * service works with.
 */
package com.weldetra.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.GlobalPrefs;
import com.weldetra.standin.backend.BackendStandIn;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Google Now check, started as its alarm starts it: the backend reports no valid token, so the
 * auth code kept from an earlier failed attempt is sent, and once the backend has it the kept code is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleNowIntentServiceTest {

    private BackendStandIn backend;
    private String token;

    @Before
    public void signIn() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        // The sign-up body is raw JSON posted to v2/users/signup; its reply holds
        // user.encrypted_token, which is kept as the session token.
        String account = "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}";
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppModule.apiBaseUrl() + "v2/users/signup")
                .post(RequestBody.create(MediaType.parse("application/json"), account)).build()).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("user").get("encrypted_token").getAsString();
        }
        // The account is saved only after sign-up, since it needs the token from the reply.
        new GlowAccounts(RuntimeEnvironment.getApplication()).saveAccount("jane@example.com", token, "Jane", null);
    }

    @After
    public void stopBackend() {
        // Clearing the property before stopping keeps later tests from using this backend's
        // address.
        System.clearProperty("api.base.url");
        backend.stop();
    }

    @Test
    public void keptAuthCodeIsSentWhenTheTokenIsInvalid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GlobalPrefs prefs = new GlobalPrefs(app);
        // Before the run the backend holds no code for this user, so its check reports the token
        // invalid and the service has reason to send this one.
        prefs.putString("googleNowAuthCode", "code-1");
        Intent intent = GoogleNowIntentService.createIntent(app);
        GoogleNowIntentService service = Robolectric.buildService(GoogleNowIntentService.class, intent).create().get();
        // onHandleIntent is called directly, so the work runs on the test thread before the
        // assertions.
        service.onHandleIntent(intent);

        // The kept code is expected to be dropped only once the backend has it, so null here means
        // the send went through.
        assertNull(prefs.getString("googleNowAuthCode", null));
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppModule.apiBaseUrl() + "now/check_credentials").header("Authorization", token)
                .post(new FormBody.Builder().add("empty_stub", "").build()).build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(0, reply.get("rc").getAsInt());
            assertTrue(reply.get("is_token_valid").getAsBoolean());
        }
    }
}
