package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import de.greenrobot.event.EventBus;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A user's way in, as tests of the screens behind the home take it: an account made at the backend
 * stand-in, then the launcher, the welcome screen's "Log in" and the sign-in screen, to the home.
 */
public final class SignedInLaunch {

    /** The home that signIn opened last, to leave it and come back to it (pause, resume). */
    public static ActivityController<MainActivity> lastHome;

    private SignedInLaunch() {
    }

    /** Makes the account at the stand-in (api.base.url) with the sign-up body given, e.g. its name and settings. */
    public static void signUp(String apiBaseUrl, String account) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apiBaseUrl + "v2/users/signup")
                .post(RequestBody.create(MediaType.parse("application/json"), account)).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** The screen that activity starts next, waiting for background work (up to 5 s). */
    public static Intent next(Activity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(activity.getClass().getSimpleName() + " opened no screen", next);
        return next;
    }

    /**
     * The screens (and their fragments) of earlier tests in this process were never closed: this takes them off the
     * app's event bus, where they would answer this run's pulls and period changes with their own (old) data.
     */
    public static void leaveEarlierScreens() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof androidx.fragment.app.Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /**
     * Taps the node of a compose view that shows the text and takes clicks (a card merges its texts into its own
     * node), once it shows (up to 5 s).
     */
    public static void tapText(View composeView, String text) throws Exception {
        SemanticsNode node = null;
        for (int i = 0; i < 50 && node == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            node = clickable(((RootForTest) ((ViewGroup) composeView).getChildAt(0)).getSemanticsOwner()
                    .getRootSemanticsNode(), text);
            Thread.sleep(node == null ? 100 : 0);
        }
        assertNotNull("no " + text, node);
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    private static SemanticsNode clickable(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && texts.stream().anyMatch(t -> t.getText().equals(text))) {
            return node;
        }
        return node.getChildren().stream().map(child -> clickable(child, text)).filter(found -> found != null)
                .findFirst().orElse(null);
    }

    /** Launcher → welcome → "Log in" → sign-in with the e-mail and password: the home it opens, once its pull is in. */
    public static MainActivity signIn(String email, String password) throws Exception {
        ButterKnifeClicks.enable();
        leaveEarlierScreens();
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        WelcomeAActivity welcome = Robolectric.buildActivity(WelcomeAActivity.class, next(root)).setup().get();
        welcome.logInButton.performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next(welcome)).setup().get();
        signIn.emailEditor.setText(email);
        signIn.passwordEditor.setText(password);
        signIn.findViewById(R.id.sign_in_button).performClick();
        Intent home = next(signIn);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        lastHome = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = lastHome.get();
        UserPrefs user = UserPrefs.Companion.getInstance(main);
        for (int i = 0; i < 50 && !email.equals(user.getEmail()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(email, user.getEmail());
        return main;
    }
}
