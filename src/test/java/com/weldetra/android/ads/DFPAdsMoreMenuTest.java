/*
 * Calls onMoreClick on a DFPAdsViewImpl host, picks up the popup menu it showed, and clicks that
 * menu's glow_ad item, expecting a VIEW intent to be started from the activity.
 */
package com.weldetra.android.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** An ad's "more" button opens the ads menu: hide this ad, or read about ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DFPAdsMoreMenuTest {

    @Test
    public void theMoreButtonsMenuOpensThePageAboutAds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The lambda works only because DFPAdsViewImpl has a single abstract method; here it
        // returns the test activity that the menu and its intent use.
        DFPAdsViewImpl host = () -> activity;
        host.onMoreClick(activity, new View(activity), "unit-1");

        // Robolectric keeps the last popup menu shown, so this finds the one that onMoreClick
        // opened.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        // The click goes through the listener that the menu holds, so it runs the menu's own item
        // handling.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.glow_ad));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
    }
}
