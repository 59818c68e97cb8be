/*
 * Dagger members injector that fills the injected fields of ReplyViewHolder from four providers.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ReplyViewHolder_MembersInjector implements MembersInjector<ReplyViewHolder> {
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<PackManager> packManagerProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  @Override
  @SuppressWarnings("unchecked")
  public final void injectMembers(ReplyViewHolder instance) {
    // Injecting into null fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // UserInfo and AccountMissingHandler are wrapped in DoubleCheck lazies, so each provider runs
    // at most once per holder and only on the first get. GroupService and PackManager are fetched
    // immediately.
    instance.userInfo = DoubleCheck.lazy(userInfoProvider);
    instance.groupService = groupServiceProvider.get();
    instance.packManager = packManagerProvider.get();
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
  }

  /**
   * The asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
   * until injectMembers calls it.
   */
  private ReplyViewHolder_MembersInjector(
      Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<PackManager> packManagerProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  /**
   * The factory entry point, because the constructor is private.
   */
  public static MembersInjector<ReplyViewHolder> create(
      Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<PackManager> packManagerProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    return new ReplyViewHolder_MembersInjector(
        userInfoProvider, groupServiceProvider, packManagerProvider, accountMissingHandlerProvider);
  }
}
