/*
 * Describes CommunityModule to the injector: which classes may be member-injected from a graph
 * holding it, and the four provision adapters it contributes. newModule supplies a CommunityModule
 * instance. getBindings receives the module instance and creates one adapter per provided
 * interface. Each adapter later resolves its own dependency in attach. The static-injection and
 * include lists are empty, so this module pulls in no other modules and injects no static fields.
 */
package com.weldetra.android.base;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for CommunityModule.
 */
public final class CommunityModule$$ModuleAdapter extends ModuleAdapter<CommunityModule> {
  /**
   * Each entry is a members key: the "members/" prefix plus a fully qualified class name, naming a
   * type whose injected fields may be filled from this graph. A screen whose fields should be
   * injected through this module but is missing here is not registered as one of its entry points.
   */
  private static final String[] INJECTS = {
    "members/com.weldetra.android.prime.community.ui.CommunityHome",
    "members/com.weldetra.android.prime.community.ui.BookmarksFragment",
    "members/com.weldetra.android.prime.community.ui.OldTopicsPage",
    "members/com.weldetra.android.prime.community.ui.HomeTopicsPage",
    "members/com.weldetra.android.prime.community.ui.search.CommunitySearchActivity",
    "members/com.weldetra.android.prime.community.ui.search.SearchedTopicsPage",
    "members/com.weldetra.android.prime.community.ui.search.SearchedCommentsPage",
    "members/com.weldetra.android.prime.community.ui.TopicDetail",
    "members/com.weldetra.android.prime.community.ui.ReplyDetail",
    "members/com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment",
    "members/com.weldetra.android.prime.community.ui.GroupListFragment",
    "members/com.weldetra.android.prime.community.ui.GroupDetailActivity",
    "members/com.weldetra.android.prime.community.ui.TopicCreator",
    "members/com.weldetra.android.prime.community.ui.GroupDetailFragment",
    "members/com.weldetra.android.prime.community.ui.GroupCreator",
    "members/com.weldetra.android.prime.community.ui.mygroups.MyGroupsActivity",
    "members/com.weldetra.android.prime.community.ui.mygroups.MyGroupsAdapter",
    "members/com.weldetra.android.prime.community.ui.ReplyCreator",
    "members/com.weldetra.android.prime.community.ui.profile.UserProfile",
    "members/com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooser",
    "members/com.weldetra.android.prime.community.ui.profile.TopicsPage",
    "members/com.weldetra.android.prime.community.ui.profile.MixFeedsPage",
    "members/com.weldetra.android.prime.ui.widget.UrlSummaryCard",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public CommunityModule$$ModuleAdapter() {
    super(CommunityModule.class, INJECTS, STATIC_INJECTIONS, INCLUDES, false);
  }

  @Override
  public CommunityModule newModule() {
    return new CommunityModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CommunityModule module) {
    // Each string key must equal the key the matching adapter passes to its own super constructor.
    // Keep the two identical when a provided type is renamed or moved, or lookups for that type
    // will not find this adapter.
    map.a("com.weldetra.android.prime.user.UserInfo", new CommunityModule$$ModuleAdapter$ProvideUserInfoProvidesAdapter(module));
    map.a("com.weldetra.android.prime.community.CommunityLog", new CommunityModule$$ModuleAdapter$ProvideCommunityLogProvidesAdapter(module));
    map.a("com.weldetra.android.prime.community.ui.profile.UserProfileActivity$DefaultBackgroundImageGetter", new CommunityModule$$ModuleAdapter$ProvideDefaultBackgroundImageGetterProvidesAdapter(module));
    map.a("com.weldetra.android.prime.community.rest.GroupService", new CommunityModule$$ModuleAdapter$ProvideGroupServiceProvidesAdapter(module));
  }
}
