package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home fragment shows its today, analysis and articles tabs, opens on the today tab and opens the articles tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsItsTabsAndOpensOnToday() {
        Context app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.requireView().findViewById(R.id.homeTabs);
        String[] titles = {app.getString(R.string.home_tab_today), app.getString(R.string.home_tab_analysis),
                app.getString(R.string.home_tab_articles)};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertTrue(String.valueOf(home.getChildFragmentManager().getFragments()),
                home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DailyTabFragment && f.isResumed()));

        // The articles tab opens its page.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(home.getChildFragmentManager().getFragments()),
                home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ArticleTabFragment && f.isResumed()));
    }
}
