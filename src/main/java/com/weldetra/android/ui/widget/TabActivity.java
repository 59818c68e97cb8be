/*
 * Base activity that shows subclass-supplied pages as fragments in a ViewPager linked to a
 * TabLayout. onCreate sets the content view, binds views, asks the subclass for PagerItems, wires
 * the adapter and tabs, and moves to the initial page. It also gives each tab a custom view whose
 * title and indicator are kept in lists indexed by position. Pages are addressed both by pager
 * position and by the pageId of their PagerItem, with indexOfPageId and getCurrentPageId
 * converting between them. Selection changes are tracked through currentPosition, so the page
 * being left receives onPageDeselected.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import timber.log.Timber;

public abstract class TabActivity extends BaseActivity
        implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    /**
     * Position of the last selected page, updated in onPageSelected and by the initial jump in
     * onCreate, where a local of the same name shadows it.
     */
    public int currentPosition = 0;

    public void trackPageImpression() { }

    /**
     * Only valid after onCreate has filled pagerItems and bound viewPager.
     */
    public final int getCurrentPageId() {
        int position = viewPager.getCurrentItem();
        return pagerItems.get(position).pageId;
    }

    /**
     * tabTextViews and tabIndicatorViews run parallel to pagerItems, with one entry per tab
     * position.
     */
    public final ArrayList<TextView> tabTextViews = new ArrayList<>();
    public final ArrayList<View> tabIndicatorViews = new ArrayList<>();
    public final ArrayList<PagerItem> pagerItems = new ArrayList<>();

    public int getLayoutResId() {
        return R.layout.tab_activity;
    }

    public int getInitialTab() { return 0; };

    public abstract ArrayList<PagerItem> createPagerItems();

    /**
     * A linear scan returns the first position with that page id, so a duplicate id resolves to
     * the earlier page; an unknown id gives -1.
     */
    public final int indexOfPageId(int pageId) {
        for (int position = 0; position < pagerItems.size(); position++) {
            if (pageId == pagerItems.get(position).pageId) {
                return position;
            }
        }
        return -1;
    }

    public void hideTabIndicator(int pageId) {
        int position = indexOfPageId(pageId);
        // The range check covers both -1 from an unknown page id and a position with no recorded
        // indicator.
        if (position >= 0 && position < tabIndicatorViews.size()) {
            View tabIndicator = tabIndicatorViews.get(position);
            if (tabIndicator != null) tabIndicator.setVisibility(View.GONE);
        }
    }

    public final void showTabIndicator(int pageId) {
        int position = indexOfPageId(pageId);
        if (position >= 0 && position < tabIndicatorViews.size()) {
            View tabIndicator = tabIndicatorViews.get(position);
            if (tabIndicator != null) tabIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject, which looks up the toolbar, tab
        // layout and pager inside it.
        setContentView(getLayoutResId());
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        setActionBarHomeEnabled(true);

        // createPagerItems runs here, so when a subclass calls super.onCreate, any fields it
        // assigns afterwards are still unset during this call.
        pagerItems.addAll(createPagerItems());
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), this));
        // setupWithViewPager makes one tab per adapter page, titled by getPageTitle, which the
        // loop below then customizes.
        tabLayout.setupWithViewPager(viewPager);

        tabTextViews.clear();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // custom tab view with a label and an indicator
            tab.setCustomView(R.layout.gg_tab);
            TextView textView = tab.view.findViewById(R.id.title);
            tabTextViews.add(textView);
            View indicator = tab.view.findViewById(R.id.indicator);
            tabIndicatorViews.add(indicator);
        }

        // With one page the tab strip is hidden and the page title goes to the action bar, falling
        // back to titleRes when the string title is empty.
        if (tabLayout.getTabCount() == 1) {
            int position = viewPager.getCurrentItem();
            PagerItem pagerItem = pagerItems.get(position);
            setTitle(TextUtils.isEmpty(pagerItem.title)
                    ? getString(pagerItem.titleRes) : pagerItem.title);
            tabLayout.setVisibility(View.GONE);
        } else {
            setTitle(null);
            tabLayout.setVisibility(View.VISIBLE);
        }

        // Skipped on recreation, so the pager's restored position is kept.
        if (savedInstanceState == null) {
            int extraTab = getInitialTab();
            int currentPosition = indexOfPageId(extraTab);
            // Position 0 is the pager's default and -1 means the page id was not found, so only a
            // later, in-range position moves the pager.
            if (currentPosition > 0 && currentPosition < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(currentPosition);
                this.currentPosition = currentPosition;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageImpression();
        // Removing before adding keeps repeated resumes from registering the same listener twice.
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping counts as leaving the visible page, so its deselect handling runs.
        onPageDeselected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    /**
     * Takes a position, which is mapped to its page id before calling hideTabIndicator.
     */
    public void onPageDeselected(int position) {
        if (position >= 0 && position < tabTextViews.size()) {
            TextView tabTextView = tabTextViews.get(position);
            if (tabTextView != null) tabTextView.setVisibility(View.GONE);
        }
        if (position >= 0 && position < pagerItems.size()) {
            hideTabIndicator(pagerItems.get(position).pageId);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Timber.d("onPageSelected: position " + position + " lastSelectedPosition: "
            + currentPosition, new Object[0]);
        trackPageImpression();
        // For example, moving from position 0 to 1 calls onPageDeselected(0) and then stores 1;
        // the previous position is checked against the adapter count first.
        int preSelectedPosition = currentPosition;
        if (preSelectedPosition >= 0 && preSelectedPosition < viewPager.getAdapter().getCount()) {
            onPageDeselected(currentPosition);
        }
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Timber.d("onTabSelected: " + ((TextView) tab.view.findViewById(android.R.id.text1)).getText()
            + " ViewPager currentItem: " + viewPager.getCurrentItem(), new Object[0]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Timber.d("onTabUnselected: " + ((TextView) tab.view.findViewById(android.R.id.text1)).getText()+ " ViewPager currentItem: " + viewPager.getCurrentItem(), new Object[0]);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Timber.d("onTabReselected: %s", ((TextView) tab.view.findViewById(android.R.id.text1)).getText());
    }

    public static class PagerItem {
        public final int pageId;
        public final int titleRes;
        public final String title;
        public final Class<? extends Fragment> fragmentClass;
        /**
         * Only the string-title constructor sets arguments; the resource constructor leaves it
         * null and the title empty, which makes getPageTitle use titleRes.
         */
        public Bundle arguments = null;

        public PagerItem(int pageId,
                         int titleRes,
                         Class<? extends Fragment> fragmentClass) {
            this.pageId = pageId;
            this.titleRes = titleRes;
            this.title = "";
            this.fragmentClass = fragmentClass;
        }


        public PagerItem(int pageId, String title,
                         Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.pageId = pageId;
            this.titleRes = 0;
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public Fragment createFragment(Context context) {
            // Fragment.instantiate creates the fragment from its class name through its public
            // no-argument constructor.
            return Fragment.instantiate(context, fragmentClass.getName());
        }
    }

    /**
     * An inner class, so getCount and getItem read the activity's live pagerItems list.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public final Context context;

        public PagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public int getCount() {
            return pagerItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh fragment and, when the item has a Bundle, passes that
            // Bundle as the fragment's arguments.
            Fragment fragment = pagerItems.get(position).createFragment(context);
            Bundle arguments = pagerItems.get(position).arguments;
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TextUtils.isEmpty(pagerItems.get(position).title)
                ? context.getString(pagerItems.get(position).titleRes) : pagerItems.get(position).title;
        }
    }
}
