package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.blurr.chat.client.ChatClient;
import com.weldetra.android.blurr.chat.client.LocalDeletionManager;
import com.weldetra.android.blurr.chat.model.ChatRequest;
import com.weldetra.android.blurr.chat.model.ChatVendorHelper;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem;
import com.weldetra.android.blurr.chat.ui.conversation.ConversationActivity;
import com.weldetra.android.blurr.chat.ui.operator.ChatRequestsLoader;
import com.weldetra.android.blurr.chat.ui.operator.VendorConnector;
import com.weldetra.android.blurr.chat.ui.operator.VendorQuerier;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.event.BackPressedEvent;
import com.weldetra.android.prime.community.event.DisclaimerCancelEvent;
import com.weldetra.android.prime.community.event.ForumEnteredEvent;
import com.weldetra.android.prime.community.event.ForumFabCollapsedEvent;
import com.weldetra.android.prime.community.event.ForumFabExtendedEvent;
import com.weldetra.android.prime.community.event.MyGroupDataChangeEvent;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.loader.NewTopicsLoader;
import com.weldetra.android.prime.community.loader.PopularTopicsLoader;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupCreationPrerequisite;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.GroupsResponse;
import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import com.weldetra.android.prime.community.ui.customizeview.CommunityHomeTabLayoutAthena;
import com.weldetra.android.prime.community.ui.customizeview.LoadingFragment;
import com.weldetra.android.prime.community.ui.customizeview.OnTopicCreateFabsClickListener;
import com.weldetra.android.prime.community.ui.premium.PremiumPromptDialogHelper;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.community.ui.search.CommunitySearchActivity;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.utils.GuestChecker;
import com.weldetra.android.prime.fab.AddFloatingActionButton;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.rx.RetrofitException;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.google.common.primitives.Longs;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.query.Predicate;
import com.layer.sdk.query.Query;

