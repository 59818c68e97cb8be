/*
 * Dagger members injector for SubReplyAdapter. create stores three providers, and each
 * injectMembers call fetches one value from each and writes it into the adapter's package-private
 * userInfo, groupService and packManager fields.
 */
package com.weldetra.android.prime.community.adapter;

import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubReplyAdapter_MembersInjector implements MembersInjector<SubReplyAdapter> {
  private final Provider<UserInfo> userInfoProvider;

  private final Provider<GroupService> groupServiceProvider;

  private final Provider<PackManager> packManagerProvider;

  private SubReplyAdapter_MembersInjector(
      Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<PackManager> packManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, at get().
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
  }

  @Override
  public void injectMembers(SubReplyAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether adapters share one instance depends on each
    // provider's scope.
    instance.userInfo = userInfoProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.packManager = packManagerProvider.get();
  }

  public static MembersInjector<SubReplyAdapter> create(
      Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<PackManager> packManagerProvider) {
    return new SubReplyAdapter_MembersInjector(
        userInfoProvider, groupServiceProvider, packManagerProvider);
  }
}
