/*
 * Dagger MembersInjector for PurchaseStrategy. The create method captures providers for the pack
 * manager, user info and account-missing handler, and injectMembers writes one value from each
 * into the strategy's package-visible fields. PurchaseStrategy reads packManager in its click and
 * show paths, so injection must happen before those paths run.
 */
package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseStrategy_MembersInjector implements MembersInjector<PurchaseStrategy> {
  private final Provider<PackManager> packManagerProvider;
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private PurchaseStrategy_MembersInjector(Provider<PackManager> packManagerProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    // These asserts check only when assertions are enabled at run time. Without them a null
    // provider is kept, and the failure appears as a NullPointerException in injectMembers.
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  @Override
  public final void injectMembers(PurchaseStrategy instance) {
    // Null targets throw at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.packManager = packManagerProvider.get();
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
  }

  public static MembersInjector<PurchaseStrategy> create(Provider<PackManager> packManagerProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    return new PurchaseStrategy_MembersInjector(packManagerProvider, userInfoProvider, accountMissingHandlerProvider);
  }
}
