/*
 * Stores three providers and, for each TopicDetailActivity passed to injectMembers, rejects null
 * and hands the account-handler provider to the base activity's helper. It then sets the group
 * service and application context from their providers' get(). Instances are built only through
 * create.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's account handler, then this activity's group service and application
 * context.
 */
public final class TopicDetailActivity_MembersInjector
    implements MembersInjector<TopicDetailActivity> {
  /**
   * Passed to the base helper as the provider itself rather than as a value from get().
   */
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<Context> appContextProvider;

  private TopicDetailActivity_MembersInjector(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<Context> appContextProvider) {
    // These asserts only fire with assertions enabled; otherwise a null provider surfaces later as
    // a NullPointerException at get().
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public void injectMembers(TopicDetailActivity instance) {
    // The check comes first, so a null activity fails with this message before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance,
        accountMissingHandlerProvider);
    instance.groupService = groupServiceProvider.get();
    instance.appContext = appContextProvider.get();
  }

  public static MembersInjector<TopicDetailActivity> create(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<Context> appContextProvider) {
    return new TopicDetailActivity_MembersInjector(accountMissingHandlerProvider,
        groupServiceProvider, appContextProvider);
  }
}
