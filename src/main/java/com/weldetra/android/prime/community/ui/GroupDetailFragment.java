/*
 * Shows one forum group's topic list, with the group's card as a list header, a floating menu for
 * creating topics and an optional disclaimer overlay. newInstance packs the arguments and onCreate
 * reads them. onCreateView adds the topic menu and the overlay, onViewCreated adds the header and
 * clears the cached group, and onResume fetches the group while none is cached. The fetched group
 * then drives the header, the activity title, the join and leave menu items, the topic menu's
 * visibility and whether the disclaimer shows. Joining or leaving flips the group's subscribed
 * flag and rebuilds the options menu.
 */
package com.weldetra.android.prime.community.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.adapter.TopicAdapter;
import com.weldetra.android.prime.community.bean.Disclaimer;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.event.DisclaimerCancelEvent;
import com.weldetra.android.prime.community.loader.GroupTopicsLoader;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupResponse;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import com.weldetra.android.prime.community.ui.customizeview.AbsListViewScrollUpDownDetector;
import com.weldetra.android.prime.community.ui.customizeview.CommunityTopicCreateFloatingActionsMenu;
import com.weldetra.android.prime.community.ui.customizeview.OnTopicCreateFabsClickListener;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import dagger.Lazy;

import org.joda.time.DateTimeUtils;

import java.util.HashMap;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Topic is the list item type; loading and paging come from ListItemLoaderFragment, using the
 * loader and PageInfo that newInstance puts into the arguments.
 */
public class GroupDetailFragment extends ListItemLoaderFragment<Topic> {
  /**
   * When true, the topic creation menu is kept hidden and the group options menu is not inflated.
   */
  boolean inCommunityHome = false;

  @Inject UserInfo userInfo;
  @Inject Lazy<AccountMissingHandler> accountMissingHandler;

  CommunityTopicCreateFloatingActionsMenu topicCreateFabMenu;
  /** The forum home's action menu, set by the home that shows this page. */
  public CommunityHomeFloatingActionsMenu fabMenu;

  long groupId;
  /**
   * Null until the fetch in onResume succeeds. The topic creation buttons, the menu actions and
   * showDisclaimer(true) all need it set.
   */
  Group group;
  GroupPrefs groupPrefs;

  GroupItemViewHolder groupHeaderHolder;
  private View disclaimerOverlay;
  private TextView disclaimerMessageView;
  private Button disclaimerActionButton;
  private Button disclaimerConfirmButton;
  private Button disclaimerCancelButton;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommunityComponentGetter.getComponent(this).inject(this);
    groupPrefs = new GroupPrefs(getActivity());

    Bundle arguments = getArguments();
    // Fails fast with IllegalStateException when the fragment was built without newInstance's
    // arguments or with a group id of zero or less.
    Preconditions.checkState(arguments != null);

    groupId = arguments.getLong("keyGroupId");
    Preconditions.checkState(groupId > 0);

    // The default of true applies only when the key is absent; newInstance always writes it.
    inCommunityHome =
        arguments.getBoolean("keyInCommunityHome", true);

