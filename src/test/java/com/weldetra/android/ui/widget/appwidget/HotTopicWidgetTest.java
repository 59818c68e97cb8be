/*
 * Exercises HotTopicWidgetProvider through Robolectric's ShadowAppWidgetManager, with
 * ShadowPartialAppWidgetUpdate installed by @Config. Sign-in state comes from GlowAccounts, and
 * the provider's REFRESH_ACTION broadcast, called straight through onReceive, redraws the widget,
 * whose views are read back with getViewFor. Two tests publish a real topic on the backend
 * BackendStandIn starts, by signing up, signing in, creating a group and posting a topic over
 * HTTP, then take the first row from ListWidgetService's factory and either read its text or place
 * it in the widget's ListView and tap it, following the started intent through LinkDispatcher to
 * RNShellActivity. The last test reads a static flag on HotTopicListRemoteViewsFactory that the
 * width option sets.
 */
package com.weldetra.android.ui.widget.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.R;
import com.weldetra.android.ShadowPartialAppWidgetUpdate;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.standin.backend.BackendStandIn;
import java.util.concurrent.Executors;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The hot topic widget asks a signed-out user to sign in; a refresh for a signed-in user shows loading; its rows show
 * the hot topics' titles, and a tap on a row opens its topic; wide widgets show user images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPartialAppWidgetUpdate.class)
public class HotTopicWidgetTest {

    @Test
    public void signInTipThenRefreshLoads() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // The widget starts from widget_initial, with no account yet, so it draws the signed-out
        // state.
        int id = widgets.createWidget(HotTopicWidgetProvider.class, R.layout.widget_initial);

