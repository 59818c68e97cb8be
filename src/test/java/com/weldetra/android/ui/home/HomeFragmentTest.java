/*
 * Robolectric tests that add a new HomeFragment to MainActivity's content container and inspect
 * its tab layout and child fragments. The first test checks the three tab titles in order, that a
 * DailyTabFragment is resumed at first, and that selecting tab 2 resumes an ArticleTabFragment.
 * The second test puts a dynamic proxy of UserService into the activity-scoped
 * DailyContentTabViewModel, so that only getUserDailyContentV3 fails and its calls are counted. It
 * then opens the home twice, with another page shown in between.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.UserService;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rx.Observable;

/**
 * The home fragment shows its today, analysis and articles tabs, opens on the today tab and opens the articles tab;
 * a day's feed that failed to load is asked for again the next time the home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsItsTabsAndOpensOnToday() {
        Context app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.requireView().findViewById(R.id.homeTabs);
        String[] titles = {app.getString(R.string.home_tab_today), app.getString(R.string.home_tab_analysis),
                app.getString(R.string.home_tab_articles)};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The message lists the child fragments, showing which one was resumed when the check
        // fails.
        assertTrue(String.valueOf(home.getChildFragmentManager().getFragments()),
                home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DailyTabFragment && f.isResumed()));

        // The articles tab opens its page.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(home.getChildFragmentManager().getFragments()),
                home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ArticleTabFragment && f.isResumed()));
    }

    @Test
    public void todaysFeedThatFailedToLoadIsAskedForAgainWhenTheHomeOpensAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        // The today tab's cards, as its fragment finds them; the day's feed meets a network error.
        DailyContentTabViewModel model = new ViewModelProvider(main).get(DailyContentTabViewModel.class);
        // The real service is kept so that every other method can be forwarded to it.
        UserService server = model.getUserService();
        AtomicInteger asked = new AtomicInteger();
        // Only calls named getUserDailyContentV3 reach incrementAndGet, because && stops at a
        // failed name check. The count is then at least 1, so those calls always get an Observable
        // failing with IOException, while all other calls go to the real service by reflection.
        model.setUserService((UserService) Proxy.newProxyInstance(UserService.class.getClassLoader(),
                new Class<?>[] {UserService.class}, (proxy, method, args) -> method.getName().equals("getUserDailyContentV3")
                        && asked.incrementAndGet() > 0 ? Observable.error(new IOException("offline")) : method.invoke(server, args)));
        // Two rounds: after the first opening the count must be 1, and after the second it must be
        // 2.
        for (int opened = 1; opened <= 2; opened++) {
            main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commitNow();
            // Five rounds of a 100 ms real sleep followed by a looper idle give the background
            // load time to run and post its result.
            for (int i = 0; i < 5; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Asked once each time the home opens, not over and over.
            assertEquals(opened, asked.get());
            // The user goes to another page.
            main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();
        }
    }
}
