package com.weldetra.android.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The community tab: its bound toolbar is titled Community and carries the community menu. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest {

    @Test
    public void toolbarShowsTheCommunityTitleAndMenu() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommunityHome community = new CommunityHome();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.community), community.toolbar.getTitle().toString());
        assertTrue(community.toolbar.getMenu().size() > 0);
        assertEquals(community.viewPager, community.requireView().findViewById(R.id.pager));
    }
}
