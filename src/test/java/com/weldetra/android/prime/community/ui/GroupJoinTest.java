package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.TEXT;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.post;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.signUpAndIn;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.texts;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.waitFor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.standin.backend.BackendStandIn;
import java.util.List;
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
 * Joining a group: Mary has made "Runners" in the forum's category Running; Jane finds it on the groups
 * home's Discover page under its category, joins it there, and on coming back sees it under My Groups.
 * The home's community tab is React Native, which runs nothing here, so Jane starts on the groups home
 * (as the community settings open it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class GroupJoinTest {

    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Jane's user id from sign-in, used to ask the forum for her subscribed groups.
     */
    private long jane;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // Category 7 must exist before Mary's group names it as category_id.
        backend.addGroupCategory(7, "Running");
        // Mary's sign-up reply carries her token under a top-level user object, unlike the sign-in
        // reply, which nests it under data.user.
        String mary = post(backend, "v2/users/signup", RequestBody.create(MediaType.parse("application/json"),
                "{\"email\":\"mary@example.com\",\"password\":\"pw-mary-1\",\"first_name\":\"Mary\",\"gender\":\"F\"}"))
                .getAsJsonObject("user").get("encrypted_token").getAsString();
        // A multipart form with name, desc and category_id; the 200 check stops setup at once if
        // the group was not made.
        RequestBody group = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("name", "Runners")
                .addFormDataPart("desc", "Who runs").addFormDataPart("category_id", "7").build();
        try (Response created = new OkHttpClient().newCall(new Request.Builder().url(backend.forumBaseUrl() + "forum/group")
                .header("Authorization", mary).post(group).build()).execute()) {
            assertEquals(200, created.code());
        }
        // Jane is the only account stored for the app; Mary's token is used only on the raw
        // request above.
        jane = signUpAndIn(backend, context);
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void joinedFromDiscoverTheGroupIsListedUnderMyGroups() throws Exception {
        // waitFor polls at most 30 rounds and returns without failing if the text never shows, so
        // the assertions after it are what report a miss.
        FragmentActivity home = launch();
        waitFor(() -> texts(page(home, RecommendedGroupArraysFragment.class)).contains("Runners"));
        List<String> discover = texts(page(home, RecommendedGroupArraysFragment.class));
        // The category name must show on the Discover page with the group; the page's texts are
        // the failure message.
        assertTrue(discover.toString(), discover.contains("Running"));
        // Before joining, My Groups must not list Runners; page returns a bare View with no texts
        // when that fragment has no view.
        assertFalse(texts(page(home, GroupListFragment.class)).contains("Runners"));

        View join = page(home, RecommendedGroupArraysFragment.class).findViewById(R.id.community_recommended_group_action_btn);
        assertEquals("Join", ((android.widget.TextView) join).getText().toString());
        // The toast text goes through String.valueOf, so a missing toast compares as "null"
        // instead of throwing.
        join.performClick();
        waitFor(() -> "Joined".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Joined", ShadowToast.getTextOfLatestToast());
        // The first home is finished and a second is built, so My Groups is read from a newly
        // created screen.
        home.finish();

        FragmentActivity again = launch();
        waitFor(() -> texts(page(again, GroupListFragment.class)).contains("Runners"));
        // texts is computed twice: once for the failure message and once for the check.
        assertTrue(texts(page(again, GroupListFragment.class)).toString(),
                texts(page(again, GroupListFragment.class)).contains("Runners"));
    }

    @Test
    public void joinButtonShowsJoinedOnceTheGroupIsJoined() throws Exception {
        FragmentActivity home = launch();
        waitFor(() -> texts(page(home, RecommendedGroupArraysFragment.class)).contains("Runners"));
        android.widget.TextView join = page(home, RecommendedGroupArraysFragment.class)
                .findViewById(R.id.community_recommended_group_action_btn);
        join.performClick();
        waitFor(() -> "Joined".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The same TextView found before the click is read afterwards, so its label must have
        // changed in place.
        assertEquals("Joined", join.getText().toString());
    }

    @Test
    public void groupJoinedRightAfterListingTheUsersGroupsIsAmongThem() throws Exception {
        // The group service comes from the app's community component; Jane's list is checked empty
        // first, so a later entry can only come from this join.
        GroupService forum = CommunityComponentGetter.getComponent(context).getGroupService();
        assertEquals(0, forum.getSubscribedGroups(jane).toBlocking().first().getData().length);
        FragmentActivity home = launch();
        waitFor(() -> texts(page(home, RecommendedGroupArraysFragment.class)).contains("Runners"));
        page(home, RecommendedGroupArraysFragment.class).findViewById(R.id.community_recommended_group_action_btn).performClick();
        waitFor(() -> "Joined".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Index 0 reads the one group expected after the join.
        assertEquals("Runners", forum.getSubscribedGroups(jane).toBlocking().first().getData()[0].getName());
    }

    /** The groups home, shown before it resumes (as CommunityBrowseTest starts its list screens). */
    private FragmentActivity launch() {
        // Drives create, start, postCreate with no saved state, visible, resume and postResume in
        // that order, then returns the activity.
        return Robolectric.buildActivity(GroupsHome.class, new Intent(context, GroupsHome.class)).create().start()
                .postCreate(null).visible().resume().postResume().get();
    }

    /** The view of the pager's page of the given kind (Discover, or My Groups' list). */
    private static View page(FragmentActivity activity, Class<? extends Fragment> kind) {
        // Returns the first fragment of the given class that has a view; if none has one yet, a
        // new bare View is returned, whose texts are empty.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return new View(activity);
    }
}
