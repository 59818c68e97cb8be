/*
 * Dagger members injector for GroupDiscoverFragment. create stores one provider per injected
 * field, and injectMembers takes a value from each provider and writes it into the fragment's
 * package-visible field.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets groupService and userInfo on the fragment. A null instance throws before any field is set.
 */
public final class GroupDiscoverFragment_MembersInjector implements MembersInjector<GroupDiscoverFragment> {
  private final Provider<GroupService> groupServiceProvider;

  private final Provider<UserInfo> userInfoProvider;

  @Override
  public void injectMembers(GroupDiscoverFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked in field order, groupService first, so a provider that throws leaves the
    // later field unset.
    instance.groupService = groupServiceProvider.get();
    instance.userInfo = userInfoProvider.get();
  }

  private GroupDiscoverFragment_MembersInjector(Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider) {
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider fails later, inside injectMembers.
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<GroupDiscoverFragment> create(Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider) {
    return new GroupDiscoverFragment_MembersInjector(groupServiceProvider, userInfoProvider);
  }
}
