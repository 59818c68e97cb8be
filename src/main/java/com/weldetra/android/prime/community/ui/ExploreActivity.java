/*
 * Two-tab pager of community-wide topic lists built on the groups home layout: each tab is an
 * OldTopicsPage given either a popular-topics or a new-topics loader. The tab strip reads its
 * titles from the adapter, so tabTitles fixes both the number of pages and their labels.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldetra.android.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.loader.NewTopicsLoader;
import com.weldetra.android.prime.community.loader.PopularTopicsLoader;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout;

import javax.inject.Inject;

/**
 * Explores the whole community, opened from the discover tab's explore banner: popular and new
 * topics of every group, one tab each.
 */
public class ExploreActivity extends PrimeBaseActivity {
  @Inject public GroupService groupService;

  /**
   * The order here must match getItem: index 0 is titled and loaded as popular, index 1 as new.
   */
  static final int[] tabTitles = new int[] {
      R.string.explore_popular,
      R.string.explore_new
  };

  public static Intent createIntent(Context context) {
    return new Intent(context, ExploreActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens before the layout is inflated and before the pager creates any pages.
    CommunityComponentGetter.getComponent(this).inject(this);
    setContentView(R.layout.community_groups_home);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.community_explore);
    }
    // The groups home layout's create button has no use here.
    findViewById(R.id.create_group_btn).setVisibility(android.view.View.GONE);

    // The adapter has to be set before tabLayout.setViewPager, since the tab strip builds its tabs
    // from the adapter's count and titles.
    ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
    SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
    viewPager.setAdapter(new ExplorePagerAdapter(getSupportFragmentManager(), this));
    tabLayout.setViewPager(viewPager);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Position 0 holds the popular topics, 1 the new ones.
   */
  static class ExplorePagerAdapter extends FragmentPagerAdapter {
    final Context context;

    ExplorePagerAdapter(FragmentManager fragmentManager, Context context) {
      super(fragmentManager);
      this.context = context;
    }

    /**
     * FragmentPagerAdapter only calls this when no fragment for the position is in the fragment
     * manager yet, so restored pages keep the arguments they were created with.
     */
    @Override public Fragment getItem(int pos) {
      OldTopicsPage fragment = new OldTopicsPage();
      // Any position other than 0 gets the new-topics loader; both pages share page type 0 with no
      // name and use the same empty layout.
      fragment.setArguments(OldTopicsPage.createArguments(
          pos == 0 ? new PopularTopicsLoader() : new NewTopicsLoader(),
          new PageInfo(0, null), R.layout.community_empty_container));
      return fragment;
    }

    /**
     * Two, because tabTitles has two entries; a third tab needs both a title here and a loader
     * choice in getItem.
     */
    @Override public int getCount() {
      return tabTitles.length;
    }

    /**
     * Uses the stored context to resolve the string resource; pos must be a valid index into
     * tabTitles.
     */
    @Override public CharSequence getPageTitle(int pos) {
      return context.getString(tabTitles[pos]);
    }
  }
}
