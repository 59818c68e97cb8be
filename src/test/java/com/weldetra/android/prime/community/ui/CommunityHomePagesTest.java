package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.TEXT;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.texts;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.postTopic;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.signUpAndIn;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.waitFor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.ui.customizeview.LoadingFragment;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.ui.home.HomeActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import rx.Observable;

/**
 * The community tab of the home screen (CommunityHome, a CommunityHomeBrizo) against the backend
 * stand-in: its topic feed pages, a group's page and the discover page's create button. The
 * signed-in user has made the group "Runners" and posted a topic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class CommunityHomePagesTest {


    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private GroupService forum;
    private long groupId;
    private long userId;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        backend.addGroupCategory(3, "Fitness");
        backend.addGroupCategory(4, "Food");
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        userId = signUpAndIn(backend, context);
        forum = CommunityComponentGetter.getComponent(context).getGroupService();
        groupId = forum.createGroup(RequestBody.create(TEXT, "Runners"), RequestBody.create(TEXT, "Who runs"),
                RequestBody.create(TEXT, "3"), RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2}))
                .execute().body().getGroup().getId();
        postTopic(forum, groupId, "Morning runs", "Who runs at dawn?");
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void communityTabListsNewTopicsWithAWelcomeBannerAndShowsTheGroupPageWithItsHeader() throws Exception {
        HomeActivity home = openCommunityTab();
        // The New page (FeedsTopicsFragment) lists the topic with its author's last action.
        ViewPager pager = home.findViewById(R.id.community_pager);
        pager.setCurrentItem(2);
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Jane · posted"));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Morning runs"));
        assertTrue(shown.toString(), shown.contains("Jane · posted"));
        // Its welcome banner shows until the user closes it, and stays closed after.
        View banner = newTopicsPage(home).requireView();
        assertEquals(View.VISIBLE, banner.findViewById(R.id.get_start_button).getVisibility());
        banner.findViewById(R.id.cancel_button).performClick();
        assertEquals(View.GONE, banner.findViewById(R.id.get_start_button).getVisibility());
        assertTrue(new GroupPrefs(context).getBoolean("newForumWelcomeHandled", false));

        // The group's own page (GroupDetailFragment): the group as the list's header, then its topics.
        pager.setCurrentItem(3);
        View page = pageShowing(home, GroupDetailFragment.class);
        waitFor(() -> texts(page).contains("Created by Jane"));
        List<String> group = texts(page);
        assertTrue(group.toString(), group.containsAll(Arrays.asList("Runners", "1 members", "Created by Jane",
                "Invite", "Morning runs")));
    }

    @Test
    public void discoverPageCreateButtonOpensTheGroupCreatorWithTheForumsCategories() throws Exception {
        HomeActivity home = openCommunityTab();
        ((ViewPager) home.findViewById(R.id.community_pager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shownDialogs = new ArrayList<>();
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override public void onFragmentAttached(FragmentManager fm, Fragment f, Context c) {
                        shownDialogs.add(f);
                    }
                }, false);
        home.findViewById(R.id.community_home_discover_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        assertTrue(shownDialogs.toString(), shownDialogs.stream().anyMatch(f -> f instanceof LoadingFragment));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GroupCreatorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getParcelableArrayExtra("categories").length);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LoadingFragment"));
    }

    @Test
    public void newTopicsPageLoadsTheNextPageAndStopsAfterTheLast() throws Exception {
        // 21 topics: the forum sends 20 with the next page's offset, then the last one without.
        for (int i = 2; i <= 21; i++) {
            postTopic(forum, groupId, "Topic " + i, "Body " + i);
        }
        HomeActivity home = openCommunityTab();
        ((ViewPager) home.findViewById(R.id.community_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        FeedsTopicsFragment page = newTopicsPage(home);
        // The whole first page fits on the tall screen, so the list asks for the next one at once.
        waitFor(() -> !texts(page.requireView()).isEmpty() && page.adapter.getCount() == 21);
        assertEquals(21, page.adapter.getCount());
        // Laid out again at the end, it asks for nothing more.
        for (int i = 0; i < 5; i++) {
            texts(page.requireView());
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(21, page.adapter.getCount());
        assertTrue(page.endReached);
    }

    @Test
    @Config(qualifiers = "h5000dp")
    public void newTopicsPageAsksAgainForANextPageThatFailedWhenTheListMoves() throws Exception {
        for (int i = 2; i <= 21; i++) {
            postTopic(forum, groupId, "Topic " + i, "Body " + i);
        }
        // The New page's next pages meet a network error while the forum is unreachable.
        AtomicBoolean offline = new AtomicBoolean(true);
        AtomicInteger failed = new AtomicInteger();
        HomeActivity home = openCommunityTab(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof FeedsTopicsFragment) {
                    GroupService server = ((FeedsTopicsFragment) f).groupService;
                    ((FeedsTopicsFragment) f).groupService = (GroupService) Proxy.newProxyInstance(
                            GroupService.class.getClassLoader(), new Class<?>[] {GroupService.class},
                            (proxy, method, args) -> method.getName().equals("getNewTopics") && (long) args[0] > 0
                                    && offline.get() && failed.incrementAndGet() > 0
                                    ? Observable.error(new IOException("offline")) : method.invoke(server, args));
                }
            }
        });
        ((ViewPager) home.findViewById(R.id.community_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        FeedsTopicsFragment page = newTopicsPage(home);
        // On this tall screen the first page fits, so the list asks for the next one at once; then, left
        // alone, it does not ask over and over, and the list has not ended.
        waitFor(() -> failed.get() > 0);
        int asked = failed.get();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            asked = i == 4 ? failed.get() : asked;
        }
        assertEquals(asked, failed.get());
        assertEquals(20, page.adapter.getCount());
        assertFalse(page.endReached);

        // Back online, the list laid out again at its end asks again and shows the last topic.
        offline.set(false);
        waitFor(() -> !texts(page.requireView()).isEmpty() && page.adapter.getCount() == 21);
        assertEquals(21, page.adapter.getCount());
    }

    /** The home screen as the app opens it, switched to its community tab once the groups are loaded. */
    private HomeActivity openCommunityTab() throws InterruptedException {
        return openCommunityTab(new FragmentManager.FragmentLifecycleCallbacks() {
        });
    }

    /** As openCommunityTab(), with the callbacks told of the fragments the home makes from then on. */
    private HomeActivity openCommunityTab(FragmentManager.FragmentLifecycleCallbacks watcher)
            throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class))
                .setup().get();
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(watcher, true);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(com.weldetra.android.R.id.nav_community).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tabs: Discover, Popular, New, the user's groups, then the rules.
        waitFor(() -> home.findViewById(R.id.tabs) != null
                && texts(home.findViewById(R.id.tabs)).containsAll(Arrays.asList("Popular", "New", "Runners")));
        return home;
    }

    /** The New topics page (page type 8). */
    private static FeedsTopicsFragment newTopicsPage(HomeActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof FeedsTopicsFragment && ((FeedsTopicsFragment) page).getPageInfo().type == 8) {
                    return (FeedsTopicsFragment) page;
                }
            }
        }
        throw new AssertionError("No New topics page");
    }

    /** The view of the community pager's page of the given kind. */
    private static View pageShowing(HomeActivity home, Class<? extends Fragment> kind) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(page)) {
                    return page.requireView();
                }
            }
        }
        throw new AssertionError("No " + kind.getSimpleName() + " shown");
    }
}
