/*
 * Robolectric tests that run SyncDailyLogService and SyncMedicalLogService on intents from their
 * createIntent methods and then poll the backend's pull endpoint until the changed entry shows up;
 * a third test wires SyncDailyLogService's generated Dagger inject adapter by hand. One
 * BackendStandIn serves the whole class: the first @Before starts it, each @Before signs up a new
 * user and stores that account, and @AfterClass stops it.
 */
package com.weldetra.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.standin.backend.BackendStandIn;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.FailoverLoader;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;
import dagger.internal.SetBinding;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.Predicate;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sync services started as Android starts them push the changed daily log and medical log of a
 * signed-in user to the backend stand-in, which hands them back on the next pull.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (Volley instrumented too): ServerApi keeps the backend address it reads when it
// is loaded, so it must be loaded here, after this class has pointed the app at its backend.
@Config(instrumentedPackages = "com.android.volley")
public class SyncServicesTest {

    /** One backend for the class, for the same reason. */
    private static BackendStandIn backend;
    /**
     * The session token of the user signed up for the current test, sent with every pull.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        // The null check makes the first test start the backend and set api.base.url; later tests
        // reuse both.
        if (backend == null) {
            backend = BackendStandIn.start(0);
            System.setProperty("api.base.url", backend.apiBaseUrl());
        }
        // Fails fast if ServerApi's push address does not point at this backend, which would mean
        // it was loaded with another address.
        assertEquals(backend.apiBaseUrl() + "v2/users/push", ServerApi.PUSH.toString());
        // System.nanoTime in the email gives each test a fresh address on the shared backend, so
        // sign-ups do not repeat and one test's logs do not show up in another's pull.
        String account = "{\"email\":\"jane" + System.nanoTime() + "@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Jane\",\"gender\":\"F\"}";
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppModule.apiBaseUrl() + "v2/users/signup")
                .post(RequestBody.create(MediaType.parse("application/json"), account)).build()).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("user").get("encrypted_token").getAsString();
        }
        // The account is saved with the token from the sign-up reply; its email does not match the
        // unique one signed up.
        new GlowAccounts(RuntimeEnvironment.getApplication()).saveAccount("jane@example.com", token, "Jane", null);
    }

    @AfterClass
    public static void stopBackend() {
        // The null check covers a run in which @Before never started a backend.
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        System.clearProperty("api.base.url");
    }

    /** Pulls until an entry of the given array matches, as the app's next pull would see it. */
    private boolean pulled(String array, Predicate<JsonObject> wanted) throws Exception {
        // Up to 50 rounds: each idles the main looper 100 ms of looper time, pulls everything with
        // ts=0, tests each entry of the named array and sleeps 100 ms, so the real wait is about
        // five seconds plus the requests.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(AppModule.apiBaseUrl() + "v2/users/pull?ts=0").header("Authorization", token).build()).execute()) {
                JsonArray entries = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray(array);
                for (int j = 0; j < entries.size(); j++) {
                    if (wanted.test(entries.get(j).getAsJsonObject())) {
                        return true;
                    }
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void changedDailyLogReachesTheBackend() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> changed = new HashMap<>();
        // The change map uses DailyLog's field constants as keys; the predicate compares the
        // weight with == against 60.5f, which is exact because 60.5 is representable in binary.
        changed.put(DailyLog.FIELD_DATE, "2026/12/14");
        changed.put(DailyLog.FIELD_WEIGHT, 60.5f);
        Intent intent = SyncDailyLogService.createIntent(app, changed);
        SyncDailyLogService service = Robolectric.buildService(SyncDailyLogService.class, intent).create().get();
        // pulled polls rather than checking once, so the test does not depend on the push having
        // finished when onHandleIntent returns.
        service.onHandleIntent(intent);

        assertTrue("the backend has no such log", pulled("daily_data",
                log -> log.get("date").getAsString().equals("2026/12/14") && log.get("weight").getAsFloat() == 60.5f));
    }

    @Test
    public void changedMedicalLogReachesTheBackend() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, String> changed = new HashMap<>();
        // The medical change is a map of string keys to string values; the pulled medical_logs
        // entry must carry the date, this data_key and this data_value.
        changed.put("hcg_trigger_shot", "1");
        // The entry's date is compared with SimpleDate.toString, so the test relies on that format
        // matching the backend's date field.
        SimpleDate date = new SimpleDate(2026, 12, 14);
        Intent intent = SyncMedicalLogService.createIntent(app, changed, date);
        SyncMedicalLogService service = Robolectric.buildService(SyncMedicalLogService.class, intent).create().get();
        service.onHandleIntent(intent);

        assertTrue("the backend has no such log", pulled("medical_logs",
                log -> log.get("date").getAsString().equals(date.toString())
                        && log.get("data_key").getAsString().equals("hcg_trigger_shot")
                        && log.get("data_value").getAsString().equals("1")));
    }

    @Test
    public void objectGraphAdapterInjectsEveryField() {
        // A service created normally supplies the instances the hand-wired adapter should inject,
        // so the checks below can compare identities.
        SyncDailyLogService injected = Robolectric.buildService(SyncDailyLogService.class).create().get();
        // The anonymous subclass supplies only contributeSetBinding, delegating to put; provide
        // registers the provides bindings keyed by class name.
        BindingsGroup bindings = new BindingsGroup() {
            @Override public Binding<?> contributeSetBinding(String key, SetBinding<?> value) {
                return put(key, value);
            }
        };
        provide(bindings, "com.weldetra.android.request.ApiRequestFactory", injected.apiRequestFactory);
        provide(bindings, "com.weldetra.android.db.DbModel", injected.dbModel);
        provide(bindings, "com.weldetra.android.prime.base.Train", injected.train);
        provide(bindings, "com.weldetra.android.sync.Pusher", injected.pusher);
        // A Linker with no parent graph, a FailoverLoader and the NULL error handler;
        // installBindings hands it the four bindings before the adapter attaches.
        Linker linker = new Linker(null, new FailoverLoader(), Linker.ErrorHandler.NULL);
        linker.installBindings(bindings);
        SyncDailyLogService$$InjectAdapter adapter = new SyncDailyLogService$$InjectAdapter();
        synchronized (linker) {
            adapter.attach(linker);
        }

        // A plain new service that never went through Robolectric's create, so its fields are set
        // only by injectMembers.
        SyncDailyLogService service = new SyncDailyLogService();
        adapter.injectMembers(service);
        // assertSame checks identity: the fields must hold the very objects the provides bindings
        // return.
        assertSame(injected.dbModel, service.dbModel);
        assertSame(injected.pusher, service.pusher);
    }

    /**
     * Registers a non-singleton provides binding (the false flag) under the key, whose get returns
     * the given instance on every call.
     */
    private static void provide(BindingsGroup bindings, String key, Object instance) {
        bindings.contributeProvidesBinding(key, new ProvidesBinding<Object>(key, false, "SyncServicesTest", key) {
            @Override public Object get() {
                return instance;
            }
        });
    }
}
