/*
 * Robolectric test that builds the app's Retrofit services against a local BackendStandIn and
 * walks one user through sign-up, a refused and a successful sign-in, a push and pull of daily
 * data, and forum group and topic calls. The before and after methods point the api.base.url and
 * forum.base.url system properties at the running backend and clear them again. A shared
 * OkHttpClient adds the Authorization header only once token is set, so the early calls go out
 * without it and every later call carries the signed-in token.
 */
package com.weldetra.android.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.di.AppModule_ProvideRestAdapterFactory;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.community.di.CommunityModulePartial;
import com.weldetra.android.prime.community.di.CommunityModulePartial_GroupServiceFactory;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.TopicResponse;
import com.weldetra.android.prime.community.rest.TopicsResponse;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.standin.backend.BackendStandIn;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's REST classes against the backend stand-in: sign up, sign in (and be refused with
 * another password), push a daily log and pull it back, post a topic and read it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendStandInTest {

    private BackendStandIn backend;
    /** The token of the signed-in user, sent as RestRequestInterceptor sends it. */
    private String token;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        // The services the test builds read their base addresses from these properties, so they
        // must be set before any service is created.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // Clearing the properties keeps a later test from reaching a backend that is already
        // stopped.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void signUpSignInSyncAndPost() throws Exception {
        // The interceptor reads the token field at request time, so the same client serves both
        // the unauthenticated and the authenticated calls.
        OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> token == null ? chain.proceed(chain.request())
                : chain.proceed(chain.request().newBuilder().addHeader("Authorization", token).build()))
            .build();
        // Calls the Dagger-generated factory method directly instead of building a component,
        // passing a new AppModule and the test client.
        UserService users = AppModule_ProvideRestAdapterFactory.provideRestAdapter(new AppModule(), client)
            .create(UserService.class);

        String email = "jane@example.com";
        // valid is 1 before sign-up and 0 after it, so the email check reports whether the address
        // is still free.
        JsonObject free = users.checkEmailExistedWithPWD(email, "s3cret-pw").toBlocking().first().getData();
        assertEquals(1, free.get("valid").getAsInt());
        JsonObject signUp = new JsonObject();
        signUp.addProperty("email", email);
        signUp.addProperty("password", "s3cret-pw");
        signUp.addProperty("first_name", "Jane");
        signUp.addProperty("gender", "F");
        JsonObject created = users.signUpV2("", signUp).toBlocking().first();
        // rc 0 is the success code; the sign-in with the wrong password must come back with a
        // non-zero rc and no data.
        assertEquals(0, created.get("rc").getAsInt());
        assertEquals(email, created.getAsJsonObject("user").get("email").getAsString());
        assertEquals(0, users.checkEmailExisted(email).toBlocking().first().getData().get("valid").getAsInt());

        JsonDataResponse<JsonObject> refused = users.signIn(email, "another-pw").toBlocking().first();
        assertNotEquals(0, refused.getRc());
        assertNull(refused.getData());
        JsonDataResponse<JsonObject> signedIn = users.signIn(email, "s3cret-pw").toBlocking().first();
        assertEquals(0, signedIn.getRc());
        // The encrypted_token from the sign-in reply becomes the Authorization header for every
        // call from here on, the forum ones included.
        token = signedIn.getData().getAsJsonObject("user").get("encrypted_token").getAsString();

        // A daily log as Pusher sends it: {"async_push", "data": {"daily_data": [...]}}.
        JsonObject log = new JsonObject();
        log.addProperty("date", "2026/12/14");
        log.addProperty("weight", 61.5);
        log.addProperty("moods", 3);
        JsonArray dailyData = new JsonArray();
        dailyData.add(log);
        JsonObject data = new JsonObject();
        data.add("daily_data", dailyData);
        JsonObject push = new JsonObject();
        push.addProperty("async_push", 0);
        push.add("data", data);
        // The push runs only after the token is set; the pull then reads the user back, and its
        // first daily_data entry must carry the same date and weight.
        assertEquals(0, users.pushV2(push).toBlocking().first().get("rc").getAsInt());

        JsonObject pulled = users.pullV2(0, "").toBlocking().first();
        assertEquals("Jane", pulled.get("first_name").getAsString());
        JsonObject pulledLog = pulled.getAsJsonArray("daily_data").get(0).getAsJsonObject();
        assertEquals("2026/12/14", pulledLog.get("date").getAsString());
        // The delta 0 demands the exact weight, which holds because 61.5 is exactly representable
        // in binary and survives the JSON round trip.
        assertEquals(61.5, pulledLog.get("weight").getAsDouble(), 0);

        // The forum service comes from the generated module factory with TestBuildInfo, so its
        // address is read from forum.base.url.
        GroupService forum = CommunityModulePartial_GroupServiceFactory.proxyProvideGroupService(
            new CommunityModulePartial(), new TestBuildInfo(), client);
        MediaType text = MediaType.parse("text/plain");
        // createGroup takes each field as its own multipart body, with a small JPEG-typed byte
        // array as the image; only the new group's id is kept, for posting the topic.
        long groupId = forum.createGroup(RequestBody.create(text, "Runners"), RequestBody.create(text, "Who runs"),
            RequestBody.create(text, "3"), RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2}))
            .execute().body().getGroup().getId();
        // The parts TopicCreatorActivity sends for a plain topic.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("title", RequestBody.create(text, "First topic"));
        parts.put("content", RequestBody.create(text, "Hello forum"));
        parts.put("anonymous", RequestBody.create(text, "0"));
        // addTopic is a synchronous Retrofit call run with execute, while getTopic and
        // getGroupTopics return Observables read with toBlocking().first().
        TopicResponse posted = forum.addTopic(groupId, parts).execute().body();
        assertEquals(0, posted.getRc());
        long topicId = posted.getTopic().getId();

        Topic read = forum.getTopic(topicId).toBlocking().first().getTopic();
        assertEquals("First topic", read.getTitle());
        assertEquals("Hello forum", read.getContent());
        // The read topic carries its author and group, so these checks also show the backend
        // linked the signed-in user and the group created above.
        assertEquals("Jane", read.getAuthor().getFirstName());
        assertEquals("Runners", read.getGroup().getName());
        TopicsResponse listed = forum.getGroupTopics(groupId, 0).toBlocking().first();
        // Exactly one topic is listed because the group was created in this test.
        assertEquals(1, listed.getData().length);
        assertEquals(topicId, listed.getData()[0].getId());
    }

    /** What CommunityModule would provide; the forum address itself comes from "forum.base.url". */
    private static final class TestBuildInfo implements BuildInfo {
        /**
         * The property is read at each call, so it follows whatever startBackend set.
         */
        @Override public String getBaseUrl() { return System.getProperty("forum.base.url"); }
        @Override public String getHost() { return "127.0.0.1"; }
        @Override public String getVersionName() { return "test"; }
        @Override public boolean isDebug() { return true; }
        @Override public boolean isProductionForum() { return false; }
        @Override public boolean isProductionChat() { return false; }
    }
}
