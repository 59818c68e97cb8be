/*
 * Dagger members injector for the comment view holder. It fills the holder's userInfo and
 * accountMissingHandler fields from the two providers it is created with.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchedCommentItemViewHolder_MembersInjector implements MembersInjector<SearchedCommentItemViewHolder> {
  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private SearchedCommentItemViewHolder_MembersInjector(Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    // These null checks only run when assertions are enabled in the runtime.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  @Override
  public void injectMembers(SearchedCommentItemViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers again, so whether holders share instances depends on how
    // the providers are scoped.
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
  }

  /**
   * This is the only way to build one, because the constructor is private.
   */
  public static MembersInjector<SearchedCommentItemViewHolder> create(Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    return new SearchedCommentItemViewHolder_MembersInjector(userInfoProvider, accountMissingHandlerProvider);
  }
}
