/*
 * Robolectric tests that drive the community list screens against a BackendStandIn server that is
 * started fresh for each test. Setup signs up Ann and Jane and signs Jane in, so the app's
 * GroupService acts as her. It then uses that service to create a group, a topic and one reply, so
 * every test starts from the same forum contents. Tests open screens with launch, find a page's
 * view with page, read what it shows with texts, and use waitFor to wait for the asynchronous
 * loads. The base-URL system properties set in setup point the app's clients at the server and are
 * cleared afterwards.
 */
package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.TEXT;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.texts;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.post;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.waitFor;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.profile.MixFeedsPage;
import com.weldetra.android.prime.community.ui.profile.TopicsPage;
import com.weldetra.android.prime.community.ui.profile.UserProfile;
import com.weldetra.android.prime.community.ui.profile.UserRelationsActivity;
import com.weldetra.android.prime.community.ui.search.CommunitySearchActivity;
import com.weldetra.android.prime.community.ui.search.SearchedCommentsPageFragment;
import com.weldetra.android.prime.community.ui.search.SearchedGroupsPageFragment;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Community list pages against the backend stand-in: the search screen's comments and groups tabs,
 * a user's followings, the profile's Activity tab, and the sticker reply started from a topic's
 * page. The signed-in user Jane has made the group "Runners", posted a topic and replied to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class CommunityListsTest {


    /**
     * The server for the current test: started in startBackend with port argument 0 and stopped in
     * stopBackend.
     */
    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's own GroupService from the community component. It seeds forum data and reads back
     * what the screens posted, and it is obtained after sign-in so its requests go out as Jane.
     */
    private GroupService forum;
    private long groupId;
    private long userId;
    /**
     * Ann's user id, which the followings test follows.
     */
    private long annId;
    private long topicId;

    @Before
    public void startBackend() throws Exception {
        // Started before the properties below are set, since they are read from its URLs.
        backend = BackendStandIn.start(0);
        // Set before any forum call so the app's clients address this server rather than a
        // default.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // Ann is only signed up, never signed in; her id is kept so Jane can follow her.
        annId = signUp("ann@example.com", "Ann");
        signUp("jane@example.com", "Jane");
        // Jane signs in last, so the stored account and user prefs are hers.
        userId = signIn("jane@example.com");
        forum = CommunityComponentGetter.getComponent(context).getGroupService();
        // The group is created as Jane, so the search test expects it with a single member ("1
        // members").
        groupId = forum.createGroup(RequestBody.create(TEXT, "Runners"), RequestBody.create(TEXT, "Who runs"),
                RequestBody.create(TEXT, "3"), RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2}))
                .execute().body().getGroup().getId();
        // The topic fields go out as multipart parts keyed by field name.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("title", RequestBody.create(TEXT, "Morning runs"));
        parts.put("content", RequestBody.create(TEXT, "Who runs at dawn?"));
        parts.put("anonymous", RequestBody.create(TEXT, "0"));
        topicId = forum.addTopic(groupId, parts).execute().body().getTopic().getId();
        // This reply contains "run", so the comment search must find it. The topic's content also
        // contains "run" but must not appear among the comments.
        forum.addReply(topicId, Collections.singletonMap("content", RequestBody.create(TEXT, "Count me in for a run")))
                .execute();
    }

    @After
    public void stopBackend() {
        // Clearing the properties stops a later test in the same JVM from reaching a server that
        // has been stopped.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void searchListsMatchingCommentsAndGroupsOnTheirTabs() throws Exception {
        // The intent mirrors a search dispatch: ACTION_SEARCH with the query "run" in
        // SearchManager.QUERY.
        Intent search = new Intent(context, CommunitySearchActivity.class).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "run");
        FragmentActivity screen = launch(CommunitySearchActivity.class, search);
        ViewPager pager = screen.findViewById(R.id.pager);
        // Tab 1 holds the matching comments and tab 2 the matching groups, as the assertions below
        // read them.
        pager.setCurrentItem(1);
        waitFor(() -> texts(page(screen, SearchedCommentsPageFragment.class)).contains("Count me in for a run"));
        List<String> comments = texts(page(screen, SearchedCommentsPageFragment.class));
        assertTrue(comments.toString(), comments.contains("Count me in for a run"));
        // The topic body "Who runs at dawn?" matches the query too, but it is a topic rather than
        // a comment, so it must stay off this tab.
        assertFalse(comments.toString(), comments.contains("Who runs at dawn?"));

        pager.setCurrentItem(2);
        waitFor(() -> texts(page(screen, SearchedGroupsPageFragment.class)).contains("Runners"));
        List<String> groups = texts(page(screen, SearchedGroupsPageFragment.class));
        assertTrue(groups.toString(), groups.contains("Runners"));
        assertTrue(groups.toString(), groups.contains("1 members"));
    }

    @Test
    public void followingsListShowsTheFollowedUser() throws Exception {
        // Blocking on the first emission makes sure the follow exists on the server before the
        // list screen loads.
        forum.followUser(annId, "").toBlocking().first();
        // As the profile's following count opens it.
        Activity list = launch(UserRelationsActivity.class, UserRelationsActivity.newIntent(context, userId, true));
        // The whole decor view is searched, so the test does not depend on the list's view id.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("Ann"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Ann"));
    }

    @Test
    public void profileTabsShowTheUsersReplyAndTopic() throws Exception {
        // An Author that carries only the id and first name is enough for createIntent.
        Author author = new Gson().fromJson("{\"id\":" + userId + ",\"first_name\":\"Jane\"}", Author.class);
        FragmentActivity profile = launch(UserProfile.class, UserProfile.createIntent(context, author));
        // The Activity tab (MixFeedsPage) shows her reply under its topic.
        View activityTab = page(profile, MixFeedsPage.class);
        waitFor(() -> texts(activityTab).contains("Count me in for a run"));
        List<String> shown = texts(activityTab);
        assertTrue(shown.toString(), shown.contains("Count me in for a run"));
        assertTrue(shown.toString(), shown.contains("Jane responded"));
        // The row shows who responded and under which topic, not just the reply text.
        assertTrue(shown.toString(), shown.contains("Morning runs"));
        // The Posts tab (TopicsPage) lists the topic she started.
        View postsTab = page(profile, TopicsPage.class);
        waitFor(() -> texts(postsTab).contains("Morning runs"));
        assertTrue(texts(postsTab).toString(), texts(postsTab).contains("Who runs at dawn?"));
    }

    @Test
    public void stickerChosenFromTheTopicPageIsPostedAsAReply() throws Exception {
        // Built through its controller rather than launch, so the page can be closed before the
        // picker runs.
        ActivityController<TopicDetailActivity> page = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.createIntent(context, topicId)).setup();
        TopicDetailActivity topic = page.get();
        TextView title = topic.findViewById(R.id.topic_title);
        // The title is filled only once the topic has loaded, which is when the sticker button is
        // expected to work.
        waitFor(() -> "Morning runs".equals(title.getText().toString()));
        topic.findViewById(R.id.add_sticker_relpy_btn).performClick();
        // The picker is started for a result, and Robolectric only records it, so it is launched
        // by hand below.
        Intent opened = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(StickerReplyActivity.class.getName(), opened.getComponent().getClassName());
        // Host limit: the topic page's sticker handle listens for pack updates through an
        // anonymous class, which EventBus can call on Android but not on the JVM (reflection
        // refuses a non-public class), so the page is closed before the packs load.
        page.pause().stop().destroy();

        StickerReplyActivity picker = launch(StickerReplyActivity.class, opened);
        postFirstSticker(picker);
        // The picker finishes itself only after a successful post.
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        TopicReply[] replies = forum.getTopicReplies(topicId, 0, 0).execute().body().getReplies();
        // Two replies: the text reply seeded in setup and the sticker just posted.
        assertEquals(2, replies.length);
        // The sticker is at index 1 because the service returns the earlier reply first.
        assertTrue(replies[1].getContent(), replies[1].getContent().contains("data-sticker-id=\"basics-smile\""));
    }

    @Test
    public void stickerReplyToAGoneTopicStaysOpenAndATouchOutsideClosesIt() throws Exception {
        // No topic exists under topicId + 100 in this test, so the server refuses the reply.
        StickerReplyActivity picker = launch(StickerReplyActivity.class,
                StickerReplyActivity.createIntent(context, topicId + 100));
        postFirstSticker(picker);
        // The forum refuses the reply, so the user may pick again.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertFalse(picker.isFinishing());
        // Still only the reply seeded in setup.
        assertEquals(1, forum.getTopicReplies(topicId, 0, 0).execute().body().getReplies().length);

        View packs = picker.findViewById(R.id.pack_picker);
        // The pack picker's x and y within the window.
        int[] at = new int[2];
        packs.getLocationInWindow(at);
        // A touch just below the picker.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1,
                at[1] + packs.getHeight() + 1, 0));
        // This is checked straight after dispatch, with no idling, so the screen must start
        // finishing while it handles the touch.
        assertTrue(picker.isFinishing());
    }

    /** Picks the first sticker of the forum's pack (the page after the recent stickers) and posts it. */
    private static void postFirstSticker(StickerReplyActivity picker) throws InterruptedException {
        ViewPager packs = picker.findViewById(R.id.stick_pager);
        // Two pages means the recent-sticker page and the forum's pack are both there.
        waitFor(() -> packs.getAdapter() != null && packs.getAdapter().getCount() == 2);
        packs.setCurrentItem(1);
        // The grid is recounted on each poll because stickers() lays it out each time. The pack
        // shown is expected to hold two stickers.
        waitFor(() -> stickers(packs) != null && stickers(packs).getChildCount() == 2);
        stickers(packs).getChildAt(0).performClick();
        // Idling runs the selection work queued on the main looper before Post is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.post).performClick();
    }

    /** The sticker grid of the pack page shown. */
    private static RecyclerView stickers(ViewPager packs) {
        // The pager and the grid are measured and laid out at a fixed 1080 by 1500. This makes
        // them place their child views, which getChildCount depends on.
        packs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        packs.layout(0, 0, 1080, 1500);
        RecyclerView shown = null;
        // Pages whose grid has no adapter or no items are skipped, and the last qualifying grid
        // wins. It returns null when none qualifies, which the callers' waits treat as not ready.
        for (int i = 0; i < packs.getChildCount(); i++) {
            RecyclerView grid = packs.getChildAt(i).findViewById(R.id.sticker_picker);
            if (grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0) {
                grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 1080, 1500);
                shown = grid;
            }
        }
        return shown;
    }

    /**
     * Starts the screen as Android does, but with its window shown before it resumes: the list
     * pages load on resume and drop a page that lands while their view has no window yet.
     */
    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // postCreate(null) passes no saved state, as on a fresh start.
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).visible().resume()
                .postResume().get();
    }

    /** The view of the screen's page of the given kind. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> kind) {
        // Idling first lets pending fragment transactions commit, so the new page is among
        // getFragments.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment of the right kind that has no view yet is skipped; the first one with a
            // view is returned.
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No " + kind.getSimpleName() + " shown");
    }

    /** Signs a user up at the backend; returns their id. */
    private long signUp(String email, String firstName) throws Exception {
        MediaType json = MediaType.parse("application/json; charset=UTF-8");
        // The JSON body is built by concatenation, so the email and first name must not contain
        // quotes or backslashes. The new id is read from user.id in the response.
        return post(backend, "v2/users/signup", RequestBody.create(json, "{\"email\":\"" + email
                + "\",\"password\":\"s3cret-pw\",\"first_name\":\"" + firstName + "\",\"gender\":\"F\"}"))
                .getAsJsonObject("user").get("id").getAsLong();
    }

    /** Signs in and keeps the account as sign-in does, so the app's requests carry its token; returns the user's id. */
    private long signIn(String email) throws Exception {
        // Sign-in is form-encoded, and the user object is nested under data in the response.
        JsonObject user = post(backend, "v3/users/signin", new FormBody.Builder()
                .add("email", email).add("password", "s3cret-pw").build())
                .getAsJsonObject("data").getAsJsonObject("user");
        // The stored names are fixed as Jane Doe whatever the email is, so this helper only fits
        // Jane.
        new GlowAccounts(context).addAccount(email, user.get("encrypted_token").getAsString(),
                "Jane", "Doe", user.get("id").getAsString());
        // The user's id as the first pull after sign-in stores it.
        UserPrefs.getInstance(context).putString("id", user.get("id").getAsString());
        UserPrefs.getInstance(context).putString("firstName", "Jane");
        return user.get("id").getAsLong();
    }
}
