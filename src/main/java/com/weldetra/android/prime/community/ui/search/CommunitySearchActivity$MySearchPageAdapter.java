/*
 * Supplies the search activity's ViewPager with three result pages, topics, comments and groups in
 * that order, along with their tab titles. Each page is built around one of the three loaders the
 * activity passes in. These are the same objects the activity hands out through
 * SearchLoaderProvider, so a keyword written into them reaches every page. The activity is kept so
 * titles can be read from its string resources.
 */
package com.weldetra.android.prime.community.ui.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.loader.SearchCommentsLoader;
import com.weldetra.android.prime.community.loader.SearchGroupsLoader;
import com.weldetra.android.prime.community.loader.SearchTopicsLoader;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

final class CommunitySearchActivity$MySearchPageAdapter extends FragmentPagerAdapter {

    SearchTopicsLoader topicsLoader;
    SearchCommentsLoader commentsLoader;
    SearchGroupsLoader groupsLoader;

    public CommunitySearchActivity$MySearchPageAdapter(final CommunitySearchActivity activity, FragmentManager fm,
                               SearchTopicsLoader topicsLoader, SearchCommentsLoader commentsLoader,
                               SearchGroupsLoader groupsLoader) {
      super(fm);
      this.activity = activity;
      this.topicsLoader = topicsLoader;
      this.commentsLoader = commentsLoader;
      this.groupsLoader = groupsLoader;
    }


    @Override
    final public int getCount() {
      return 3;
    }

    @Override
    final public Fragment getItem(int position) {
      // Positions outside 0 to 2 match no case and return null. The group page is built directly
      // with page type 19 rather than through a newInstance factory.
      Fragment fragment = null;
      switch (position) {
        case 0:
          fragment = SearchedTopicsPageFragment.newInstance(topicsLoader);
          break;
        case 1:
          fragment = SearchedCommentsPageFragment.newInstance(commentsLoader);
          break;
        case 2:
          fragment = new SearchedGroupsPageFragment();
          fragment.setArguments(
              ListItemLoaderFragment.createArguments(groupsLoader, new PageInfo(19, "")));
      }
      return fragment;
    }

    /**
     * @return <code>POSITION_NONE</code> for every page
     */
    @Override public final int getItemPosition(Object object) {
      // Returning POSITION_NONE makes the ViewPager treat every page as stale, so
      // notifyDataSetChanged after a new search rebuilds the shown pages instead of keeping them
      // as they are.
      return POSITION_NONE;
    }

    @Override
    final public CharSequence getPageTitle(int position) {
      String title = null;
      switch (position) {
        case 0:
          title = activity.getString(R.string.community_search_page_topic);
          break;
        case 1:
          title = activity.getString(R.string.community_search_page_comment);
          break;
        case 2:
          title = activity.getString(R.string.community_search_page_group);
          break;
      }
      return title;
    }

    final CommunitySearchActivity activity;
  }
