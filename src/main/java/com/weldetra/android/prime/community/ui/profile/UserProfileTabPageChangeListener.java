/*
 * Watches the profile's ViewPager and only reacts when a page is selected. It then logs through
 * profile.communityLog with the author's id.
 */
package com.weldetra.android.prime.community.ui.profile;

import androidx.viewpager.widget.ViewPager;

class UserProfileTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserProfile profile;
    
    UserProfileTabPageChangeListener(final UserProfile profile) {
        this.profile = profile;
    }
    
    /**
     * Scroll state changes need no handling, so this stays empty.
     */
    @Override
    public final void onPageScrollStateChanged(final int n) {
    }
    
    /**
     * Scroll progress is not tracked either; only page selection matters.
     */
    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }
    
    /**
     * Logs which tab the user picked: position 0 and every other position go to different log
     * calls.
     */
    @Override
    public final void onPageSelected(final int n) {
        if (n == 0) {
            this.profile.communityLog.logTopicReply(this.profile.author.getId());
            return;
        }
        this.profile.communityLog.logTopicOpen(this.profile.author.getId());
    }
}
