/*
 * Gives every bookmarks tab the black indicator color and a divider color of 0.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import com.weldetra.android.prime.ui.widget.SlidingTabLayout$TabColorizer;

class BookmarksFragment$BookmarksTabColorizer implements SlidingTabLayout$TabColorizer {

    final BookmarksFragment fragment;

    BookmarksFragment$BookmarksTabColorizer(BookmarksFragment fragment) {
      this.fragment = fragment;
    }

    @Override public int getIndicatorColor(int position) {
      // Reads the fragment's resources field, which is set in its onCreate, so this must not run
      // before that.
      return fragment.resources.getColor(R.color.black);
    }

    @Override public int getDividerColor(int position) {
      return 0;
    }
  }
