/*
 * Shows bookmarked, created and participated topics as three tabs in a ViewPager linked to a
 * SlidingTabLayout. onCreate wires the pager adapter, custom tab views, colorizer and page
 * listener. When a result for request 701 reports a change, the adapter is reassigned to rebuild
 * the pages, and the tab that was shown is restored. Up navigation simply finishes the activity.
 */
package com.weldetra.android.prime.community.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.MenuItem;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

public class CommunityBookmarksActivity extends BaseInjectionActivity {
    /**
     * Filled by the inject adapter; the page change listener posts events to it.
     */
    @Inject Train train;

    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    /**
     * Order must match the positions in the pager adapter: 0 bookmarked, 1 created, 2
     * participated.
     */
    static final int[] tabTitles = new int[] {
        R.string.community_bookmarked_tab_title,
        R.string.community_created_tab_title,
        R.string.community_participated_tab_title
    };

    /**
     * Cached in onCreate for the tab colorizer.
     */
    Resources resources;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_bookmarks);

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        resources = getResources();

        // Throws NullPointerException at once if the theme supplies no action bar.
        ActionBar actionBar = Preconditions.checkNotNull(getActionBar());
        actionBar.setTitle(R.string.community_bookmarks_title);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        viewPager.setAdapter(new CommunityBookmarksActivity$BookmarksPagerAdapter(getSupportFragmentManager(), this));
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        tabLayout.setCustomTabView(R.layout.community_bookmarks_tab, R.id.tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCustomTabColorizer(new CommunityBookmarksActivity$BookmarksTabColorizer(this));
        tabLayout.setOnPageChangeListener(new CommunityBookmarksActivity$PageChangeListener(this));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 701:
                if (resultCode == RESULT_OK) {
                    // A missing extra defaults to true, so the lists reload unless the caller says
                    // nothing changed.
                    boolean isModified = data.getBooleanExtra("isModified", true);
                    if (isModified) {
                        // Deferred to the pager's message queue instead of running inside the
                        // result callback.
                        viewPager.post(new Runnable() {
                            @Override public void run() {
                                int currItem = viewPager.getCurrentItem();
                                // Setting the adapter again discards the pages and rebuilds them,
                                // which also resets the position, so the saved index is restored
                                // next.
                                viewPager.setAdapter(viewPager.getAdapter()); // update list
                                viewPager.setCurrentItem(currItem);
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen without starting a new one.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
