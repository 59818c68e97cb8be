package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.TEXT;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.texts;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.postTopic;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.signUpAndIn;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.ShadowSearchableManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfile;
import com.weldetra.android.prime.community.ui.search.CommunitySearchActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.Observable;

/**
 * The community screens that browse groups and topics, against the backend stand-in: a group's
 * page, the groups home, search, bookmarking from a topic, the bookmarks screen, a user's groups,
 * the user's own profile and the photo topic's picture source. The signed-in user has made the group "Runners" and posted a topic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRetrofitPlatform.class, ShadowSearchableManager.class}, instrumentedPackages = "retrofit2")
public class CommunityBrowseTest {


    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    // Taken from the community component after sign-in. Setup and several tests call the forum
    // through it directly, to seed data or read back what a screen did.
    private GroupService forum;
    private long groupId;
    private long userId;
    private long topicId;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        userId = signUpAndIn(backend, context);
        forum = CommunityComponentGetter.getComponent(context).getGroupService();
        // Sends the group as multipart text parts plus a two-byte image part. execute() runs the
        // call synchronously on the test thread, and the new id is read from the response body.
        groupId = forum.createGroup(RequestBody.create(TEXT, "Runners"), RequestBody.create(TEXT, "Who runs"),
                RequestBody.create(TEXT, "3"), RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2}))
                .execute().body().getGroup().getId();
        // The only topic unless a test posts more, so lists and searches can be checked for
        // exactly this title.
        topicId = postTopic(forum, groupId, "Morning runs", "Who runs at dawn?");
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void groupDetailShowsTheGroupAndItsTopics() throws Exception {
        // As a group row opens it (DiscoverGroupsAdapter, TopicItemViewHolder).
        Activity detail = launch(GroupDetailActivity.class, GroupDetailActivity.createIntent(context, groupId));
        // The topics load asynchronously. waitFor polls until the title shows, and the assertion
        // after it prints every text found if the title never came.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Morning runs"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Morning runs"));
        // The group's name as the title, and the header's action for a member: invite friends.
        assertEquals("Runners", detail.getTitle().toString());
        assertTrue(shown.toString(), shown.contains("Invite"));
    }

    @Test
    public void groupsHomeListsTheJoinedGroupUnderMyGroups() throws Exception {
        // As the community settings open it.
        Activity home = launch(GroupsHome.class, new Intent(context, GroupsHome.class));
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Runners"));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Groups"));
        assertTrue(shown.toString(), shown.contains("Runners"));
    }

    @Test
    public void searchShowsTheMatchingTopicsOnly() throws Exception {
        // A second topic that must not match. "dawn" appears only in the first topic's body, so
        // the search has to look at bodies as well as titles.
        postTopic(forum, groupId, "Bake sale", "Cakes on Sunday");
        // As the community home's search button opens it; the query typed in its search box goes to the
        // searchable screen, which is this one (single top: Android hands it the search as a new intent).
        ActivityController<CommunitySearchActivity> controller = Robolectric.buildActivity(CommunitySearchActivity.class,
                new Intent(context, CommunitySearchActivity.class)).setup();
        CommunitySearchActivity screen = controller.get();
        // Idled so the toolbar's options menu, with its search item, is built before the menu is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        SearchView box = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // Submitting the query makes the search view start an ACTION_SEARCH intent instead of
        // filtering in place. That intent is caught below.
        box.setQuery("dawn", true);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals(CommunitySearchActivity.class.getName(), search.getComponent().getClassName());
        // Handed back as a new intent to the same activity, as a single-top screen receives it,
        // instead of starting a second screen.
        controller.newIntent(search);
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Morning runs"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Morning runs"));
        assertFalse(shown.toString(), shown.contains("Bake sale"));
        assertTrue(shown.toString(), shown.contains("Topics"));
    }

    @Test
    public void topicBookmarkedFromItsPageIsListedUnderBookmarked() throws Exception {
        Activity topic = Robolectric.buildActivity(TopicDetail.class, TopicDetail.createIntent(context, topicId))
                .setup().get();
        // The bookmark item's view exists only once the topic page's menu is laid out, so the test
        // waits for it before clicking.
        waitFor(() -> topic.findViewById(R.id.menu_item_add_bookmark) != null);
        topic.findViewById(R.id.menu_item_add_bookmark).performClick();
        waitFor(() -> "Bookmarked".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        Topic[] bookmarked = forum.getBookmarkedTopics(0).toBlocking().first().getData();
        assertEquals(1, bookmarked.length);
        assertEquals(topicId, bookmarked[0].getId());

        // The bookmarks screen's first tab lists it.
        FragmentActivity bookmarks = launch(CommunityBookmarksActivity.class,
                new Intent(context, CommunityBookmarksActivity.class));
        // Checked on the first page's view alone, so a match on another tab cannot satisfy the
        // check.
        waitFor(() -> texts(firstPage(bookmarks)).contains("Morning runs"));
        assertTrue(texts(firstPage(bookmarks)).contains("Morning runs"));
        List<String> shown = texts(bookmarks.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Bookmarked"));
    }

    @Test
    public void replyOnATopicThatDidNotLoadOpensNothing() throws Exception {
        // A topic removed since it was listed: the stand-in answers "no such topic", so none is shown.
        Activity topic = Robolectric.buildActivity(TopicDetail.class, TopicDetail.createIntent(context, topicId + 1000))
                .setup().get();
        // A fixed wait instead of waitFor, because a failed load leaves nothing to wait for. Ten
        // 50 ms sleeps, with the looper idled after each, give the error time to arrive.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        topic.findViewById(R.id.add_reply_btn).performClick();
        assertFalse(topic.isFinishing());
        // Neither finished nor navigated: with no topic loaded, the reply button starts nothing.
        assertEquals(null, shadowOf(topic).getNextStartedActivity());
    }

    @Test
    public void bookmarksPageFromTheMePageListsTheUsersTopicsUnderCreated() throws Exception {
        // As the Me page opens it; nothing is bookmarked, so only the Created tab can list the topic.
        Activity bookmarks = launch(BookmarkTopicActivity.class, new Intent(context, BookmarkTopicActivity.class));
        ((ViewPager) bookmarks.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 is the Created tab. Its label and the topic are both expected among the texts.
        waitFor(() -> texts(bookmarks.getWindow().getDecorView()).contains("Morning runs"));
        List<String> shown = texts(bookmarks.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Created"));
        assertTrue(shown.toString(), shown.contains("Morning runs"));
    }

    @Test
    public void subscribedGroupsListsTheUsersGroups() throws Exception {
        // An author as the API would send it: the signed-in user's id and the first name Jane,
        // which the title uses as "Jane's groups".
        Author author = new Gson().fromJson("{\"id\":" + userId + ",\"first_name\":\"Jane\"}", Author.class);
        Activity groups = launch(SubscribedGroupsActivity.class, SubscribedGroupsActivity.createIntent(context, author));
        waitFor(() -> texts(groups.getWindow().getDecorView()).contains("Runners"));
        List<String> shown = texts(groups.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Runners"));
        assertTrue(shown.toString(), shown.contains("Jane's groups"));
    }

    @Test
    public void subscribedGroupsThatFailedToLoadAreAskedForAgain() throws Exception {
        // The first fetch meets a brief network error; the next one goes to the server.
        GroupService server = ((GroupServiceProxy) forum).service;
        // getAndSet(false) returns true only on the first call and then flips the flag, so exactly
        // one call fails.
        AtomicBoolean offline = new AtomicBoolean(true);
        // A dynamic proxy over GroupService forwards each call to the real service except that
        // first one. It is wrapped in a new GroupServiceProxy, so both fetches below go through
        // that wrapper.
        GroupServiceProxy groups = new GroupServiceProxy((GroupService) Proxy.newProxyInstance(
                GroupService.class.getClassLoader(), new Class<?>[] {GroupService.class},
                (proxy, method, args) -> offline.getAndSet(false)
                        ? Observable.error(new IOException("offline")) : method.invoke(server, args)));
        // toBlocking().first() rethrows the IOException wrapped in a RuntimeException, which the
        // empty catch accepts. Reaching fail() means the first fetch did not fail.
        try {
            groups.getSubscribedGroups(userId).toBlocking().first();
            fail("the first fetch fails");
        } catch (RuntimeException expected) {
        }
        assertEquals("Runners", groups.getSubscribedGroups(userId).toBlocking().first().getData()[0].getName());
    }

    @Test
    public void ownProfileShowsTheStoredNameTheEditButtonAndThePosts() throws Exception {
        // A topic row's author as it was when the topic was fetched; the profile takes the stored name.
        UserPrefs.getInstance(context).putString("firstName", "Janet");
        // The author carries Jane while the stored name is Janet, so the name shown proves the
        // profile reads the stored value.
        Author author = new Gson().fromJson("{\"id\":" + userId + ",\"first_name\":\"Jane\"}", Author.class);
        Activity profile = launch(UserProfile.class, UserProfile.createIntent(context, author));
        assertEquals("Janet", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
        // Visible because the author's id is the signed-in user's own.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.edit_profile_button).getVisibility());
        // The Posts tab lists the user's topics.
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("Morning runs"));
        List<String> shown = texts(profile.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Posts"));
        assertTrue(shown.toString(), shown.contains("Morning runs"));
    }

    @Test
    public void photoTopicFromTheGalleryOpensTheCreatorAndHandsBackItsResult() throws Exception {
        Group group = new Gson().fromJson("{\"id\":" + groupId + ",\"name\":\"Runners\"}", Group.class);
        Activity chooser = Robolectric.buildActivity(PhotoTopicImageSourceChooser.class,
                PhotoTopicImageSourceChooser.createIntent(context, group)).setup().get();
        // Idled so the source dialog is shown before ShadowDialog is asked for the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose from gallery", shadowOf(sources).getItems()[1].toString());
        shadowOf(sources).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(301, pick.requestCode);
        // The picker is launched wrapped in another intent, and the ACTION_GET_CONTENT intent is
        // carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT,
                ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Returning a picked image's URI moves the chooser on to the topic creator, which is
        // started for a result with that URI as an extra.
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult create = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(TopicCreatorActivity.class.getName(), create.intent.getComponent().getClassName());
        assertEquals(photo, create.intent.getParcelableExtra(TopicCreatorActivity.KEY_PHOTO_TOPIC_IMAGE_URI));

        // The creator's RESULT_OK makes the chooser finish and pass the same code on to whatever
        // opened it.
        shadowOf(chooser).receiveResult(create.intent, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    /**
     * Starts the screen as Android does, but with its window shown before it resumes: the list
     * pages load on resume and drop a page that lands while their view has no window yet, and
     * under Robolectric the stand-in's answer can land before setup() shows the window.
     */
    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // visible() comes before resume() here. setup() resumes first and shows the window last,
        // which lets a page loaded on resume arrive while its view has no window.
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).visible().resume()
                .postResume().get();
    }

    /** The view of the pager's first page (the first fragment the pager added). */
    private static View firstPage(FragmentActivity activity) {
        // Returns the view of the first fragment, in the manager's order, that has a view. If none
        // has one yet, it returns a new empty view, so the text check finds nothing and waitFor
        // keeps polling.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return new View(activity);
    }
}
