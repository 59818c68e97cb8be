/*
 * Sets the injected fields of a CommentViewHolder; the holder's constructor asks the community
 * component to inject it, and that request ends in injectMembers here. Five providers are kept
 * from create and read on every injection, so one injector serves every holder. The lazy fields
 * resolve their value on first use, the others at injection time.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills CommentViewHolder's injected fields: ReplyViewHolder's (userInfo and accountMissingHandler
 * wrapped in DoubleCheck, groupService and packManager fetched right away) plus the ad manager.
 */
public final class CommentViewHolder_MembersInjector implements MembersInjector<CommentViewHolder> {
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<PackManager> packManagerProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<AdManager> adManagerProvider;

  /**
   * Private, so create is the only way to build one.
   */
  private CommentViewHolder_MembersInjector(
      Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<PackManager> packManagerProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<AdManager> adManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails only when injectMembers uses it.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public void injectMembers(CommentViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy defers the provider call until the first get() on the result, then keeps
    // that value for later calls.
    instance.userInfo = DoubleCheck.lazy(userInfoProvider);
    // Resolved immediately; whether holders share one instance depends on the provider's scope.
    instance.groupService = groupServiceProvider.get();
    instance.packManager = packManagerProvider.get();
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
    instance.adManager = adManagerProvider.get();
  }

  /**
   * Arguments come in the same order as the constructor's parameters.
   */
  public static MembersInjector<CommentViewHolder> create(
      Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<PackManager> packManagerProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<AdManager> adManagerProvider) {
    return new CommentViewHolder_MembersInjector(userInfoProvider, groupServiceProvider,
        packManagerProvider, accountMissingHandlerProvider, adManagerProvider);
  }
}
