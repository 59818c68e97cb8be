/*
 * Dagger members injector for RecommendedGroupArraysFragment. create keeps one provider per field.
 * injectMembers takes a value from each provider and passes it to the matching static setter,
 * which writes the package-visible field directly.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedGroupArraysFragment_MembersInjector
    implements MembersInjector<RecommendedGroupArraysFragment> {
  private final Provider<GroupService> groupServiceProvider;

  private final Provider<CommunityLog> communityLogProvider;

  private RecommendedGroupArraysFragment_MembersInjector(Provider<GroupService> groupServiceProvider,
      Provider<CommunityLog> communityLogProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.communityLogProvider = communityLogProvider;
  }

  public static MembersInjector<RecommendedGroupArraysFragment> create(
      Provider<GroupService> groupServiceProvider, Provider<CommunityLog> communityLogProvider) {
    return new RecommendedGroupArraysFragment_MembersInjector(groupServiceProvider, communityLogProvider);
  }

  /**
   * The instance is not null-checked here. A null fragment throws a NullPointerException inside
   * injectGroupService, after groupServiceProvider.get has already run.
   */
  @Override public void injectMembers(RecommendedGroupArraysFragment instance) {
    injectGroupService(instance, groupServiceProvider.get());
    injectCommunityLog(instance, communityLogProvider.get());
  }

  /**
   * The static setters let a caller assign a single field from a ready value, without going
   * through a provider.
   */
  public static void injectGroupService(RecommendedGroupArraysFragment instance,
      GroupService groupService) {
    instance.groupService = groupService;
  }

  public static void injectCommunityLog(RecommendedGroupArraysFragment instance,
      CommunityLog communityLog) {
    instance.communityLog = communityLog;
  }
}
