/*
 * Supplies the three tabs of the bookmarks screen. Each call to getItem builds a new OldTopicsPage
 * whose arguments bundle a topic loader, a PageInfo and the layout shown when the list is empty.
 * Positions follow the order of CommunityBookmarksActivity.tabTitles, which getPageTitle reads, so
 * the two must stay aligned.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prefs.UserPrefs;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.loader.BookmarkedTopicLoader;
import com.weldetra.android.prime.community.loader.CreatedTopicsLoader;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.loader.ParticipatedTopicsLoader;

public class CommunityBookmarksActivity$BookmarksPagerAdapter extends FragmentStatePagerAdapter {
    Context context;

    public CommunityBookmarksActivity$BookmarksPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override public Fragment getItem(int pos) {
        OldTopicsPage fragment = new OldTopicsPage();
        ItemLoader<Topic> loader;
        int layoutRes;
        PageInfo info;
        // Position 1 is created topics and 2 is participated ones; 0, and any other value, falls
        // to the bookmarks default.
        switch (pos) {
            case 1:
                // The created topics are the signed-in user's own.
                loader = new CreatedTopicsLoader(
                    Long.parseLong(UserPrefs.Companion.get(context).getUserId()));
                layoutRes = R.layout.community_no_created;
                info = new PageInfo(3, "CREATED");
                break;
            case 2:
                loader = new ParticipatedTopicsLoader();
                layoutRes = R.layout.community_no_participated;
                info = new PageInfo(3, "PARTICIPATED");
                break;
            default:
                loader = new BookmarkedTopicLoader();
                layoutRes = R.layout.community_no_bookmarks;
                info = new PageInfo(3, "BOOKMARKS");
        }

        // The page receives everything through its arguments, so FragmentStatePagerAdapter can
        // recreate it from saved state.
        fragment.setArguments(OldTopicsPage.createArguments(loader, info, layoutRes));
        return fragment;
    }

    @Override public int getCount() {
        // Fixed at three; it must match the length of tabTitles, which getPageTitle indexes
        // without a bounds check.
        return 3;
    }

    @Override public CharSequence getPageTitle(int pos) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return context.getString(CommunityBookmarksActivity.tabTitles[pos]);
    }
}
