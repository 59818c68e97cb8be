/*
 * Builds the pages of the bookmarks screen, each an OldTopicsPage set up with a topic loader, an
 * empty-state layout and a PageInfo label. Positions map as 0 to bookmarks, 1 to created and 2 to
 * participated, which matches the order of BookmarksFragment.tabTitles; that array also sets the
 * page count and the titles.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.R;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.loader.BookmarkedTopicLoader;
import com.weldetra.android.prime.community.loader.CreatedTopicsLoader;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.loader.ParticipatedTopicsLoader;

public class BookmarksFragment$BookmarksPagerAdapter extends FragmentStatePagerAdapter {

    Context context;

    public BookmarksFragment$BookmarksPagerAdapter(FragmentManager fm, Context context) {
      super(fm);
      this.context = context;
    }

    /**
     * Called whenever the pager needs a page; this adapter can destroy pages and later recreate
     * them, so all setup goes through the fragment arguments, which survive recreation.
     */
    @Override public Fragment getItem(int position) {
      OldTopicsPage page = new OldTopicsPage();
      ItemLoader<Topic> loader;
      int layout;
      PageInfo info;
      switch (position) {
        case 1:
          // The created topics are the signed-in user's own.
          loader = new CreatedTopicsLoader(
              Long.parseLong(UserPrefs.Companion.get(context).getUserId()));
          layout = R.layout.community_no_created;
          info = new PageInfo(3, "CREATED");
          break;
        case 2:
          loader = new ParticipatedTopicsLoader();
          layout = R.layout.community_no_participated;
          info = new PageInfo(3, "PARTICIPATED");
          break;
        // Any position other than 1 or 2, including 0, yields the bookmarks page.
        default:
          loader = new BookmarkedTopicLoader();
          layout = R.layout.community_no_bookmarks;
          info = new PageInfo(3, "BOOKMARKS");
          break;
      }
      page.setArguments(OldTopicsPage.createArguments(loader, info, layout));
      return page;
    }

    @Override public int getCount() {
      return BookmarksFragment.tabTitles.length;
    }

    @Override public CharSequence getPageTitle(int position) {
      return context.getString(BookmarksFragment.tabTitles[position]);
    }
  }
