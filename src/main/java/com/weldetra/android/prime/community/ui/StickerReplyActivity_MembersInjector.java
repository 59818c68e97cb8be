/*
 * Dagger members injector for StickerReplyActivity. It hands the inherited AccountMissingHandler
 * field to PrimeBaseActivity_MembersInjector and then sets groupService from its own provider.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerReplyActivity_MembersInjector implements MembersInjector<StickerReplyActivity> {
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<GroupService> groupServiceProvider;

  @Override
  @SuppressWarnings("unchecked")
  public final void injectMembers(StickerReplyActivity instance) {
    // Injecting into null fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(
        instance, accountMissingHandlerProvider);
    // GroupService is fetched immediately rather than wrapped in a lazy.
    instance.groupService = groupServiceProvider.get();
  }

  /**
   * The asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
   * until injectMembers calls it.
   */
  private StickerReplyActivity_MembersInjector(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider) {
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  /**
   * The factory entry point, because the constructor is private.
   */
  public static MembersInjector<StickerReplyActivity> create(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider) {
    return new StickerReplyActivity_MembersInjector(
        accountMissingHandlerProvider, groupServiceProvider);
  }
}
