package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.R;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Replying to a topic on the older reply screen, whose group service comes from the application's
 * object graph: submit stays off for empty text, and a reply is posted to the forum and closes the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class ReplyCreatorTest {

    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Jane's encrypted token, set by signIn and sent as the Authorization header by call and get,
     * so both need signIn to have run first.
     */
    private String token;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void postsTheReplyAndCloses() throws Exception {
        signIn();
        // The group's id is read from group.id in the reply; the topic below is posted into that
        // group and its id read from topic.id.
        long groupId = call("forum/group", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", "Runners").build()).getAsJsonObject("group").get("id").getAsLong();
        long topicId = call("forum/group/" + groupId + "/topic", new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("title", "Day 3").build())
                .getAsJsonObject("topic").get("id").getAsLong();

        // The intent carries the topic id and its title, which the screen's title view must
        // contain.
        ReplyCreator creator = Robolectric.buildActivity(ReplyCreator.class,
                ReplyCreator.createIntent(context, topicId, "Day 3")).setup().get();
        assertTrue(((TextView) creator.findViewById(R.id.reply_title)).getText().toString().contains("Day 3"));
        // With no text typed yet, the submit button starts disabled.
        assertFalse(creator.findViewById(R.id.add_reply_yes).isEnabled());

        ((EditText) creator.findViewById(R.id.reply_text)).setText("Same here, feeling fine today.");
        assertTrue(creator.findViewById(R.id.add_reply_yes).isEnabled());
        creator.findViewById(R.id.add_reply_yes).performClick();
        // Up to 30 rounds of a 100 ms sleep plus 500 ms of looper time, ending early once the
        // screen finishes.
        for (int i = 0; i < 30 && !creator.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(creator.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(creator).getResultCode());
        // The replies are read with the same token; the whole JSON is turned into a string so a
        // plain contains finds the text, and the assertion prints it on failure.
        String replies = get("forum/topic/" + topicId + "/replies").toString();
        assertTrue(replies, replies.contains("Same here, feeling fine today."));
    }

    @Test
    public void keepsTheReplyWhenItCannotBePosted() throws Exception {
        signIn();
        long groupId = call("forum/group", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", "Runners").build()).getAsJsonObject("group").get("id").getAsLong();
        long topicId = call("forum/group/" + groupId + "/topic", new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("title", "Day 3").build())
                .getAsJsonObject("topic").get("id").getAsLong();

        ReplyCreator creator = Robolectric.buildActivity(ReplyCreator.class,
                ReplyCreator.createIntent(context, topicId, "Day 3")).setup().get();
        ((EditText) creator.findViewById(R.id.reply_text)).setText("Same here, feeling fine today.");
        // The connection is gone when the reply is sent.
        backend.stop();
        creator.findViewById(R.id.add_reply_yes).performClick();
        // The loop ends on whichever comes first: finishing, any toast, or 30 rounds; the
        // assertions below then tell which happened.
        for (int i = 0; i < 30 && !creator.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The screen stays open and the typed text is still in the field, so the user can send it
        // again.
        assertFalse(creator.isFinishing());
        assertEquals("Failed to post. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("Same here, feeling fine today.",
                ((EditText) creator.findViewById(R.id.reply_text)).getText().toString());
    }

    /** Signs up and in at the backend and keeps the account as sign-in does, so requests carry its token. */
    private void signIn() throws Exception {
        // Follows the same steps as CommunityTestSupport.signUpAndIn, but also keeps the token in
        // a field and does not store the id in UserPrefs.
        MediaType json = MediaType.parse("application/json; charset=UTF-8");
        send(new Request.Builder().url(backend.apiBaseUrl() + "v2/users/signup").post(RequestBody.create(json,
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}")));
        // The sign-in reply nests the user under data.user, with encrypted_token and id.
        JsonObject user = send(new Request.Builder().url(backend.apiBaseUrl() + "v3/users/signin").post(
                new FormBody.Builder().add("email", "jane@example.com").add("password", "s3cret-pw").build()))
                .getAsJsonObject("data").getAsJsonObject("user");
        token = user.get("encrypted_token").getAsString();
        new GlowAccounts(context).addAccount("jane@example.com", token, "Jane", "Doe", user.get("id").getAsString());
    }

    private JsonObject call(String path, RequestBody body) throws Exception {
        // POSTs to the forum base url with the token header; used here to create the group and the
        // topic.
        return send(new Request.Builder().url(backend.forumBaseUrl() + path).header("Authorization", token).post(body));
    }

    private JsonObject get(String path) throws Exception {
        // No method is set on the builder, so OkHttp sends a GET.
        return send(new Request.Builder().url(backend.forumBaseUrl() + path).header("Authorization", token));
    }

    private JsonObject send(Request.Builder request) throws Exception {
        // try-with-resources closes the response after the body is read in full; a body that is
        // not a JSON object makes getAsJsonObject throw.
        try (Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
