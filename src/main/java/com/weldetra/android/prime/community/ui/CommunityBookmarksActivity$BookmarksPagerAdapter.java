package com.weldetra.android.prime.community.ui;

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

    /**
     * Each call builds a new page; positions 1 and 2 choose created and participated topics, and
     * any other position falls back to bookmarks.
     */
    @Override public Fragment getItem(int pos) {
        OldTopicsPage fragment = new OldTopicsPage();
        ItemLoader<Topic> loader;
        int layoutRes;
        switch (pos) {
            case 1:
                loader = new CreatedTopicsLoader();
                layoutRes = R.layout.community_no_created;
                break;
            case 2:
                loader = new ParticipatedTopicsLoader();
                layoutRes = R.layout.community_no_participated;
                break;
            default:
                loader = new BookmarkedTopicLoader();
                layoutRes = R.layout.community_no_bookmarks;
        }

        // The loader and empty-state layout go through arguments, so a page that is recreated gets
        // the same setup back.
        fragment.setArguments(OldTopicsPage.createArguments(loader, layoutRes));
        return fragment;
    }

    @Override public int getCount() {
        // This must match the length of tabTitles, because getPageTitle indexes that array by
        // position.
        return 3;
    }

    @Override public CharSequence getPageTitle(int pos) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return context.getString(CommunityBookmarksActivity.tabTitles[pos]);
    }
}
