package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.home.recommend.RnRecommendHomeFragment;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.android.ui.homeredesign.RnCommunityTabFragment;
import com.weldetra.android.ui.profile.HealthProfileActivity;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import okhttp3.MediaType;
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

/**
 * From the launcher, a user signs in on the app's sign-in screen and lands on the home: the pull fills in
 * her account, the home tab shows its page above the bar, each tab of the bar opens its page, and the side bar
 * opens her health profile and the settings.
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
        String account = "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\","
                + "\"last_name\":\"Doe\",\"gender\":\"F\"}";
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppModule.apiBaseUrl() + "v2/users/signup")
                .post(RequestBody.create(MediaType.parse("application/json"), account)).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private static Intent nextScreen(Activity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(activity.getClass().getSimpleName() + " opened no screen", next);
        return next;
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
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        WelcomeAActivity welcome = Robolectric.buildActivity(WelcomeAActivity.class, nextScreen(root)).setup().get();
        welcome.logInButton.performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, nextScreen(welcome)).setup().get();
        signIn.emailEditor.setText("jane@example.com");
        signIn.passwordEditor.setText("s3cret-pw");
        signIn.findViewById(R.id.sign_in_button).performClick();
        Intent next = nextScreen(signIn);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // the pull brings her account's fields
        UserPrefs user = UserPrefs.Companion.getInstance(home);
        for (int i = 0; i < 50 && (user.getFirstName().isEmpty() || !"jane@example.com".equals(user.getEmail())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("Jane", user.getFirstName());
        assertEquals("jane@example.com", user.getEmail());

        // the home tab's page above the bar of four tabs
        assertTrue(shownTab(home) instanceof HomePageFragment);
        assertTrue(home.findViewById(R.id.addLogButton).isShown());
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
