/*
 * Dagger members injector for LikeView's two Lazy fields. create stores the providers, and
 * injectMembers wraps each one in DoubleCheck.lazy, so each field's provider is called at most
 * once, on the first get, and its result is then reused. A null instance throws a
 * NullPointerException.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LikeView_MembersInjector implements MembersInjector<LikeView> {
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  @Override
  public final void injectMembers(LikeView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = DoubleCheck.lazy(userInfoProvider);
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
  }

  private LikeView_MembersInjector(Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    // These asserts run only when Java assertions are enabled.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  public static MembersInjector<LikeView> create(Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    return new LikeView_MembersInjector(userInfoProvider, accountMissingHandlerProvider);
  }
}
