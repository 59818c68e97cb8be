/*
 * Binds the two views IntroductionFragment needs from its inflated layout by id, and clears them
 * again on reset. findRequiredView throws, naming the quoted field, when an id is absent from the
 * layout.
 */
package com.weldetra.android.ui.gf;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class IntroductionFragment$$ViewInjector<T extends IntroductionFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabsContainer = (ViewGroup) finder.findRequiredView(source, R.id.introduction_tabs, "field 'tabsContainer'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.content_view_pager, "field 'viewPager'");
    }

    @Override
    public void reset(T target) {
        // Dropping the references lets the released view hierarchy be collected.
        target.tabsContainer = null;
        target.viewPager = null;
    }
}
