/*
 * Hosts the community section as a tabbed pager: two topic pages, one page per subscribed group,
 * then a bookmarks page and a recommended page, so the pager has groups.length + 4 pages.
 * loadGroups fetches the subscribed groups off the main thread, orders them by the saved
 * preference and hands them to showGroups, which rebuilds the adapter, tab views and colours and
 * moves to restoreIndex. restoreIndex is shared state written from saved state and from
 * group-change events, and showGroups consumes it and then zeroes it. logPageImpression runs on
 * resume, after each show and on every page change to record metrics and clear the recommended
 * badge.
 */
package com.weldetra.android.ui.community;

import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import com.weldetra.android.prime.community.ui.MyGroupsActivity;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prefs.CommunityPrefs;
import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.MyGroupDataChangeEvent;
import com.weldetra.android.prime.community.loader.NewTopicsLoader;
import com.weldetra.android.prime.community.loader.PopularTopicsLoader;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.MyGroups;
import com.weldetra.android.prime.community.ui.BookmarksFragment;
import com.weldetra.android.prime.community.ui.GroupDetailFragment;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment;
import com.weldetra.android.prime.community.ui.SlidingTabLayout;
import com.weldetra.android.prime.community.ui.search.CommunitySearchActivity;
import com.google.common.primitives.Longs;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Community home that contains {@link HomeTopicsPage} as one page
 * and generate other tabs according to the list of groups that the user belongs to dynamically
 */