    setHasOptionsMenu(true);
  }


  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    ViewGroup rootView =
        (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

    // Inflated without attaching so its child views can be looked up first; the view is added to
    // the root only at the end of this method.
    View view = inflater.inflate(R.layout.community_create_topic_buttons, rootView, false);
    topicCreateFabMenu = (CommunityTopicCreateFloatingActionsMenu) view.findViewById(R.id.topic_create_fab_menu);
    CommunityTopicCreateFloatingActionsMenu fabMenu = topicCreateFabMenu;

    if (inCommunityHome) {
      topicCreateFabMenu.setVisibility(View.GONE);
    } else {
      topicCreateFabMenu.setupFabs();
      fabMenu = topicCreateFabMenu;
      // The detector receives the list's scroll events together with the menu, so scrolling the
      // topics can act on the menu.
      AbsListViewScrollUpDownDetector scrollUpDownDetector = new
          AbsListViewScrollUpDownDetector(listView, fabMenu);
      listView.setOnScrollListener(scrollUpDownDetector);
      topicCreateFabMenu.setOverlayTargetView(rootView);

      topicCreateFabMenu.setOnTopicCreateFabsClickListener(new
          OnTopicCreateFabsClickListener() {
        @Override
        public void onTopicTypeSelected(TopicCreatorActivity.TOPIC_TYPE topicType) {
          UserInfo userInfo = GroupDetailFragment.this.userInfo;
          accountMissingHandler.get();
          getContext();
          switch (topicType) {
            case TOPIC:
              Blaster.log("button_click_create_topic_in_topic_list_page", null);
              break;
            case PHOTO_TOPIC:
              Blaster.log("button_click_create_photo_topic", null);
              break;
            case POLL:
              Blaster.log("button_click_create_poll_in_topic_list_page", null);
              break;
            case URL:
              Blaster.log("button_click_create_url_topic", null);
              break;
            default:
              break;
          }

          // The creation buttons do nothing until the group has loaded. Photo topics open the
          // image source chooser first, other types go straight to the creator, and both use
          // request code 703, which onActivityResult matches.
          if (null != group) {
            if (TopicCreatorActivity.TOPIC_TYPE.PHOTO_TOPIC == topicType) {
              startActivityForResult(PhotoTopicImageSourceChooserActivity
                      .createIntent(activity, group),
                  703);
            } else {
              startActivityForResult(TopicCreatorActivity
                      .createIntent(getActivity(), group, topicType),
                  703);
            }
          }
        }
      });
    }

    disclaimerOverlay = view.findViewById(R.id.disclaimer_overlay);
    disclaimerMessageView = (TextView) view.findViewById(R.id.disclaimer_msg);
    disclaimerActionButton = (Button) view.findViewById(R.id.disclaimer_action);
    disclaimerConfirmButton = (Button) view.findViewById(R.id.disclaimer_confirm);
    disclaimerCancelButton = (Button) view.findViewById(R.id.disclaimer_cancel);

    Preconditions.checkNotNull(rootView);
    // Added as the last child of the root, after the list content that super.onCreateView built.
    rootView.addView(view);

    return rootView;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LayoutInflater inflater = LayoutInflater.from(getActivity());

    // Inflated with a null parent because the header is attached by addHeaderView, not by the
    // inflater.
    @SuppressLint("InflateParams")
    View groupView = inflater.inflate(R.layout.community_recommended_groups_list_item,
        null);
    groupHeaderHolder = new GroupItemViewHolder(groupView, this, true, true);
    listView.addHeaderView(groupView);

    // Cleared so the next onResume fetches the group again for this new view hierarchy.
    group = null;
    setEmptyLayout(R.layout.community_empty_group_message);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 703:
        // Only a successful topic creation collapses the menu; a cancelled creator leaves it as it
        // was.
        if (Activity.RESULT_OK == resultCode) {
          topicCreateFabMenu.collapse();
        }
      break;
      default:
        break;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();

    final HashMap<String, String> map = new HashMap<String, String>();
    map.put("group_id", String.valueOf(groupId));
    Blaster.log("page_impression_forum_group_view_topics", map);

    // The request is bound until STOP, so a response that arrives after stopping is dropped, group
    // stays null and the next resume fetches again.
    if (group == null) {
      groupService.getGroup(groupId)
          .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
          .compose(RXUtils.applySchedulers())
          .subscribe(new Action1<GroupResponse>() {
            @Override
            public void call(GroupResponse groupResponse) {
              // isAdded() is checked before the response touches views, because it can arrive after the
              // fragment is no longer in a usable state.
              if (isAdded()) {
                Group group = groupResponse.getGroup();
                if (group != null) {
                  GroupDetailFragment.this.group = group;
                  groupHeaderHolder.bind(group);
                  groupHeaderHolder.bindAction(GroupItemViewHolder.ActionBtnType.INVITE_FRIENDS,
                      GroupDetailFragment.this.group);
                  if (!inCommunityHome) {
                    ((BaseActivity) activity).setTitle(group.getName());
                  }
                  activity.invalidateOptionsMenu();
                  // Admin-only groups never show the topic menu; in other groups it shows only to
                  // subscribers.
                  if (group.getAdminOnly()) {
                    updateFabVisibility(false);
                  } else {
                    updateFabVisibility(group.isSubscribed());
                  }
                  if (GroupDetailFragment.this.group != null) {
                    if (GroupDetailFragment.this.group.getDisclaimer() != null) {
                      // The disclaimer shows again once the stored limit time (in seconds) has passed.
                      long limitTime = groupPrefs.getDisclaimerLimitTime(GroupDetailFragment.this.groupId);
                      long now = DateTimeUtils.currentTimeMillis() / 1000;
                      if (now > limitTime) {
                        showDisclaimer(true);
                        // Returning skips the showDisclaimer(false) call below, which would hide
                        // the overlay just shown.
                        return;
                      }
                    }
                    showDisclaimer(false);
                  }
                }
              }
            }
          }, new WebFailAction(activity, false));
    }
  }

  final void showDisclaimer(boolean needShow) {
    // Short-circuits before reading the group, so showDisclaimer(false) is harmless while group is
    // still null; showing it requires a loaded group.
    if (!needShow || group.getDisclaimer() == null) {
      disclaimerOverlay.setVisibility(View.GONE);
      return;
    }

    disclaimerOverlay.setVisibility(View.VISIBLE);

    final Disclaimer disclaimer = group.getDisclaimer();
    disclaimerMessageView.setText(disclaimer.getMsg());
    disclaimerActionButton.setText(disclaimer.getAlterBtnText());
    disclaimerActionButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // The type string picks the target: "alternative" opens another group's page,
        // "rules_needed" opens the rules topic, and any other type makes the button do nothing.
        switch (disclaimer.getType()) {
          case "alternative":
            long groupId = disclaimer.getAlternativeGroupId();
            GroupDetailFragment.this.startActivity(GroupDetailActivity.createIntent(getActivity(), groupId));
            break;
          case "rules_needed":
            long topicId = disclaimer.getRulesTopicId();
            GroupDetailFragment.this.startActivity(TopicDetailActivity.createIntent(getActivity(), topicId));
            break;
          default:
            break;
        }
      }
    });
    disclaimerConfirmButton.setText(disclaimer.getConfirmBtnText());
    disclaimerConfirmButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        showDisclaimer(false);
        // The next showing is pushed past now plus the disclaimer's duration in seconds:
        // confirming at 5000 with a duration of 86400 stores 91400.
        long now = DateTimeUtils.currentTimeMillis() / 1000;
        groupPrefs.putLong("groupDisclaimerLimitTime" + String.valueOf(groupId),
            now + disclaimer.getDuration());
      }
    });
    disclaimerCancelButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Cancelling does not hide the overlay itself; it only posts an event on the Train bus for
        // whatever listens to it.
        DisclaimerCancelEvent event = new DisclaimerCancelEvent();
        Train.getInstance().post(event);
      }
    });
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    if (!inCommunityHome) {
      inflater.inflate(R.menu.community_group_detail, menu);
    }
  }

  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Join shows only for a loaded group that isn't subscribed and leave only for a loaded,
    // subscribed one, so both are hidden before the fetch; invalidateOptionsMenu after load, join
    // or leave re-runs this.
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      int itemId = item.getItemId();
      if (itemId == R.id.menu_join_group) {
        item.setVisible(group != null && !group.isSubscribed());
      } else if (itemId == R.id.menu_leave_group) {
        item.setVisible(group != null && group.isSubscribed());
      }
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    boolean handled = true;
    if (itemId == android.R.id.home) {
      activity.finish();
    } else if (R.id.menu_item_share == itemId) {
      if (null != group) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
            getString(R.string.community_group_share_title));
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
            getString(R.string.community_group_share_content,
            group.getName(), group.getUri().toString(), userInfo.getName()));
        startActivity(Intent.createChooser(sharingIntent,
            getString(R.string.share_to_friends_chooser_title)));
      }
    } else if (itemId == R.id.menu_join_group) {
      accountMissingHandler.get();
      // group is non-null here because this item is only visible once the group has loaded.
      groupService.subscribe(group.getId())
          .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
          .compose(RXUtils.applySchedulers())
          .subscribe(new Action1<MyGroupsResponse>() {
            @Override
            public void call(MyGroupsResponse response) {
              // An rc of 0 counts as success; any other rc leaves the flag, the menu and the topic
              // menu unchanged.
              if (isAdded() && response.getRc() == 0) {
                updateFabVisibility(true);
                group.setSubscribed(true);
                activity.invalidateOptionsMenu();
                // Marks the hosting activity's result as changed, so whoever started it can tell
                // membership changed.
                activity.setResult(Activity.RESULT_OK);
              }
            }
          }, new WebFailAction(activity, false));
    } else if (itemId == R.id.menu_leave_group) {
      accountMissingHandler.get();
      groupService.unsubscribe(group.getId())
          .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
          .compose(RXUtils.applySchedulers())
          .subscribe(new Action1<MyGroupsResponse>() {
            @Override
            public void call(MyGroupsResponse response) {
              // The cache is evicted for every response, before the isAdded and rc checks, so it
              // happens even when the fragment is gone or the call failed.
              GroupServiceProxy.evictCache();
              if (isAdded() && response.getRc() == 0) {
                updateFabVisibility(false);
                group.setSubscribed(false);
                activity.invalidateOptionsMenu();
                activity.setResult(Activity.RESULT_OK);
              }
            }
          }, new WebFailAction(activity, true));
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  private void updateFabVisibility(boolean visible) {
    // Hiding collapses immediately so the menu isn't left expanded while it is gone.
    if (!visible) {
      topicCreateFabMenu.collapseImmediately();
    }
    // In the forum home the menu stays hidden whatever the subscription state.
    if (inCommunityHome) {
      topicCreateFabMenu.setVisibility(View.GONE);
    } else {
      topicCreateFabMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  protected final IdentifiableListAdapter<Topic> createAdapter() {
    return new TopicAdapter(activity, this, getPageInfo());
  }

  @Override
  protected final void onListReset() {

  }

  public static GroupDetailFragment newInstance(
      boolean inCommunityHome,
      long groupId,
      int backgroundColor,
      String title) {
    GroupDetailFragment fragment = new GroupDetailFragment();
    // The loader and page info travel in the arguments so the base class can rebuild the list
    // after re-creation.
    Bundle bundle = ListItemLoaderFragment.createArguments(new GroupTopicsLoader(groupId),
        new PageInfo(6, title));

    bundle.putBoolean("keyInCommunityHome", inCommunityHome);
    bundle.putLong("keyGroupId", groupId);
    bundle.putInt("keyGroupColor", backgroundColor);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static GroupDetailFragment newInstance(long groupId) {
    // A stand-alone page: not in the forum home, background color 0 and no title.
    return newInstance(false, groupId, 0, null);
  }

  /**
   * Collapses the topic creation menu when it is open. True when it was open, so the back press
   * that asked is used up.
   */
  public final boolean closePlusMenu() {
    // The null check covers calls made before onCreateView has created the menu.
    if (topicCreateFabMenu != null && topicCreateFabMenu.isExpanded()) {
      topicCreateFabMenu.collapse();
      return true;
    }
    return false;
  }
}
