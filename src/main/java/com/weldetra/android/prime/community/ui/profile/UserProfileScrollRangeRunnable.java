/*
 * Measures how far the profile header may scroll and hands that value to the page adapter.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.res.Resources;
import android.util.TypedValue;

import com.weldetra.android.prime.R;

class UserProfileScrollRangeRunnable implements Runnable {
    final UserProfile profile;
    
    UserProfileScrollRangeRunnable(final UserProfile profile) {
        this.profile = profile;
    }
    
    @Override
    public void run() {
        final Resources resources = this.profile.getResources();
        final int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.community_profile_sliding_tab_height);
        final TypedValue typedValue = new TypedValue();
        int complexToDimensionPixelSize = 0;
        // If the theme has no action bar size attribute, nothing is subtracted for the action bar.
        if (this.profile.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            complexToDimensionPixelSize = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.getDisplayMetrics());
        }
        // Header height minus the tab strip and action bar: a 600 px header, 48 px tabs and a 56
        // px bar give 496.
        this.profile.scrollRange = this.profile.profileHeader.getHeight() - dimensionPixelSize - complexToDimensionPixelSize;
        // Live pages get this value as their header offset, and pages built later get it from the
        // stored value.
        this.profile.adapter.setScrollOffset(this.profile.scrollRange);
    }
}