public class CommunityHome extends BaseInjectionFragment
    implements Toolbar.OnMenuItemClickListener {
  ViewPager viewPager;
  Toolbar toolbar;
  SlidingTabLayout tabLayout;

  @Inject Train train;
  @Inject GroupService groupService;
  @Inject CommunityLog communityLog;
  @Inject Context context;

  /**
   * Subscribed groups in display order; null means they still need loading, which onResume and
   * onActivityResult rely on.
   */
  Group[] groups;
  /**
   * Page to select on the next showGroups; negative values count back from the end, so the
   * trailing bookmarks and recommended tabs survive a change in group count.
   */
  private volatile int restoreIndex = 0;
  private Activity activity;

  private CommunityPrefs communityPrefs;
  private View loadingOverlay;
  View emptyView;
  GroupPrefs groupPrefs;
  /**
   * Dot on the recommended tab; it is assigned only when that tab is built, so it stays null until
   * showGroups has built the tab strip.
   */
  View newBadge;

  public static final int TOPIC_TAB_COLOR = Color.parseColor("#DF402D");

  /**
   * Maps pager positions to pages: 0 is hot topics, 1 is new topics, 2 to groups.length + 1 hold
   * one page per group, then bookmarks, then recommended. With 3 groups the group pages are 2–4,
   * bookmarks is 5, recommended is 6 and the count is 7.
   */
  final static class CommunityAdapter extends FragmentStatePagerAdapter {
    final CommunityHome home;
    private final Group[] groups;

    public CommunityAdapter(CommunityHome home,
                     FragmentManager fragmentManager,
                     Group[] groups) {
      super(fragmentManager);
      this.home = home;
      this.groups = groups;
    }

    @Override
    public final Fragment getItem(int position) {
      Fragment fragment = null;
      if (position <= 1) {
        // position == 0 hot topics
        // position == 1 new topics
        HomeTopicsPage homeTopicsPage = new HomeTopicsPage();
        Bundle bundle = ListItemLoaderFragment.createArguments(position == 0
            ? new PopularTopicsLoader()
            : new NewTopicsLoader());
        homeTopicsPage.setArguments(bundle);
        fragment = homeTopicsPage;
      } else if (position == groups.length + 2) {
        fragment = new BookmarksFragment();
      } else if (position == groups.length + 3) {
        fragment = new RecommendedGroupArraysFragment();
      } else {

        // The index is shifted by the two topic pages, so position 2 shows groups[0].
        Group group = groups[position - 2];
        String communityColor = group.getCategoryColor();
        // A group with no category colour passes 0 instead of handing an empty string to
        // parseColor.
        int categoryColor = TextUtils.isEmpty(communityColor)
            ? 0 : Color.parseColor(communityColor);
        fragment = GroupDetailFragment.newInstance(true, group.getId(), categoryColor,
            group.getName());
      }

      return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
      // The title order mirrors getItem; the final branch is reached only for group positions.
      return position == 0
          ? home.getString(R.string.hot_topics)
          : position == 1
          ? home.getString(R.string.new_topics)
          : position == groups.length + 2
          ? home.getString(R.string.bookmarks)
          : position == groups.length + 3
          ? home.getString(R.string.recommended)
          : groups[position - 2].getName();
    }

    @Override
    public int getCount() {
      return 4 + groups.length;
    }

  }

  private TextView createTab(Context context) {
    TextView tab = new TextView(context);
    tab.setGravity(Gravity.CENTER);
    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    tab.setTypeface(Typeface.DEFAULT_BOLD);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      tab.setAllCaps(true);
    }

    // 16 dp converted to pixels and truncated; at density 2.0 this gives 32 px of horizontal
    // padding.
    int padding = (int) (16 * getResources().getDisplayMetrics().density);
    tab.setPadding(padding, 0, padding, 0);
    return tab;
  }

  /**
   * Wraps a plain tab in a FrameLayout with a small dot at its top right, storing the dot in
   * newBadge so logPageImpression can hide it later.
   */
  private View createBadgedTab(Context context) {
    FrameLayout layout = new FrameLayout(context);
    TextView tv = createTab(context);
    layout.addView(tv);

    tv.setLayoutParams(new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));

    newBadge = new View(context);
    layout.addView(newBadge);
    newBadge.setBackgroundResource(R.drawable.badge_new);
    // size is one dp in pixels, truncated to an int, so the dot is 4 dp square, 13 dp from the top
    // and 10 dp from the right; at density 1.5 size becomes 1, giving a 4 px dot.
    int size = (int) getResources().getDisplayMetrics().density;
    FrameLayout.LayoutParams badgeLP = new FrameLayout.LayoutParams(4 * size, 4 * size);
    badgeLP.gravity = Gravity.TOP | Gravity.RIGHT;
    badgeLP.topMargin = size * 13;
    badgeLP.rightMargin = size * 10;

    newBadge.setLayoutParams(badgeLP);
    // Once the badge has been seen, the dot is still created but hidden, so the tab's structure
    // stays the same for getTitleView.
    if (groupPrefs.isRecommendedBadgeSeen()) {
      newBadge.setVisibility(View.GONE);
    }
    return layout;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Relies on the injected context already being set; sortGroups and createBadgedTab both need
    // groupPrefs.
    groupPrefs = new GroupPrefs(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.community_home, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds viewPager, toolbar and tabLayout; the rest of this method and every later UI method
    // dereference them.
    ButterKnife.inject(this, view);
    if (savedInstanceState != null) {
      // Restores the absolute page index saved by onSaveInstanceState; showGroups applies it once
      // groups are shown.
      restoreIndex = savedInstanceState.getInt("lastIndex", 0);
    }

    activity = getActivity();


    toolbar.setTitle(R.string.community);
    toolbar.setSubtitle(null);
    toolbar.inflateMenu(R.menu.menu_community);
    toolbar.setOnMenuItemClickListener(this);

    communityPrefs = CommunityPrefs.getInstance(activity);

    loadingOverlay = view.findViewById(R.id.loading_overlay);
    // Returning true consumes every touch, so views beneath the overlay cannot be used while it is
    // shown.
    loadingOverlay.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    emptyView = view.findViewById(R.id.empty);
    view.findViewById(R.id.try_again_button).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Retries the fetch; if it fails again, loadGroups' error handler shows the empty view
            // again.
            loadGroups();
          }
        }
    );
  }

  @Override
  public void onResume() {
    super.onResume();
    Logging.log(activity, "android page impression - forum home");
    logPageImpression();
    // Null groups means a first show or a change reported by the groups screen, so the groups are
    // fetched again. Otherwise, when the view was recreated and the pager has no adapter, the tabs
    // are rebuilt from the cached array without a request.
    if (groups == null) {
      loadGroups();
    } else if (viewPager.getAdapter() == null) {
      showGroups(groups);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    if (viewPager != null) {
      // viewPager is null once onDestroyView has reset the views, and in that case no index is
      // saved.
      outState.putInt("lastIndex", viewPager.getCurrentItem());
    }
    super.onSaveInstanceState(outState);
  }

  @Override public void onDestroyView() {
    ButterKnife.reset(this);
    super.onDestroyView();
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {

      case R.id.my_groups:
        // Request code 400 is matched in onActivityResult to learn whether the user changed
        // subscriptions.
        startActivityForResult(new Intent(activity, MyGroupsActivity.class),
            400);
        return true;

      case R.id.search:
        startActivity(new Intent(activity, CommunitySearchActivity.class));
        communityLog.logLinkOpen();
        return true;

      default:
        return false;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 400:
        // Only a RESULT_OK return clears the cache; the reload then happens in onResume, which
        // Android calls after delivering the result.
        if (resultCode == Activity.RESULT_OK) {
          // groups changed
          groups = null;
        }
        break;
    }
  }

  /**
   * Sorts the array in place by each group's position in the saved order and returns the same
   * array. Groups missing from that order map to Integer.MAX_VALUE and compare equal, and because
   * the object sort is stable they keep their server order after the listed ones. Example: saved
   * order [7, 3] with groups [3, 9, 7] gives [7, 3, 9].
   */
  private Group[] sortGroups(Group[] sourceGroups) {
    final List<Long> preferredOrder = Longs.asList(groupPrefs.getGroupOrder());
    Arrays.sort(sourceGroups, new Comparator() {
      @Override
      public int compare(Object lhs, Object rhs) {
        Group lhsg = (Group) lhs;
        Group rhsg = (Group) rhs;
        int lhsIndex = preferredOrder.indexOf(lhsg.getId());
        int rhsIndex = preferredOrder.indexOf(rhsg.getId());
        if (lhsIndex == -1) lhsIndex = Integer.MAX_VALUE;
        if (rhsIndex == -1) rhsIndex = Integer.MAX_VALUE;

        // Indices are compared rather than subtracted, which avoids overflow when one side is
        // MAX_VALUE.
        return lhsIndex == rhsIndex ? 0 : (lhsIndex > rhsIndex ? 1 : -1);
      }
    });
    return sourceGroups;
  }

  /**
   * Loads groups, updates UI and scrolls to last page.
   */
  final void loadGroups() {
    // The request and both maps run on the io scheduler, and results arrive on the main thread,
    // where showGroups touches views.
    groupService.list()
        .map(new Func1<MyGroupsResponse, Group[]>() {
          @Override
          public Group[] call(MyGroupsResponse myGroups) {
            return myGroups.getSubscribed();
          }
        })
        .map(new Func1() {
          @Override
          public Object call(Object o) {
            return sortGroups((Group[]) o);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Group[]>() {
               @Override public void call(Group[] groups) {
                 // showGroups drops the result if the fragment is not visible, which leaves groups
                 // null so that the next onResume fetches again.
                 showGroups(groups);
               }
             },
            new Action1() {
              @Override public void call(Object o) {
                // Any error in the chain, including one thrown while sorting, shows the empty view
                // with its try-again button.
                emptyView.setVisibility(View.VISIBLE);
              }
            });
  }

  /**
   * Animates the tab layout back to a top offset of 0.
   */
  final void resetTabLayoutOffset() {
    if (!isVisible()) {
      return;
    }
    // The tab strip's current top is taken as the margin to undo; nothing is animated when it is
    // already 0.
    int topMargin = tabLayout.getTop();

    // correct topMargin
    if (topMargin != 0) {
      final RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();

      ValueAnimator valueAnimator = ValueAnimator.ofInt(topMargin, 0);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // The fragment can stop being visible during the animation, so each frame checks before
          // touching the layout.
          if (isVisible()) {
            layoutParams.topMargin = (Integer) animation.getAnimatedValue();
            tabLayout.setLayoutParams(layoutParams);
          }
        }
      });
      valueAnimator.setDuration(200).start();
    }
  }

  /**
   * Handles a subscription change from the Otto bus. When the current page is bookmarks or
   * recommended, it is stored relative to the end so the same kind of page stays selected.
   * Example: 3 groups give 7 pages, and on bookmarks (5) restoreIndex becomes 5 - 7 = -2. With 4
   * groups after the change, showGroups maps -2 to -2 + 8 = 6, the new bookmarks page. A group
   * page such as 3 stays 3.
   */
  @Subscribe public void onEvent(final MyGroupDataChangeEvent event) {
    MyGroups myGroups = event.groups;
    int count = viewPager.getCurrentItem();
    int oldCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    restoreIndex = count >= oldCount - 2 ? count - oldCount : count;
    if (myGroups != null) {
      // Uses the groups carried by the event, reordered like fetched ones; a null payload falls
      // back to a network fetch.
      showGroups(sortGroups(myGroups.getSubscribed()));
    } else {
      loadGroups();
    }
  }

  /**
   * Shows the group pages and scroll to the page needs to be restored.
   *
   * @param groups group list to show
   */
  final void showGroups(final Group[] groups) {
    // Returns before storing the array, so a hidden or detached fragment keeps its previous
    // groups.
    if (!isVisible()) {
      return;
    }

    loadingOverlay.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
    this.groups = groups;
    final FragmentActivity activity = getActivity();

    tabLayout.setTabInflater(new SlidingTabLayout.TabInflater() {

      /**
       * The badged tab is the recommended one.
       *
       * @param position tab position
       * @return inflate badged view if is the tab that needs a badge
       */
      @Override
      public final View createTabView(int position) {
        // Positions below groups.length + 3 get plain tabs, so the last position alone creates the
        // badged view and reassigns newBadge.
        return position < CommunityHome.this.groups.length + 3
            ? createTab(activity)
            : createBadgedTab(activity);
      }

      @Override public final TextView getTitleView(View tabView) {
        TextView tv = null;
        // Plain tabs are their own title view; badged tabs hold it as the FrameLayout's first
        // child, because createBadgedTab adds it first.
        if (tabView instanceof TextView) {
          tv = (TextView) tabView;
        } else if (tabView instanceof ViewGroup) {
          // this is badged tab
          ViewGroup vg = (ViewGroup) tabView;
          View view = vg.getChildAt(0);
          if (view instanceof TextView) {
            return (TextView) view;
          }
        }
        return tv;
      }
    });

    tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
      @Override
      public final int getDividerColor(int position) {
        return 0;
      }

      @Override
      public final int getIndicatorColor(int position) {
        // Topic tabs use TOPIC_TAB_COLOR, group tabs use their category colour or blue when it is
        // empty, bookmarks is black and recommended uses a colour resource. groups here is the
        // method parameter, the same array the adapter holds.
        return position < 2
            ? TOPIC_TAB_COLOR
            : position < groups.length + 2
            ? (TextUtils.isEmpty(groups[position - 2].getCategoryColor())
                ? Color.BLUE
                : Color.parseColor(groups[position - 2].getCategoryColor()))
            : position == groups.length + 2
            ? Color.BLACK
            : getResources().getColor(R.color.color_C);
      }
    });

    // reset tab layout topMargin on page changed
    tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          resetTabLayoutOffset();
        }
      }

      @Override public final void onPageScrolled(
          int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public final void onPageSelected(int position) {
        logPageImpression();
      }
    });

    // The new adapter replaces the old pages and must be set before setViewPager, so that the
    // strip builds tabs for the new count.
    viewPager.setAdapter(new CommunityAdapter(this, getChildFragmentManager(), this.groups));
    tabLayout.setViewPager(viewPager);
    int count = viewPager.getAdapter().getCount();
    // A negative index from onEvent counts back from the end, so -1 with 8 pages selects 7.
    // Anything still out of range falls back to page 0, and the index is then cleared so that
    // later shows start from the first page.
    restoreIndex = restoreIndex < 0 ? restoreIndex + count : restoreIndex;
    if (restoreIndex >= 0 && restoreIndex < count) {
      viewPager.setCurrentItem(restoreIndex);
    } else {
      viewPager.setCurrentItem(0);
    }
    restoreIndex = 0;

    // Reset the tabLayout top margin in 500ms
    tabLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        resetTabLayoutOffset();
      }
    }, 500);
    logPageImpression();
  }

  /**
   * Records metrics for the current page: topic pages go to general logging, group pages to
   * logGroupView with the group id, bookmarks logs nothing, and the recommended page logs a like
   * and marks its badge as seen. The null checks on groups cover calls from onResume made before
   * any groups have loaded.
   */
  final void logPageImpression() {
    int page = viewPager.getCurrentItem();
    // record new topic read here
    if (page == 1) {
      // Stores the time the new-topics page was last viewed under keyLastReadNewTopic in the
      // community preferences.
      communityPrefs.putLong("keyLastReadNewTopic", System.currentTimeMillis());
    }

    if (page < 2) {
      // page == 0 means user is viewing hot topics
      // page == 1 means user is viewing new topics
      String metricsName = page == 0
          ? "android page impression - forum hot topics"
          : "android page impression - forum new topics";
      Logging.log(activity, metricsName);
    } else if (groups != null && page < groups.length + 2) {
      communityLog.logGroupView(groups[page - 2].getId());
    } else if (groups != null && page == groups.length + 3) {
      communityLog.logLike();
      // newBadge is null until the tab strip has been built, so the seen flag is saved only after
      // the dot has existed.
      if (newBadge != null) {
        newBadge.setVisibility(View.GONE);
        groupPrefs.setRecommendedBadgeSeen();
      }
    }
  }

}
