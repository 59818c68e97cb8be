/*
 * Pager adapter for a profile's two tabs: position 0 builds a MixFeedsPage and position 1 a
 * TopicsPage. Each page gets the author's arguments, the shared scroll listener and the current
 * header offset. Weak references to built pages are kept by position, so setScrollOffset and the
 * owning activity can reach pages that are still alive without keeping them alive.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;

import com.weldetra.android.prime.community.bean.Author;

import java.lang.ref.WeakReference;

class UserProfile$ChildAdapter extends FragmentStatePagerAdapter {
    private final Author author;
    /**
     * Keyed by position 0 or 1; UserProfile.onParentScroll also reads it directly.
     */
    final SparseArray<WeakReference<ChildPage>> pages;
    private final ScrollHolder scrollHolder;
    /**
     * Zero until setScrollOffset is called; it is kept so pages built later start at the same
     * header offset.
     */
    private int scrollOffset;
    /**
     * getPageTitle indexes this by position, so it needs at least two entries.
     */
    private final String[] titles;
    
    public UserProfile$ChildAdapter(final FragmentManager fragmentManager, final Author author, final String[] titles, final ScrollHolder scrollHolder) {
        super(fragmentManager);
        this.pages = new SparseArray<>();
        this.author = author;
        this.titles = titles;
        this.scrollHolder = scrollHolder;
    }
    
    @Override
    public final int getCount() {
        return 2;
    }
    
    @Override
    public final Fragment getItem(final int n) {
        ChildPage mixFeedsInstance;
        if (n == 0) {
            final Bundle arguments = MixFeedsPage.createMixFeedsArguments(this.author);
            mixFeedsInstance = new MixFeedsPage();
            mixFeedsInstance.setArguments(arguments);
        } else {
            final Bundle arguments = TopicsPage.createTopicsArguments(this.author);
            mixFeedsInstance = new TopicsPage();
            mixFeedsInstance.setArguments(arguments);
        }
        mixFeedsInstance.scrollListener = this.scrollHolder;
        mixFeedsInstance.setHeaderOffset(this.scrollOffset);
        // A page rebuilt for the same position replaces the earlier reference stored under that
        // key.
        this.pages.append(n, new WeakReference<>(mixFeedsInstance));
        Log.d("ChildPage", "getItem");
        return mixFeedsInstance;
    }
    
    @Override
    public final CharSequence getPageTitle(final int n) {
        return this.titles[n];
    }
    
    /**
     * The adapter saves no state of its own and ignores any state it is handed back.
     */
    @Override
    public final void restoreState(final Parcelable parcelable, final ClassLoader classLoader) {
    }
    
    @Override
    public final Parcelable saveState() {
        return null;
    }
    
    public final void setScrollOffset(final int scrollOffset) {
        this.scrollOffset = scrollOffset;
        // Pushes the offset to each referenced page that is still alive and not detached; pages
        // built later pick it up from scrollOffset in getItem.
        for (int size = this.pages.size(), i = 0; i < size; ++i) {
            final WeakReference<ChildPage> weakReference = this.pages.get(i);
            if (weakReference != null) {
                final ChildPage childPage = weakReference.get();
                if (childPage != null && !childPage.isDetached()) {
                    childPage.setHeaderOffset(this.scrollOffset);
                }
            }
        }
    }
}
