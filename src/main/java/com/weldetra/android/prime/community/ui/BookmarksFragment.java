/*
 * Shows the user's bookmarked, created and participated topics as three swipeable tabs. onCreate
 * caches Resources for the tab colorizer. onViewCreated connects a ViewPager to its page adapter
 * and sets up a SlidingTabLayout with custom tab views, colors and a listener that posts page
 * changes to train2. An OK result for request code 701 reloads the pages.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout;

import javax.inject.Inject;

public class BookmarksFragment extends BaseInjectionFragment {

  /**
   * String resource ids in tab order; the array's length is the adapter's page count, and each
   * index gives the title for the same position.
   */
  static final int[] tabTitles = new int[] {
      R.string.community_bookmarked_tab_title,
      R.string.community_created_tab_title,
      R.string.community_participated_tab_title
  };

  ViewPager pager;
  SlidingTabLayout tabs;

  Resources resources;

  @Inject Train train2;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resources = getResources();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.community_bookmarks, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tabs = (SlidingTabLayout) view.findViewById(R.id.tabs);
    pager = (ViewPager) view.findViewById(R.id.pager);
    BookmarksFragment$BookmarksPagerAdapter adapter =
        new BookmarksFragment$BookmarksPagerAdapter(getChildFragmentManager(), getActivity());
    pager.setAdapter(adapter);
    // Keeps one page on each side of the current one alive, so from the middle tab all three pages
    // stay alive.
    pager.setOffscreenPageLimit(1);
    tabs.setCustomTabView(R.layout.community_bookmarks_tab, R.id.tab_title);
    tabs.setViewPager(pager);
    tabs.setCustomTabColorizer(new BookmarksFragment$BookmarksTabColorizer(this));
    tabs.setOnPageChangeListener(new BookmarksFragment$PageChangeListener(this));
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 701:
        // Re-setting the adapter recreates the pages so they reload their topics
        if (resultCode == Activity.RESULT_OK &&
            data.getBooleanExtra("isModified", true)) {
          pager.post(new Runnable() {
            @Override public void run() {
              // setAdapter moves the pager back to its first page, so the current index is saved
              // first and restored afterwards.
              int currentItem = pager.getCurrentItem();
              pager.setAdapter(pager.getAdapter());
              pager.setCurrentItem(currentItem);
            }
          });
        }
    }
  }
}
