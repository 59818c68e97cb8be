/*
 * Sets the tab colors for the bookmarks screen: the indicator under every tab uses the black color
 * resource, and dividers are transparent. It reads the activity's resources field, so it works
 * only after onCreate has set that field.
 */
package com.weldetra.android.prime.community.ui;

import android.graphics.Color;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout$TabColorizer;

class CommunityBookmarksActivity$BookmarksTabColorizer implements SlidingTabLayout$TabColorizer {
    final CommunityBookmarksActivity activity;

    CommunityBookmarksActivity$BookmarksTabColorizer(CommunityBookmarksActivity activity) {
        this.activity = activity;
    }


    @Override public int getIndicatorColor(int position) {
        return activity.resources.getColor(R.color.black);
    }

    @Override public int getDividerColor(int position) {
        return Color.TRANSPARENT;
    }
}
