/*
 * Shows community groups as pager tabs: position 0 is discovery, position 1 is the user's
 * subscribed groups, and each later position is one category from the server response. onResume
 * fetches all groups off the main thread when no adapter exists, and showGroups builds the
 * PageAdapter and binds it to the tab layout. The create button requests a creation prerequisite,
 * then either toasts its message or starts the creator for request 704. A successful creation
 * clears the adapter so the next resume refetches. Tab changes and the first load are logged
 * through CommunityLog.
 */
package com.weldetra.android.prime.community.ui;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import com.weldetra.android.prime.community.event.MyGroupDataChangeEvent;
import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.bean.Category;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.loader.ArrayGroupLoader;
import com.weldetra.android.prime.community.loader.CategoryGroupLoader;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.rest.GroupCreationPrerequisite;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.ui.widget.LoadingFragment;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout$TabColorizer;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;


public class GroupsHome extends BaseInjectionActivity {

  /**
   * Package-visible because field injection assigns these directly; they stay null until members
   * are injected.
   */
  @Inject GroupService groupService;
  @Inject CommunityLog communityLog;
  private SlidingTabLayout tabLayout;
  ViewPager viewPager;
  /**
   * Null means no groups are shown yet or they were invalidated after a group was created;
   * onResume refetches whenever it is null.
   */
  private PageAdapter pageAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_groups_home);
    // After recreation, any restored LoadingFragment belongs to a request whose callback holds the
    // old instance, so nothing else would dismiss it.
    if (savedInstanceState != null) {
      Fragment staleLoading = getSupportFragmentManager().findFragmentByTag("LoadingFragment");
      if (staleLoading instanceof LoadingFragment) ((LoadingFragment) staleLoading).dismissAllowingStateLoss();
    }

    tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
    viewPager = (ViewPager) findViewById(R.id.pager);

    findViewById(R.id.create_group_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shown while the prerequisite request runs. It is dismissed on both success and failure,
        // whenever it is still added.
        final LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.show(getSupportFragmentManager(), "LoadingFragment");
        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // can touch views and fragments.
        groupService.prerequisiteGroupCreation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<GroupCreationPrerequisite>() {
          @Override
          public void call(GroupCreationPrerequisite prerequisite) {
            // The dialog is dismissed even when the activity is not resumed, and
            // dismissAllowingStateLoss still works after state has been saved.
            if (loadingFragment.isAdded()) loadingFragment.dismissAllowingStateLoss();
            if (GroupsHome.this.resumed) {
              if (!prerequisite.isQualified()) {
                Toast.makeText(GroupsHome.this, prerequisite.getMessage(), Toast.LENGTH_LONG).show();
              } else {
                Intent intent = GroupCreatorActivity.createIntent(GroupsHome.this, prerequisite.getCategories());

                // 704 is matched again in onActivityResult to pick up the created group.
                GroupsHome.this.startActivityForResult(intent, 704);
              }
            }
          }

        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable cause) {
            if (loadingFragment.isAdded()) loadingFragment.dismissAllowingStateLoss();
            if (GroupsHome.this.resumed) {
              Log.e("GroupsHome", cause.toString());
            }
          }
        });
      }
    });

    int titleRes = R.string.community_group_title;
    // getSupportActionBar returns null when the theme has no action bar, so each use is guarded.
    if (getSupportActionBar() != null) getSupportActionBar().setTitle(titleRes);

    // The up button is handled in onOptionsItemSelected.
    if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    tabLayout.setCustomTabView(R.layout.community_tab, R.id.tab_title);
    final Resources resources = getResources();
    tabLayout.setCustomTabColorizer(new SlidingTabLayout$TabColorizer() {

      @Override
      public int getIndicatorColor(int position) {
        return resources.getColor(R.color.community_blue);
      }

      @Override
      public int getDividerColor(int position) {
        // remove separator line
        return 0;
      }

    });

    // Set on tabLayout rather than viewPager because SlidingTabLayout.setViewPager installs its
    // own pager listener, which forwards to this one.
    tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i2) {

      }

      @Override
      public void onPageSelected(int page) {
        // Reads the pager's current item instead of the page argument. Positions 0 and 1 are fixed
        // tabs, and position n from 2 up maps to category n - 2; for example, position 4 logs
        // getCategories()[2].
        int cur = viewPager.getCurrentItem();
        PageAdapter adapter = (PageAdapter) viewPager.getAdapter();
        if (adapter != null) {
          switch (cur) {
            case 0:
              communityLog.logLike();
              break;
            case 1:
              communityLog.logReply();
              break;
            default:
              Category category = adapter.groups.getCategories()[cur - 2];
              communityLog.logCategoryTab(category.getId());
              break;
          }
        }

      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case (android.R.id.home):
        // The up button behaves exactly like back.
        onBackPressed();
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  @Override
  public void onResume() {
    super.onResume();
    // An existing adapter is reused on return from other screens, so the network is hit only on
    // first load or after invalidation.
    if (pageAdapter == null) {
      groupService.allGroups()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<MyGroupsResponse>() {
        @Override
        public void call(MyGroupsResponse groups) {
          // A result that arrives while not resumed is dropped and pageAdapter stays null, so the
          // next onResume requests again.
          if (GroupsHome.this.resumed) {
            showGroups(groups);
            // Logs the visible tab once after the pages appear, using the same
            // position-to-category mapping as onPageSelected.
            int cur = viewPager.getCurrentItem();
            PageAdapter adapter = (PageAdapter) viewPager.getAdapter();
            if (adapter != null) {
              switch (cur) {
                case 0:
                  communityLog.logLike();
                  break;
                case 1:
                  communityLog.logReply();
                  break;
                default:
                  Category category = adapter.groups.getCategories()[cur - 2];
                  communityLog.logCategoryTab(category.getId());
                  break;
              }
            }
          }

        }

      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable cause) {
          Log.e("GroupsHome", cause.toString());
        }
      });
    }
    // Runs on every resume, whether or not a fetch started.
    communityLog.logGroupsHome();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Requires RESULT_OK and non-null data, and a group id of 0 is treated as no group created.
    if (requestCode == 704 && resultCode == RESULT_OK && data != null) {
      long gid = GroupCreatorActivity.getGroupId(data);
      if (gid != 0) {
        // Forces the next onResume to reload, so the new group appears in the lists.
        pageAdapter = null;
        startActivity(GroupDetailActivity.createIntent(this, gid));
      }
    }
  }

  private void showGroups(MyGroupsResponse groups) {
    // Keeps the selected tab across the adapter swap; ViewPager clamps an index past the new count
    // to the last page.
    int currentItem = viewPager.getCurrentItem();
    pageAdapter = new PageAdapter(this, groups);
    viewPager.setAdapter(pageAdapter);
    viewPager.setCurrentItem(currentItem);
    // Must follow setAdapter, because setViewPager reads the adapter's count and titles to build
    // one tab view per page.
    tabLayout.setViewPager(viewPager);
  }


  /**
   * Inner class, so getString resolves against the enclosing activity.
   */
  class PageAdapter extends FragmentStatePagerAdapter {
    MyGroupsResponse groups;

    public PageAdapter(final GroupsHome home, MyGroupsResponse groups) {
      super(home.getSupportFragmentManager());
      this.groups = groups;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      String title;
      switch (position) {
        case 0:
          title = getString(R.string.community_tab_discover_group);
          break;
        case 1:
          title = getString(R.string.community_tab_my_groups);
          break;
        default:
          title = groups.getCategories()[position - 2].getName();
          break;
      }
      return title;
    }

    @Override
    public Fragment getItem(int position) {
      // todo: look at getItem(int) and state saving here.
      GroupListFragment groupListFragment;
      ItemLoader<Group> groupItemLoader = null;
      switch (position) {
        case 0:
          return new RecommendedGroupArraysFragment();
        case 1:
          // Subscribed groups come from the response already in memory, while a category page
          // loads by category id.
          groupItemLoader = new ArrayGroupLoader(groups.getSubscribed());
          break;
        default:
          Category category = groups.getCategories()[position - 2];
          groupItemLoader = new CategoryGroupLoader(category.getId());
      }

      groupListFragment = new GroupListFragment();
      // The loader travels in the fragment's arguments bundle, so the fragment can be rebuilt from
      // it.
      Bundle bundle = ListItemLoaderFragment.createArguments(groupItemLoader);
      groupListFragment.setArguments(bundle);

      return groupListFragment;
    }

    @Override
    public int getCount() {
      // Two fixed pages plus one per category; for example, 3 categories give 5 pages, 0 through
      // 4.
      return groups == null ? 0 : groups.getCategories().length + 2;
    }
  }


  /**
   * Rebuilds the pages from the event's myGroups and sets pageAdapter, so the next onResume does
   * not refetch.
   */
  @Subscribe
  public void onEvent(MyGroupDataChangeEvent event) {
    showGroups(event.myGroups);
  }
}
