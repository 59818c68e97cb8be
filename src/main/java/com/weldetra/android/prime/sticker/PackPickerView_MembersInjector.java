/*
 * Dagger MembersInjector that fills a PackPickerView's user info, account-missing handler and pack
 * manager fields from the providers passed to create. Each injectMembers call asks every provider
 * again, so each injection gets whatever the providers return at that moment.
 */
package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackPickerView_MembersInjector implements MembersInjector<PackPickerView> {
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<PackManager> packManagerProvider;

  private PackPickerView_MembersInjector(Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<PackManager> packManagerProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and only surfaces as a NullPointerException when injectMembers calls get on
    // it.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
  }

  @Override
  public final void injectMembers(PackPickerView instance) {
    // A null target is rejected with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
    instance.packManager = packManagerProvider.get();
  }

  public static MembersInjector<PackPickerView> create(Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<PackManager> packManagerProvider) {
    return new PackPickerView_MembersInjector(userInfoProvider, accountMissingHandlerProvider, packManagerProvider);
  }
}
