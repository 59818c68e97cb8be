/*
 * Runs the chat-request flow against BackendStandIn over real HTTP. Two accounts are signed up
 * before the test, and the first account's user id is read from a direct sign-in reply. The second
 * account signs in to the home screen. The ForumBridgeModule from the app's forum React package is
 * then asked to chat with the first account. The test polls the main looper until the confirmation
 * dialog appears, presses Send, and polls again for the sent toast.
 */
package com.weldetra.android.blurr.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonParser;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.prime.community.rn.ForumBridgeModule;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The community page's chat button (ForumBridge.chatWithUser) on a member she has no chat with yet: the dialog asks
 * whether to send her a chat request, and Send sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRequestTest {

    /**
     * Started before each test and stopped after it. Its URLs reach the app through the
     * api.base.url and forum.base.url system properties.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // The first account is the one asked to chat; the second is the one that signs in and
        // asks.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"mia@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Mia\",\"gender\":\"F\"}");
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}");
    }

    @After
    public void stopBackend() {
        // The properties are cleared so that no later test in the same JVM picks up this backend's
        // URLs.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void chatButtonAsksToSendARequestAndSendsIt() throws Exception {
        String miaId;
        // This sign-in is used only to learn the first account's id, read from data.user.id in the
        // JSON reply. Try-with-resources closes the response.
        try (Response signIn = new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + "v3/users/signin")
                .post(new FormBody.Builder().add("email", "mia@example.com").add("password", "s3cret-pw").build()).build()).execute()) {
            miaId = JsonParser.parseString(signIn.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("user").get("id").getAsString();
        }
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        // getCurrentActivity is overridden so that the bridge module sees the signed-in home
        // screen as the current activity.
        ReactApplicationContext page = new ReactApplicationContext(home) {
            @Override public Activity getCurrentActivity() {
                return home;
            }
        };
        ForumBridgeModule forum = null;
        // The module comes from the app's own injected package provider, so it is wired as the app
        // wires it. If no ForumBridgeModule is created, forum stays null and chatWithUser throws.
        for (NativeModule module : ((GlowApplication) home.getApplication()).applicationComponent
                .forumReactPackageProvider.get().createNativeModules(page)) {
            if (module instanceof ForumBridgeModule) {
                forum = (ForumBridgeModule) module;
            }
        }
        // The map holds the first name, the looked-up id and an empty profile image.
        WritableMap user = Arguments.createMap();
        user.putString("first_name", "Mia");
        user.putString("id", miaId);
        user.putString("profile_image", "");
        forum.chatWithUser(user);

        AlertDialog dialog = null;
        // Up to 50 tries. Each try sleeps 100 ms so background network work can progress, then
        // idles the main looper by 200 ms of scheduled time. That is about 5 s of wall time in
        // all.
        for (int i = 0; i < 50 && dialog == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
                dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        // If no AlertDialog appeared, dialog is still null and this line throws a
        // NullPointerException instead of failing the assertion.
        assertEquals("Send Mia a chat request?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Send", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Same bounded polling as above, now waiting for the toast that reports the request was
        // sent.
        for (int i = 0; i < 50 && !"Chat request sent".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("Chat request sent", ShadowToast.getTextOfLatestToast());
    }
}
