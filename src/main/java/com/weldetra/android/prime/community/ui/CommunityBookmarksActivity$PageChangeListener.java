/*
 * Relays page selection to the activity's Train as a ForumCategoryChangeEvent carrying the
 * selected index, and ignores scroll callbacks. It reads activity.train, which injection fills, so
 * it must not fire before the activity is injected.
 */
package com.weldetra.android.prime.community.ui;

import androidx.viewpager.widget.ViewPager;

import com.weldetra.android.prime.community.ForumCategoryChangeEvent;

class CommunityBookmarksActivity$PageChangeListener implements ViewPager.OnPageChangeListener {
    final CommunityBookmarksActivity activity;

    CommunityBookmarksActivity$PageChangeListener(CommunityBookmarksActivity activity) {
        this.activity = activity;
    }


    /**
     * Left empty; only selection matters here.
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Announces the page's position as the current forum category.
    @Override public void onPageSelected(int position) {
        activity.train.post(ForumCategoryChangeEvent.create(position));
    }

    /**
     * Left empty; scroll state is not used.
     */
    @Override public void onPageScrollStateChanged(int state) {

    }
}
