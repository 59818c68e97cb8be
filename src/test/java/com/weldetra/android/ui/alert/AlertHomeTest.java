/*
 * Hosts AlertHome in a bare AppCompatActivity and checks its bound views. There are two tabs,
 * titled from the notifications and reminders strings, a pager adapter of two pages, and a loading
 * view that is gone.
 */
package com.weldetra.android.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alert tab: its bound pager and tabs show the notification and reminder pages, and the loading view goes. */
@RunWith(RobolectricTestRunner.class)
public class AlertHomeTest {

    @Test
    public void showsNotificationAndReminderTabs() {
        // A plain host activity lets the fragment be tested without the app's own screens.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertHome alerts = new AlertHome();
        // commitNow attaches the fragment at once, so its views are bound before the assertions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alerts).commitNow();
        // Idling lets work the fragment posts, such as connecting the tabs to the pager, run
        // before the tabs are counted.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = alerts.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals(host.getString(R.string.notifications), tabs.getTabAt(0).getText().toString());
        assertEquals(host.getString(R.string.title_reminders), tabs.getTabAt(1).getText().toString());
        assertEquals(2, alerts.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, alerts.loadingView.getVisibility());
    }
}
