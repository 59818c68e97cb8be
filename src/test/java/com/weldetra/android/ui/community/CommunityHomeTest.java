/*
 * Checks the community tab fragment inside a bare AppCompatActivity. One test checks the toolbar's
 * title and menu and the pager binding. The other pushes a blank fragment over the tab, which
 * destroys its view, and then saves the activity's state.
 */
package com.weldetra.android.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The community tab: its bound toolbar is titled Community and carries the community menu. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest {

    @Test
    public void toolbarShowsTheCommunityTitleAndMenu() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommunityHome community = new CommunityHome();
        // commitNow attaches the fragment synchronously, and the idle that follows runs any work
        // the fragment posted while creating its view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.community), community.toolbar.getTitle().toString());
        assertTrue(community.toolbar.getMenu().size() > 0);
        // The viewPager field must be the very view inflated with the pager id.
        assertEquals(community.viewPager, community.requireView().findViewById(R.id.pager));
    }

    @Test
    public void stateIsSavedWhileTheTabIsOnTheBackStack() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        CommunityHome community = new CommunityHome();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // another page covers the tab, whose view is destroyed
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // A cleared viewPager proves the view is gone; the test then passes only if saving the
        // state in this situation throws nothing.
        assertNull(community.viewPager);

        // the app goes to the background and its state is saved
        controller.pause().stop().saveInstanceState(new Bundle());
    }
}
