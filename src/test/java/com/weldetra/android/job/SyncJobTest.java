/*
 * Starts a local backend on a free port and points api.base.url and forum.base.url at it, then
 * uses plain OkHttp calls to sign up a user and push one daily log, as another device would. The
 * account is added to GlowAccounts with the returned token and id, requestSync schedules the sync
 * job, and JobRunner runs it under SyncJob.TAG. The user's logs read from the app's DAO must then
 * hold the pushed date and weight.
 */
package com.weldetra.android.job;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.evernote.android.job.Job;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.standin.backend.BackendStandIn;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sync job, scheduled as a sign-in schedules it and run as the job scheduler runs it (through
 * the app's job creator), brings a daily log logged on another device into the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the backend pick any free port; its URLs are then read back from it.
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // Reset after the properties are set, so the job runs with this test's application and job
        // creator.
        JobRunner.freshJobManager();
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private static JsonObject post(String path, String token, String json) throws Exception {
        // Uses the same base URL the app's code reads, so these calls reach the backend the job
        // will sync with.
        Request.Builder request = new Request.Builder().url(AppModule.apiBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // Signup passes no token; later calls send the signed-up user's token as the Authorization
        // header.
        if (token != null) {
            request.addHeader("Authorization", token);
        }
        // try-with-resources closes the response after its body is parsed as a JSON object.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void syncPullsTheLogOfAnotherDevice() throws Exception {
        JsonObject user = post("v2/users/signup", null,
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}")
                .getAsJsonObject("user");
        // The encrypted_token from signup serves both as the Authorization value for the push and
        // as the token of the local account.
        String token = user.get("encrypted_token").getAsString();
        long id = user.get("id").getAsLong();
        // Pushes one daily log with weight 61.5 for this user, which the sync must bring back into
        // the local database.
        post("v2/users/push", token, "{\"data\":{\"daily_data\":[{\"date\":\"2026/12/14\",\"weight\":61.5}]}}");

        Application app = RuntimeEnvironment.getApplication();
        GlowAccounts accounts = new GlowAccounts(app);
        accounts.addAccount("jane@example.com", token, "Jane", "", String.valueOf(id));
        // Schedules the sync job under SyncJob.TAG, as a sign-in does.
        accounts.requestSync();

        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled(SyncJob.TAG));
        // Logs are read by the server's user id, which was stored as the account's id above.
        List<DailyLog> logs = ((GlowApplication) app).applicationComponent.dailyLogRepositoryProvider.get()
                .getDailyLogDao().getLogs(id);
        assertEquals(1, logs.size());
        assertEquals("2026/12/14", logs.get(0).getDate().toString());
        // A delta of 0 requires the exact weight pushed to the server.
        assertEquals(61.5f, logs.get(0).getWeight(), 0f);
    }
}
