/*
 * Robolectric test that swaps the HTTP client of the app's MfpApi for one whose interceptor
 * answers every request locally, then runs LoadMfpDataService on the intent its own alarm carries.
 * The interceptor records each request's action and date in asked, so the test can count the
 * requests of a first run, two per day, and check that a second run makes none once the days are
 * stored. Stored results are read back through the app's DbModel.
 */
package com.weldetra.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Nutrition;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MyFitnessPal import, started by the hourly alarm the home screen sets for a linked user: it
 * asks MyFitnessPal (a stand-in answering its client API) for the meals and workouts of the last 14
 * days and stores each day's totals (past days as completed), so a later run asks for none of them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMfpDataServiceTest {

    /**
     * Synchronized so the interceptor's adds and the test's reads and clear do not interleave
     * badly if OkHttp calls from another thread.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    /** MyFitnessPal's client API: two meals and one workout a day. */
    private OkHttpClient mfpStandIn() {
        // No request reaches the network: the interceptor builds the response itself and never
        // calls chain.proceed.
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            // Every request is assumed to carry a JSON body; one that does not parse becomes an
            // IOException, which fails that call.
            chain.request().body().writeTo(buffer);
            JSONObject body;
            try {
                body = new JSONObject(buffer.readUtf8());
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            String action = body.optString("action");
            asked.add(action + " " + body.optString("date"));
            // get_food_summary gets two meals and any other action one 300-calorie workout, so
            // each day sums to 1200 + 600 = 1800 in, 40 + 20 = 60 protein and 300 out, the values
            // checked for yesterday.
            String reply = action.equals("get_food_summary")
                    ? "[{\"energy_consumed\":1200,\"protein\":40,\"carbs\":150,\"fat\":30},"
                    + "{\"energy_consumed\":600,\"protein\":20,\"carbs\":50,\"fat\":10}]"
                    : "[{\"calories\":300}]";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(reply, MediaType.parse("application/json"))).build();
        }).build();
    }

    @Test
    public void missingDaysAreFetchedAndStored() throws Exception {
        GlowApplication app = (GlowApplication) RuntimeEnvironment.getApplication();
        // The stored mfp entry with tokens and an id is what marks the user as linked.
        UserPrefs.getInstance(app).putString("mfp", "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"id\":\"7\"}");
        MfpApi mfp = app.applicationComponent.mfpApiProvider.get();
        // The client is replaced by reflection on the instance from the app component's provider,
        // since the field is not set through any shown API.
        Field client = MfpApi.class.getField("httpClient");
        client.setAccessible(true);
        client.set(mfp, mfpStandIn());

        // Scheduling first and taking the intent out of the scheduled PendingIntent runs the
        // service on exactly the intent the alarm would deliver.
        LoadMfpDataService.scheduleAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent intent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        LoadMfpDataService service = Robolectric.buildService(LoadMfpDataService.class, intent).create().get();
        service.onHandleIntent(intent);

        // 28 = 14 days x 2 requests, one food summary and one other request per day.
        assertEquals(28, asked.size());
        DbModel db = app.applicationComponent.dbModelProvider.get();
        // 14 completed dates match the 14 days asked for.
        assertEquals(14, db.getCompletedNutritionDates().size());
        Nutrition yesterday = db.getNutrition(SimpleDate.today().addDays(-1));
        assertTrue(yesterday.isCompleted());
        assertEquals(1800f, yesterday.getCaloriesIn(), 0.01f);
        assertEquals(300f, yesterday.getCaloriesOut(), 0.01f);
        assertEquals(60f, yesterday.getProtein(), 0.01f);
        // Thirteen days back is the oldest of the 14 (today through day -13), and its date is sent
        // as yyyy-MM-dd.
        assertTrue(asked.contains("get_food_summary " + SimpleDate.today().addDays(-13).date.toString("yyyy-MM-dd")));

        // the next run finds every day stored (today by its row) and asks nothing
        asked.clear();
        // The same intent is handled again on the same service; asked was cleared first, so only
        // this run's requests are counted.
        service.onHandleIntent(intent);
        assertEquals(0, asked.size());
    }
}
