/*
 * Runs the Mfp import job through JobRunner after scheduling it under "glow.LoadMfpDataJob" with
 * the home screen's builder settings and a linked account stored in UserPrefs. In the first test
 * the API client is left as configured and the job ends in SUCCESS with no nutrition rows. The
 * others replace the client with an OkHttp client whose interceptor answers every request locally
 * and records its action and date in asked. The job then stores each day's summed totals, a second
 * run makes no requests, and the latest stored day is today.
 */
package com.weldetra.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.roomdb.entity.Nutrition;
import com.weldetra.android.trion.data.SimpleDate;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MyFitnessPal import job, scheduled as the home screen schedules it for a linked user and run
 * by the job scheduler: when MyFitnessPal cannot be reached it stores nothing and ends in success,
 * so every day stays missing for the next run; when it answers, each day's totals are stored (past
 * days as completed), so the next run asks for none of them, and the latest stored day is today.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMfpDataJobTest {

    @Test
    public void unreachableMfpStoresNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives this test's application a new job manager with its own job creator, so the tag
        // resolves to the app's job.
        JobRunner.freshJobManager();
        // Stores the linked-account entry, with tokens and id, under the "mfp" key in UserPrefs
        // before the job runs.
        UserPrefs.getInstance(app).putString("mfp", "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"id\":\"7\"}");
        new JobRequest.Builder("glow.LoadMfpDataJob")
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setPeriodic(TimeUnit.HOURS.toMillis(6L))
                .setUpdateCurrent(true)
                .build().schedule();

        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.LoadMfpDataJob"));
        // Both queries find nothing: no dates are stored and there is no latest date.
        assertTrue(((GlowApplication) app).applicationComponent.nutritionDaoProvider.get().getDates("0000/00/00").isEmpty());
        assertNull(((GlowApplication) app).applicationComponent.nutritionDaoProvider.get().getLatestDate());
    }

    /**
     * Synchronized because the interceptor adds to it on the job's executor thread while the test
     * reads and clears it on its own.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    /** MyFitnessPal's client API: two meals a day, and the given workouts. */
    private OkHttpClient mfpStandIn(String workouts) {
        // The interceptor never calls chain.proceed, so no request leaves the process and every
        // one gets a 200 reply built below.
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            // Each request body is read as JSON for its action and date; a body that does not
            // parse becomes an IOException, which OkHttp reports as a failed call.
            chain.request().body().writeTo(buffer);
            JSONObject body;
            try {
                body = new JSONObject(buffer.readUtf8());
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            String action = body.optString("action");
            asked.add(action + " " + body.optString("date"));
            // Food summaries always return two meals, 1200 and 600 calories, which sum to the 1800
            // checked below; every other action gets the workouts JSON passed in.
            String reply = action.equals("get_food_summary")
                    ? "[{\"energy_consumed\":1200,\"protein\":40,\"carbs\":150,\"fat\":30},"
                    + "{\"energy_consumed\":600,\"protein\":20,\"carbs\":50,\"fat\":10}]"
                    : workouts;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(reply, MediaType.parse("application/json"))).build();
        }).build();
    }

    private static void scheduleAsTheHomeDoes() {
        // Same tag, network type, six-hour period and update-current flag as the first test;
        // update-current replaces an already scheduled request with this tag, so scheduling again
        // before the second run still leaves one pending request.
        new JobRequest.Builder("glow.LoadMfpDataJob")
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setPeriodic(TimeUnit.HOURS.toMillis(6L))
                .setUpdateCurrent(true)
                .build().schedule();
    }

    @Test
    public void missingDaysAreFetchedAndStored() throws Exception {
        GlowApplication app = (GlowApplication) RuntimeEnvironment.getApplication();
        JobRunner.freshJobManager();
        UserPrefs.getInstance(app).putString("mfp", "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"id\":\"7\"}");
        MfpApi mfp = app.applicationComponent.mfpApiProvider.get();
        // The public httpClient field of the app's MfpApi is replaced, so every Mfp request goes
        // to the interceptor.
        Field client = MfpApi.class.getField("httpClient");
        client.setAccessible(true);
        client.set(mfp, mfpStandIn("[{\"calories\":300}]"));
        scheduleAsTheHomeDoes();

        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.LoadMfpDataJob"));
        // The first run makes 28 requests, counted by the interceptor.
        assertEquals(28, asked.size());
        NutritionDao nutrition = app.applicationComponent.nutritionDaoProvider.get();
        // A past day is stored as completed: 1200 + 600 = 1800 calories in and 300 out from the
        // one workout.
        Nutrition yesterday = nutrition.getByDate(SimpleDate.now().plusDays(-1).toString());
        assertTrue(yesterday.isCompleted());
        assertEquals(1800f, yesterday.getCaloriesIn(), 0.01f);
        assertEquals(300f, yesterday.getCaloriesOut(), 0.01f);

        // the next run finds every day stored (today by its row) and asks nothing
        asked.clear();
        scheduleAsTheHomeDoes();
        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.LoadMfpDataJob"));
        // Every day is already stored, so the second run sends no request.
        assertEquals(0, asked.size());
    }

    @Test
    public void daysWithMealsButNoWorkoutEndAtToday() throws Exception {
        GlowApplication app = (GlowApplication) RuntimeEnvironment.getApplication();
        JobRunner.freshJobManager();
        UserPrefs.getInstance(app).putString("mfp", "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"id\":\"7\"}");
        MfpApi mfp = app.applicationComponent.mfpApiProvider.get();
        Field client = MfpApi.class.getField("httpClient");
        client.setAccessible(true);
        // An empty workout list for every day, so no day has any calories out.
        client.set(mfp, mfpStandIn("[]"));
        scheduleAsTheHomeDoes();

        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.LoadMfpDataJob"));
        // The latest stored day is today, though no day burned calories.
        assertEquals(SimpleDate.now(), app.applicationComponent.nutritionDaoProvider.get().getLatestDate());
    }
}
