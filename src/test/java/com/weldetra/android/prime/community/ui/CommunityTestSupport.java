package com.weldetra.android.prime.community.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the community screen tests share: their user's account at the backend stand-in, topics posted
 * to the forum, the texts a screen shows, and running the main looper until a screen has caught up.
 */
final class CommunityTestSupport {
    static final MediaType TEXT = MediaType.parse("text/plain");

    private CommunityTestSupport() {
    }

    /** The texts of the visible text views under root, laid out on a phone-sized screen. */
    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static long postTopic(GroupService forum, long groupId, String title, String content) throws Exception {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("title", RequestBody.create(TEXT, title));
        parts.put("content", RequestBody.create(TEXT, content));
        parts.put("anonymous", RequestBody.create(TEXT, "0"));
        return forum.addTopic(groupId, parts).execute().body().getTopic().getId();
    }

    /**
     * Signs Jane up and in at the backend and keeps the account as sign-in does, so requests carry its
     * token; returns her id.
     */
    static long signUpAndIn(BackendStandIn backend, Context context) throws Exception {
        MediaType json = MediaType.parse("application/json; charset=UTF-8");
        post(backend, "v2/users/signup", RequestBody.create(json,
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}"));
        JsonObject user = post(backend, "v3/users/signin", new FormBody.Builder()
                .add("email", "jane@example.com").add("password", "s3cret-pw").build())
                .getAsJsonObject("data").getAsJsonObject("user");
        new GlowAccounts(context).addAccount("jane@example.com", user.get("encrypted_token").getAsString(),
                "Jane", "Doe", user.get("id").getAsString());
        // The user's id as the first pull after sign-in stores it.
        UserPrefs.getInstance(context).putString("id", user.get("id").getAsString());
        return user.get("id").getAsLong();
    }

    static JsonObject post(BackendStandIn backend, String path, RequestBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + path)
                .post(body).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
