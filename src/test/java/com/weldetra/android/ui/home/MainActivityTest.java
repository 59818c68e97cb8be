package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.recommend.RnRecommendHomeFragment;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.android.ui.homeredesign.RnCommunityTabFragment;
import com.weldetra.android.ui.profile.HealthProfileActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher, a user signs in on the app's sign-in screen and lands on the home: the pull fills in
 * her account, the home tab shows its page above the bar with her cycle day and the days to her ovulation,
 * each tab of the bar opens its page, and the side bar
 * shows her three goal options and opens her health profile and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        ButterKnifeClicks.enable();
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Jane\",\"last_name\":\"Doe\",\"gender\":\"F\",\"birthday\":733752000,"
                + "\"cycle_length\":28,\"period_length\":5,\"last_period_begin\":\"" + SimpleDate.now().plusDays(-10) + "\"}");
    }

    @After
    public void stopBackend() {
        PeriodManager.INSTANCE.reset();
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private static Fragment shownTab(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.homeContainer && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void signedInUserLandsOnHomeWithItsTabsAndSideBar() throws Exception {
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        // the pull brings her account's fields
        UserPrefs user = UserPrefs.Companion.getInstance(home);
        assertEquals("Jane", user.getFirstName());
        assertEquals("jane@example.com", user.getEmail());

        // the home tab's page above the bar of four tabs
        assertTrue(shownTab(home) instanceof HomePageFragment);
        assertTrue(home.findViewById(R.id.addLogButton).isShown());
        // her last period began 10 days ago, so without a second start: cycle day 11, and with the next period in
        // 18 days, ovulation (14 days before it) in 4, which a day of the fertile window tells
        HomeViewModel header = new ViewModelProvider(shownTab(home)).get(HomeViewModel.class);
        String cycleDay = home.getString(R.string.cycle_day, 11);
        for (int i = 0; i < 50 && (header.getHeaderSection().getValue() == null
                || !cycleDay.equals(header.getHeaderSection().getValue().getTitle())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(cycleDay, header.getHeaderSection().getValue().getTitle());
        assertEquals(home.getResources().getQuantityString(R.plurals.fertile_day_before_ov, 4, 4),
                header.getHeaderSection().getValue().getDescription());
        BottomNavigationView bar = home.findViewById(R.id.bottomNavBar);
        ViewGroup tabs = (ViewGroup) bar.getMenuView();
        assertEquals(4, tabs.getChildCount());

        Class<?>[] pages = {RnCommunityTabFragment.class, RnRecommendHomeFragment.class, RnMessageFragment.class,
                HomePageFragment.class};
        int[] positions = {TabInfo.COMMUNITY.getPosition(), 2, TabInfo.NOTIFICATION.getPosition(), 0};
        for (int i = 0; i < pages.length; i++) {
            tabs.getChildAt(positions[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = shownTab(home);
            assertTrue(String.valueOf(page), pages[i].isInstance(page));
            assertTrue(page.requireView().isShown());
        }

        // the side bar opens the health profile and the settings
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MainActivity.sideBarOpen);
        // its three goal options, each with its own label
        assertEquals("Trying to conceive", ((TextView) home.findViewById(R.id.ttc_option).findViewById(R.id.optionText)).getText().toString());
        assertEquals("Track my cycle", ((TextView) home.findViewById(R.id.non_ttc_option).findViewById(R.id.optionText)).getText().toString());
        assertEquals("I'm pregnant", ((TextView) home.findViewById(R.id.pregnant_option).findViewById(R.id.optionText)).getText().toString());
        home.findViewById(R.id.first_cell).performClick();
        assertEquals(HealthProfileActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.settings_cell).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // lets ButterKnife's click flag, which all screens share, come back on
        shadowOf(Looper.getMainLooper()).idle();
    }
}