import dagger.Lazy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTimeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CommunityHomeBrizo extends BaseFragment {
  private static final String KEY_LAST_INDEX = "lastIndex";
  private static final int DISCOVER = 0;
  private static final int POPULAR = 1;
  private static final int NEW = 2;
  @Inject GroupService groupService;
  @Inject ChatService chatService;
  @Inject PackManager packManager;
  @Inject ChatClient chatClient;
  @Inject Lazy<UserInfo> userInfoLazy;
  @Inject Lazy<AccountMissingHandler> accountMissingHandlerLazy;

  ViewPager viewPager;
  CommunityHomeTabLayoutAthena tabLayout;
  CommunityHomeFloatingActionsMenu fabMenu;
  private AppBarLayout appBarLayout;
  private AddFloatingActionButton discoverFab;

  private volatile int pageIndex = DISCOVER + 1;
  View retryView;

  Group[] groups;
  boolean groupsShown = false;
  private GroupPrefs groupPrefs;
  private int discoverColor;
  Activity activity;
  private ViewGroup contentView;
  private Menu optionsMenu;
  private View loadingView;
  ChatRequestsLoader chatRequestsLoader;
  VendorQuerier vendorQuerier;
  VendorConnector vendorConnector;

  /**
   * Resolves the lazily injected user and account handler once, so the menu handlers find them
   * ready.
   */
  private void initDependencies() {
    userInfoLazy.get();
    accountMissingHandlerLazy.get();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommunityComponentGetter.getComponent(this).inject(this);
    initDependencies();
    groupPrefs = new GroupPrefs(getActivity());
    discoverColor = getResources().getColor(R.color.category_discover);
    chatRequestsLoader = new ChatRequestsLoader(
        chatService,
        new ChatRequestsLoader.ChatRequestsLoaderListener() {
          @Override
          public void onRequestsLoaded(@Nullable final ConversationsResponse response) {
            if (response != null) {
              // Remove any request that user's marked to delete
              LocalDeletionManager deletionManager = chatClient.localDeletionManager;
              List<ChatRequest> requestList = deletionManager.filterDeletedRequests(response.getRequests());
              for (ChatRequest request : requestList) {
                if (ChatRequest.Status.STATUS_PENDING == request.getStatus()) {
                  if (!request.getSenderUserClientToken().equals(response.getMyClientToken())) {
                    // There're pending requests which haven't been answered. Display it.
                    updateChatMenuItem(true);
                  }
                }
              }

              Timber.d("#layer load vendor conversation");
              if (vendorConnector.isAuthenticatedAsOther(chatRequestsLoader.response.getMyClientToken())) {
                Timber.d("#layer Old vendor client not clean. Deauthing...");
                vendorConnector.logout();
              } else if (!ChatRequestsLoader.hasAcceptedRequest(chatRequestsLoader.response)) {
                Timber.d("#ConvAct No need to CA vendor");
              } else {
                Timber.d("#layer CA vendor to load vendor conv");
                vendorConnector.connect();
              }
            }
          }

          @Override
          public void onRequestsError(RetrofitException retrofitError) {
            Timber.d("#CmntHomeFrag onRetrofitError: %s", retrofitError);
          }
        });

    vendorConnector = new VendorConnector(this.chatClient, new VendorConnector.VendorConnectorListener() {
      @Override
      public void onAuthenticated() {
        Query query = Query.builder(Conversation.class)
            .predicate(new Predicate(Conversation.Property.PARTICIPANT_COUNT, Predicate.Operator.GREATER_THAN, 1))
            .build();
        vendorQuerier.query(query);
      }

      @Override
      public void onError(LayerException e) {
        Timber.d("#CmntHomeFrag onConnectionOrAuthenticationFailed: %s", e);
      }

      @Override
      public void onDeauthenticated() {
        Timber.d("#layer load vendor conversation");
        if (vendorConnector.isAuthenticatedAsOther(chatRequestsLoader.response.getMyClientToken())) {
          Timber.d("#layer Old vendor client not clean. Deauthing...");
          vendorConnector.logout();
        } else if (!ChatRequestsLoader.hasAcceptedRequest(chatRequestsLoader.response)) {
          Timber.d("#ConvAct No need to CA vendor");
        } else {
          Timber.d("#layer CA vendor to load vendor conv");
          vendorConnector.connect();
        }
      }
    });

    vendorQuerier = new VendorQuerier(chatClient, new VendorQuerier.SimpleVendorQuerierListener() {
      @Override
      public void onConversationsQueried(@Nullable List<Conversation> convs) {
        Timber.d("#CmntHomeFrag onVendorQuerierQueriedConvs");
        if (convs == null || chatRequestsLoader.response == null)
          return;

        List<BlurrUiConversationItem> conversationItems =
            ChatVendorHelper.buildConversationItems(chatRequestsLoader.response, convs);

        // Remove any vendor client that user's marked to delete
        LocalDeletionManager deletionManager = chatClient.localDeletionManager;
        List<BlurrUiConversationItem> filteredItems = deletionManager.filterDeletedConversations(conversationItems);

        for (BlurrUiConversationItem item : filteredItems) {
          if (item != null
              && item.conversation != null
              && ChatVendorHelper.hasUnreadMessages(item.conversation)) {
            updateChatMenuItem(true);
            return;
          }
        }
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = (ViewGroup) inflater.inflate(
        R.layout.community_home_brizo, container, false);
    return contentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewPager = ButterKnife.findById(view, R.id.community_pager);
    tabLayout = ButterKnife.findById(view, R.id.tabs);

    groupsShown = false;
    if (savedInstanceState != null) {
      pageIndex = savedInstanceState.getInt(KEY_LAST_INDEX, DISCOVER + 1);
    }
    activity = getActivity();
    loadingView = view.findViewById(R.id.community_home_loading_view);
    loadingView.setOnTouchListener((v, event) -> true); // Dummy touch listener for preventing touching
    retryView = view.findViewById(R.id.retry_view);
    packManager.setRefreshInterval(600000L);
    view.findViewById(R.id.retry_button).setOnClickListener(v -> {
      loadGroups();
      packManager.setRefreshInterval(0);
    });
    fabMenu = (CommunityHomeFloatingActionsMenu)
        contentView.findViewById(R.id.community_home_floating_actions_menu);

    fabMenu.setOverlayTargetView(contentView);
    fabMenu.setOnGroupCreateFabClickListener(new CommunityHomeFloatingActionsMenu.OnGroupCreateFabClickListener() {
      @Override
      public void onGroupCreateFabClick() {
        userInfoLazy.get();
        accountMissingHandlerLazy.get();
        createGroup();
      }
    });

    fabMenu.setOnTopicCreateFabsClickListener(new OnTopicCreateFabsClickListener() {
      @Override
      public void onTopicTypeSelected(TopicCreatorActivity.TOPIC_TYPE topicType) {
        userInfoLazy.get();
        accountMissingHandlerLazy.get();
        // Log the selected topic type
        switch (topicType) {
          case TOPIC:
            Blaster.log("button_click_create_topic_in_community_home", null);
            break;

          case PHOTO_TOPIC:
            Blaster.log("button_click_create_photo_topic_in_community_home", null);
            break;

          case POLL:
            Blaster.log("button_click_create_poll_in_community_home", null);
            break;

          case URL:
            Blaster.log("button_click_create_url_topic_in_community_home", null);
            break;
        }

        int currentPagerIndex = viewPager.getCurrentItem();
        if (currentPagerIndex != DISCOVER && currentPagerIndex - 3 < groups.length) {

          // Find out current group if possible
          Group group = null;
          if (3 <= currentPagerIndex
              && currentPagerIndex - 3 < groups.length) {
            group = groups[currentPagerIndex - 3];
          }
          if (TopicCreatorActivity.TOPIC_TYPE.PHOTO_TOPIC == topicType) {
            startActivityForResult(
                PhotoTopicImageSourceChooserActivity.createIntent(activity, group),
                703);
          } else {
            startActivityForResult(TopicCreatorActivity.createIntent(
                CommunityHomeBrizo.this.getActivity(), group, topicType),
                703);
          }
        }
      }
    });

    // Theme tune up
    appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
    appBarLayout.setBackgroundColor(Color.WHITE);

    // Discover fab
    discoverFab = (AddFloatingActionButton) view.findViewById(R.id.community_home_discover_fab);
    discoverFab.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        userInfoLazy.get();
        accountMissingHandlerLazy.get();
        createGroup();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    this.chatClient.vendorChangeListener = () -> {
      if (CommunityHomeBrizo.this.isAdded()) {
        // option icon
        updateChatMenuItem(false);
        chatRequestsLoader.load();
      }
    };

    trackSelectedGroup();

    if (!fabMenu.isExpanded()) {
      fabMenu.expand();
    } else {
      fabMenu.collapseImmediately();
    }

    if (groups == null) {
      loadGroups();
    }
    groupService.getSubscribedGroups(0)
        .map(GroupsResponse::getData)
        .map(this::sortGroups)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(serverShowGroups -> {
          long[] serverShowGroupIds = new long[serverShowGroups.length];
          long[] cachedGroupIds = new long[groups.length];

          for (int i = 0; i < serverShowGroups.length; i++) {
            serverShowGroupIds[i] = serverShowGroups[i].getId();
          }

          for (int i = 0; i < groups.length; i++) {
            cachedGroupIds[i] = groups[i].getId();
          }

          if (!Arrays.equals(serverShowGroupIds, cachedGroupIds)) {
            // the cache id array is inconsistent with those from the server
            loadGroups();
          } else if (!groupsShown) {
            showGroups(groups);
          }
        }, throwable -> GroupServiceProxy.evictCache());

    updateChatMenuItem(false);
    chatRequestsLoader.load();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.chatClient.vendorChangeListener = null;
    vendorConnector.clearCallbacks();
    vendorQuerier.cancelQuery();
    chatRequestsLoader.cancelLoad();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (viewPager != null) {
      outState.putInt(KEY_LAST_INDEX, viewPager.getCurrentItem());
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroyView() {
    ButterKnife.reset(this);
    super.onDestroyView();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    optionsMenu = menu;
    inflater.inflate(R.menu.community_home_brizo, menu);

    if (activity != null) {
      SearchManager searchManager =
          (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
      MenuItem searchViewItem = menu.findItem(R.id.menu_community_search);
      SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);

      searchView.setSearchableInfo(searchManager
          .getSearchableInfo(new ComponentName(activity.getApplicationContext(),
              CommunitySearchActivity.class)));

      // Do not iconify the widget; expand it by default
      searchView.setIconifiedByDefault(false);
      searchView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
          if (visibility != 0) {
            DeviceUtil.hideSystemUi(activity);
          }
        }
      });

      Drawable iconDrawable = searchViewItem.getIcon();
      iconDrawable.setColorFilter(ContextCompat.getColor(activity, R.color
          .sticker_post_blue), PorterDuff.Mode.SRC_IN);
      searchViewItem.setIcon(iconDrawable);

      int magId = R.id.search_mag_icon;
      // remove search icon
      View magImage = searchView.findViewById(magId);
      if (magImage != null) {
        magImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
      }
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    if (activity != null) {
      for (int i = 0; i < menu.size(); i++) {
        MenuItem visibleMenuItem = menu.getItem(i);
        int itemId = visibleMenuItem.getItemId();
        if (itemId == R.id.menu_community_chat ||
            itemId == R.id.menu_community_search ||
            itemId == R.id.menu_community_setting ||
            itemId == R.id.menu_community_my_profile) {
          Drawable iconDrawable = visibleMenuItem.getIcon();
          iconDrawable.setColorFilter(ContextCompat.getColor(activity, R.color.sticker_post_blue),
              PorterDuff.Mode.SRC_IN);
          visibleMenuItem.setIcon(iconDrawable);
        }

        if (itemId == R.id.menu_community_search || itemId == R.id.menu_community_setting
            || itemId == R.id.menu_community_my_profile || itemId == R.id.menu_community_chat) {
          continue;
        }
        visibleMenuItem.setVisible(false);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    final int id = item.getItemId();

    if (id == R.id.menu_community_setting) {
      /* handoff to settings */
      userInfoLazy.get();
      accountMissingHandlerLazy.get();
      Intent intent = new Intent(activity, CommunitySettingActivity.class);
      startActivityForResult(intent, 400);
      Blaster.log("button_click_forum_navbar_settings");
      handled = true;

    } else if (id == R.id.menu_community_my_profile) {
      if (GuestChecker.isGuest(userInfoLazy.get(), accountMissingHandlerLazy.get(), getActivity())) {
        handled = true;
      } else {
        /* handoff to user profile */
        userInfoLazy.get();
        accountMissingHandlerLazy.get();
        ProfileDispatchActivity.start(getActivity(),
            Long.valueOf(userInfoLazy.get().getId()).longValue(), "forum_settings");
        handled = true;
      }

    } else if (id == R.id.menu_community_chat) {
      Blaster.log("button_click_forum_click_home_chat");

      userInfoLazy.get();
      accountMissingHandlerLazy.get();
      ConversationActivity.start(getActivity());

      handled = true;

    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 703:

        if (Activity.RESULT_OK == resultCode) {
          PremiumPromptDialogHelper
              .maybePromptProfilePhoto(userInfoLazy.get(),
                  groupService, (BaseActivity) getActivity(),
                  "forum_homepage");
        }
        break;

      case 400:
      case 401:
        if (Activity.RESULT_OK == resultCode) {
          // incase any change on my group changes in settings
          groups = null;
        }
        break;

      case 704:
        if (Activity.RESULT_OK == resultCode) {
          groups = null;
        }
        break;
    }

    fabMenu.collapse();
  }

  public void onEventMainThread(ForumEnteredEvent forumEnteredEvent) {
    updateChatMenuItem(false);
    chatRequestsLoader.load();
  }

  public void onEventMainThread(ForumFabExtendedEvent event) {
    if (Build.VERSION.SDK_INT >= 21) {
      appBarLayout.setElevation(0);
    }
  }

  public void onEventMainThread(ForumFabCollapsedEvent event) {
    if (Build.VERSION.SDK_INT >= 21) {
      float px = 4.f * getResources().getDisplayMetrics().density;
      appBarLayout.setElevation(px);
    }
  }

  public void onEventMainThread(BackPressedEvent event) {
    if (fabMenu.isExpanded()) {
      fabMenu.collapse();
    }
  }

  private Group[] sortGroups(Group[] showGroups) {
    long[] groupOrderArray = groupPrefs.getGroupOrder();
    final List<Long> groupOrderList = Longs.asList(groupOrderArray);
    Arrays.sort(showGroups, (lhs, rhs) -> {
      int lhsPos = groupOrderList.indexOf(lhs.getId());
      int rhsPos = groupOrderList.indexOf(rhs.getId());

      if (lhsPos == -1) {
        lhsPos = Integer.MAX_VALUE;
      }

      if (rhsPos == -1) {
        rhsPos = Integer.MAX_VALUE;
      }

      if (lhsPos == rhsPos) {
        return 0;
      } else if (lhsPos > rhsPos) {
        return 1;
      } else {
        return -1;
      }
    });

    return showGroups;
  }

  final void loadGroups() {
    groupService.getSubscribedGroups(0)
        .map(response -> response.getData())
        .map(groups -> sortGroups(groups))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(CommunityHomeBrizo.this::showGroups,
            throwable -> {
              GroupServiceProxy.evictCache();
              retryView.setVisibility(View.VISIBLE);
            }
        );
  }

  public void onEvent(MyGroupDataChangeEvent event) {
    MyGroupsResponse myGroups = event.myGroups;

    // Update the pager index
    int currentPagerIndex = viewPager.getCurrentItem();
    int pagerSize = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    pageIndex = currentPagerIndex >= pagerSize - 2
        ? currentPagerIndex - pagerSize : currentPagerIndex;

    if (myGroups != null) {
      showGroups(sortGroups(myGroups.getSubscribed()));
    } else {
      loadGroups();
    }
  }

  public void onEvent(DisclaimerCancelEvent event) {
    int currentItem = viewPager.getCurrentItem();
    viewPager.setCurrentItem(currentItem > 0 ? currentItem - 1 : 0);
  }

  /**
   * This function display the groups to the view pager
   */
  private void showGroups(Group[] showGroups) {
    if (!isAdded()) {
      return;
    }

    groupsShown = true;
    loadingView.setVisibility(View.GONE);
    retryView.setVisibility(View.GONE);
    groups = showGroups;

    tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fabMenu.collapse();
      }

      @Override
      public void onPageSelected(int position) {
        // Update FAB animation when switching pages
        updateFabs();
        CommunityHomeFloatingActionsMenu.collapseAll();

        trackSelectedGroup();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    viewPager.setAdapter(new
        CommunityAdapter(getChildFragmentManager(), groups));

    tabLayout.setViewPager(viewPager);

    int pagerSize = viewPager.getAdapter().getCount();
    pageIndex = pageIndex < 0 ? (pageIndex + pagerSize) : pageIndex;

    if (pageIndex >= 0 && pageIndex < pagerSize) {
      viewPager.setCurrentItem(pageIndex);
    } else {
      viewPager.setCurrentItem(0);
    }

    if (POPULAR == pageIndex) {
      tabLayout.post(new Runnable() {
        @Override
        public void run() {
          tabLayout.scrollTo(0, 0);
        }
      });
    }

    pageIndex = DISCOVER + 1;

    updateFabs();

    trackSelectedGroup();
  }

  final void trackSelectedGroup() {
    // Builds tracking params when a group page is selected
    int currentPagerIndex = viewPager.getCurrentItem();
    if (currentPagerIndex != DISCOVER
        && currentPagerIndex != POPULAR
        && currentPagerIndex != NEW
        && groups != null
        && currentPagerIndex < groups.length + 3) {
      HashMap<String, String> params = new HashMap<>();
      params.put("group_id", String.valueOf(groups[currentPagerIndex
          - 3].getId()));
    }
  }

  final void updateFabs() {
    // Page types: 0 discover, 1 topics, 2 rules, 3 disclaimer
    switch (currentPageType()) {
      case 0:
        discoverFab.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        break;
      case 1:
        fabMenu.setVisibility(View.VISIBLE);
        discoverFab.setVisibility(View.GONE);
        fabMenu.setPageType(currentPageType());

        break;
      case 2:
      case 3:
        discoverFab.setVisibility(View.GONE);
        fabMenu.setVisibility(View.GONE);
        break;
    }
  }

  private int currentPageType() {
    int currentPageType;

    if (viewPager.getCurrentItem() == DISCOVER) {
      currentPageType = 0;
    } else if (viewPager.getCurrentItem() == groups.length + 3) {
      currentPageType = 2;
    } else {
      currentPageType = 1;
      int currentPagerIndex = viewPager.getCurrentItem();
      if (currentPagerIndex >= 3 && currentPagerIndex -
          3 < groups.length) {
        Group group = groups[currentPagerIndex - 3];
        if (group != null) {
          if (group.getDisclaimer() != null) {
            long firstSeenDisclaimerTime = groupPrefs.getDisclaimerLimitTime(group.getId());
            if (DateTimeUtils.currentTimeMillis() / 1000 > firstSeenDisclaimerTime) {
              currentPageType = 3;
            } else {
              currentPageType = 1;
            }
          }
        }
      }
    }
    return currentPageType;
  }

  public boolean createGroup() {
    LoadingFragment loadingFragment = new LoadingFragment();
    loadingFragment.show(getActivity().getSupportFragmentManager(), "LoadingFragment");

    groupService
        .prerequisiteGroupCreation()
        .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
        .compose(RXUtils.ioToMainThread())
        .subscribe(
            (GroupCreationPrerequisite prerequisite) -> {
              if (isAdded()) {
                loadingFragment.dismiss();
                if (!prerequisite.isQualified()) {
                  Toast.makeText(getActivity().getApplicationContext(),
                      prerequisite.getMessage(),
                      Toast.LENGTH_LONG)
                      .show();
                } else {
                  startActivityForResult(
                      GroupCreatorActivity.createIntent(getActivity(),
                          prerequisite.getCategories()),
                      704);
                }
              }
            },
            (Throwable throwable) -> {
              if (isAdded()) {
                loadingFragment.dismiss();
                Timber.e("CommunityHomeBrizo", throwable.getMessage());
              }
            }
        );

    Blaster.log("button_click_forum_click_create_group_in_discover");

    return true;
  }

  private void updateChatMenuItem(boolean hasNewMessages) {
    Timber.d("#CmntHomeFrag update chat option item withDot:%s", hasNewMessages);
    // Update chat icon bg shown for pending request or chat messages
    if (optionsMenu == null)
      return;

    for (int i = 0; i < optionsMenu.size(); i++) {
      MenuItem menuItem = optionsMenu.getItem(i);
      if (menuItem.getItemId() == R.id.menu_community_chat) {
        menuItem.setIcon(hasNewMessages ?
            R.drawable.ic_chat_menu_unread
            : R.drawable.ic_chat_menu_unread_bg);
        return;
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    activity = null;
  }


  /* ################################ Adapters ############################## */


  final class CommunityAdapter extends FragmentStatePagerAdapter {
    private final Group[] groups;

    public CommunityAdapter(FragmentManager fm, Group[] groups) {
      super(fm);
      this.groups = groups;
    }

    @Override
    public Fragment getItem(int position) {
      if (position == DISCOVER) {
        return new GroupDiscoverFragment();
      } else if (position <= NEW) {
        FeedsTopicsFragment feedsTopicsFragment = new FeedsTopicsFragment();
        ItemLoader loader;
        int pageType;
        String titleString;
        boolean isPop = (position == POPULAR);
        if (isPop) {
          loader = new PopularTopicsLoader();
          pageType = 7;
          titleString = getString(R.string.community_tab_popular_topics);
        } else {
          loader = new NewTopicsLoader();
          pageType = 8;
          titleString = getString(R.string.community_tab_new_topics);
        }
        feedsTopicsFragment.setArguments(ListItemLoaderFragment.newInstance(loader, new PageInfo(pageType, titleString)));
        feedsTopicsFragment.fabMenu = fabMenu;
        return feedsTopicsFragment;
      } else if (position == groups.length + DISCOVER + POPULAR + NEW) {
        // rules
        return CommunityRulesFragment.newInstance();
      } else {
        Group group = groups[position - DISCOVER - POPULAR - NEW];
        // load group fragment
        int color = 0;
        String hex = group.getCategoryColor();
        if (!TextUtils.isEmpty(hex)) {
          color = Color.parseColor(hex);
        }
        GroupDetailFragment groupDetailFragment =
            GroupDetailFragment.newInstance(true, group.getId(), color, getPageTitle(position).toString());
        groupDetailFragment.fabMenu = fabMenu;
        return groupDetailFragment;
      }
    }

    @Override
    public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return getString(R.string.community_tab_discover);
      } else if (position == POPULAR) {
        return getString(R.string.community_tab_popular_topics);
      } else if (position == NEW) {
        return getString(R.string.community_tab_new_topics);
      } else if (position == groups.length + DISCOVER + POPULAR + NEW) {
        return getString(R.string.community_tab_rules);
      } else {
        return groups[position - DISCOVER - POPULAR - NEW].getName();
      }
    }

    @Override
    public int getCount() {
      return groups.length + 4;
    }
  }
}