        View signedOut = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.sign_tip).getVisibility());
        // Signed out, the sign-in tip shows and the loading bar is hidden.
        assertEquals(View.GONE, signedOut.findViewById(R.id.widget_loading_bar).getVisibility());

        // The account is added before the refresh, so the refresh sees a signed-in user.
        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        Intent refresh = new Intent(app, HotTopicWidgetProvider.class)
                .setAction("com.weldetra.android.widget.hottopic.action.REFRESH_ACTION")
                .putExtra("CLICK_WIDGET_ID", id);
        // onReceive is called directly instead of sending a broadcast, so the widget is updated
        // before getViewFor reads it.
        new HotTopicWidgetProvider().onReceive(app, refresh);
        View signedIn = widgets.getViewFor(id);
        assertEquals(View.GONE, signedIn.findViewById(R.id.sign_tip).getVisibility());
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.widget_loading_bar).getVisibility());
    }

    @Test
    public void refreshKeepsTheSignInTap() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(HotTopicWidgetProvider.class, R.layout.widget_initial);
        // No account is added in this test, so the refresh runs for a signed-out user.
        new HotTopicWidgetProvider().onReceive(app, new Intent(app, HotTopicWidgetProvider.class)
                .setAction("com.weldetra.android.widget.hottopic.action.REFRESH_ACTION")
                .putExtra("CLICK_WIDGET_ID", id));
        // the launcher builds the widget again from the views it was last sent, as on a rotation
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        // The sign-in tip must keep its click intent through the rebuild; tapping it should open
        // RootActivity.
        widgets.getViewFor(id).findViewById(R.id.sign_tip).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // A missing start becomes a null component, so the test fails on the assert rather than
        // with a NullPointerException.
        assertEquals(new ComponentName(app, RootActivity.class), started == null ? null : started.getComponent());
    }

    @Test
    public void rowsShowTheHotTopicsTitles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each backend test starts its own server and stops it in finally, so a failed assert does
        // not leave it running.
        BackendStandIn backend = BackendStandIn.start(0);
        // The URLs are set before the factory is built, so the rows load from this server.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        try {
            // The topic is published before the factory loads, so the first row has something to
            // show.
            publishHotTopic(app, backend);
            int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(HotTopicWidgetProvider.class, R.layout.widget_initial);
            // apply turns the RemoteViews into a real view so its TextViews can be read; the
            // FrameLayout only serves as parent.
            View shown = firstRow(app, id).apply(app, new FrameLayout(app));
            assertEquals("Cramps on day 2?", ((TextView) shown.findViewById(R.id.title)).getText().toString());
            assertEquals("Is that usual?", ((TextView) shown.findViewById(R.id.content)).getText().toString());
        } finally {
            System.clearProperty("api.base.url");
            System.clearProperty("forum.base.url");
            backend.stop();
        }
    }

    @Test
    public void rowTapOpensItsTopic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        try {
            long topicId = publishHotTopic(app, backend);
            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
            int id = widgets.createWidget(HotTopicWidgetProvider.class, R.layout.widget_initial);
            RemoteViews row = firstRow(app, id);
            // as RemoteViewsService hands the row to the widget's host, which shows it in the widget's list
            row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            ListView list = widgets.getViewFor(id).findViewById(R.id.widget_listview);
            // The adapter applies each RemoteViews into the list as a widget host would, here with
            // a single row.
            list.setAdapter(new ArrayAdapter<RemoteViews>(app, 0, new RemoteViews[] {row}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return getItem(position).apply(app, parent);
                }
            });
            // Measuring and laying out the list at an exact 1080 by 1920 makes it create its child
            // views; without this getChildAt(0) would have no row to tap.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // the tap merges the row's fill-in intent into the list's template and starts it
            list.performItemClick(list.getChildAt(0), 0, 0);
            // LinkDispatcher is built with the intent the tap started, so it routes the same link
            // the row carried.
            LinkDispatcher dispatcher = Robolectric.buildActivity(LinkDispatcher.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // the screen in front, over the home
            Intent topic = shadowOf(dispatcher).getNextStartedActivity();
            // The intent's string form is the failure message, showing what was started instead.
            assertEquals(topic.toString(), new ComponentName(app, RNShellActivity.class), topic.getComponent());
            // Only the path of the url in initialProps is compared, and it must carry the id the
            // topic was given when published.
            assertEquals("/forum/topic/" + topicId, Uri.parse(topic.getBundleExtra("initialProps").getString("url")).getPath());
        } finally {
            System.clearProperty("api.base.url");
            System.clearProperty("forum.base.url");
            backend.stop();
        }
    }

    /** Signs Jane up and in, and publishes her topic in a group of hers on the stand-in; returns the topic's id. */
    private static long publishHotTopic(Application app, BackendStandIn backend) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // signUp creates the account; signing in with the same email and password then returns the
        // user with a token and id.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\"}");
        JsonObject user = json(client, new Request.Builder().url(backend.apiBaseUrl() + "v3/users/signin").post(new FormBody.Builder()
                .add("email", "jane@example.com").add("password", "s3cret-pw").build())).getAsJsonObject("data").getAsJsonObject("user");
        String token = user.get("encrypted_token").getAsString();
        // The account is stored with the server's token and user id so the widget's requests are
        // made as this user.
        new GlowAccounts(app).addAccount("jane@example.com", token, "Jane", "Doe", user.get("id").getAsString());
        // The token goes in the Authorization header; a group is created first because the topic
        // is posted into a group.
        String group = json(client, new Request.Builder().url(backend.forumBaseUrl() + "forum/group").header("Authorization", token)
                .post(new FormBody.Builder().add("name", "Cycles").build())).getAsJsonObject("group").get("id").getAsString();
        return json(client, new Request.Builder().url(backend.forumBaseUrl() + "forum/group/" + group + "/topic").header("Authorization", token)
                .post(new FormBody.Builder().add("title", "Cramps on day 2?").add("content", "Is that usual?").build()))
                .getAsJsonObject("topic").get("id").getAsLong();
    }

    /** The widget's first row, as its own factory makes it once the hot topics have loaded. */
    private static RemoteViews firstRow(Application app, int widgetId) throws Exception {
        // setupService builds the service through its lifecycle, and the factory is asked for with
        // this widget's id.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(ListWidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // onCreate starts the load; the loop then waits up to 50 rounds of 100 ms, about five
        // seconds, idling the main looper until a row exists.
        rows.onCreate();
        for (int i = 0; i < 50 && rows.getCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the widget host asks for rows off the main thread
        return Executors.newSingleThreadExecutor().submit(() -> rows.getViewAt(0)).get();
    }

    private static JsonObject json(OkHttpClient client, Request.Builder request) throws Exception {
        try (Response response = client.newCall(request.build()).execute()) {
            // The whole body is parsed as one JSON object; the try closes the response once it is
            // read.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void userImagesOnlyFromFourCellsWide() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(HotTopicWidgetProvider.class, R.layout.widget_initial);
        Bundle options = new Bundle();
        // showUserImage is static, so it is shared by all factories and keeps its value from one
        // options change to the next; a 300 minimum width is expected to turn user images on.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        new HotTopicWidgetProvider().onAppWidgetOptionsChanged(app, manager, id, options);
        assertTrue(HotTopicListRemoteViewsFactory.showUserImage);
        // The same bundle is reused with only the width lowered to 250, which is expected to turn
        // user images off.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        new HotTopicWidgetProvider().onAppWidgetOptionsChanged(app, manager, id, options);
        assertFalse(HotTopicListRemoteViewsFactory.showUserImage);
    }
}
