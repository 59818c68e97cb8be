/*
 * Builds a members injector from four providers and, on each injectMembers call, fills a
 * TopicCreatorActivity. The account-handler provider goes to the base-class helper first, and then
 * each of the activity's own fields takes a fresh get() from its provider. Instances come only
 * from create, which passes its arguments straight to the private constructor.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the topic creator's fields after its base's; a null instance throws before any is set.
 */
public final class TopicCreatorActivity_MembersInjector implements MembersInjector<TopicCreatorActivity> {
  /**
   * Used twice per injection: it is handed whole to the base helper, and it is also asked for a
   * value for the activity's own accountMissingHandler field.
   */
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private final Provider<GroupService> groupServiceProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<PhotoStore> photoStoreProvider;

  @Override
  public void injectMembers(TopicCreatorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass assignments so the base-class state is in place first; if a later
    // get() throws, the fields assigned before it keep their values.
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance, accountMissingHandlerProvider);
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
    instance.photoStore = photoStoreProvider.get();
    instance.groupService = groupServiceProvider.get();
  }

  private TopicCreatorActivity_MembersInjector(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<PhotoStore> photoStoreProvider) {
    // Assertions only run when enabled in the JVM; otherwise a null provider is stored and fails
    // at its first get() during injection.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert photoStoreProvider != null;
    this.photoStoreProvider = photoStoreProvider;
  }

  public static MembersInjector<TopicCreatorActivity> create(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<PhotoStore> photoStoreProvider) {
    return new TopicCreatorActivity_MembersInjector(accountMissingHandlerProvider, groupServiceProvider, userInfoProvider, photoStoreProvider);
  }
}
