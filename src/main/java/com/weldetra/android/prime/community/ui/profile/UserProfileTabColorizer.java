/*
 * Supplies SlidingTabLayout's colours for the profile tabs. It ignores the tab position, so every
 * tab gets the same values.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.res.Resources;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout$TabColorizer;

class UserProfileTabColorizer implements SlidingTabLayout$TabColorizer {
    final UserProfile profile;
    final Resources resources;
    
    UserProfileTabColorizer(final UserProfile profile, final Resources resources) {
        this.profile = profile;
        this.resources = resources;
    }
    
    @Override
    public final int getDividerColor(final int n) {
        // A divider colour of 0 is fully transparent, so no divider shows.
        return 0;
    }
    
    @Override
    public final int getIndicatorColor(final int n) {
        // Reads the purple resource on every call through the Resources given to the constructor.
        return this.resources.getColor(R.color.purple);
    }
}
