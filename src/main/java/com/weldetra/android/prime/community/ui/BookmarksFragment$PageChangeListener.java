/*
 * Passes page selections from the bookmarks pager to the fragment's injected Train as
 * ForumCategoryChangeEvent posts, and ignores scroll progress and scroll state changes.
 */
package com.weldetra.android.prime.community.ui;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.weldetra.android.prime.community.ForumCategoryChangeEvent;

class BookmarksFragment$PageChangeListener implements OnPageChangeListener {

    final BookmarksFragment fragment;

    BookmarksFragment$PageChangeListener(BookmarksFragment fragment) {
      this.fragment = fragment;
    }

    @Override public void onPageScrolled(int position, float positionOffset,
                                         int positionOffsetPixels) {
      // ignore
    }

    // Announces the newly shown tab position
    @Override public void onPageSelected(int position) {
      // The event carries the raw position, so 0 means bookmarks, 1 created and 2 participated;
      // train2 must already be injected.
      fragment.train2.post(ForumCategoryChangeEvent.create(position));
    }

    @Override public void onPageScrollStateChanged(int state) {
      // ignore
    }
  }
