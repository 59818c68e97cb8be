/*
 * Dagger members injector for MyGroupsActivity. It fills both the inherited account-missing
 * handler, through PrimeBaseActivity_MembersInjector, and the activity's own groupService. create
 * stores the two providers, and injectMembers rejects a null activity before touching either one.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGroupsActivity_MembersInjector implements MembersInjector<MyGroupsActivity> {
  /**
   * This provider is passed whole to the base-class injector rather than resolved here.
   */
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private final Provider<GroupService> groupServiceProvider;

  @Override
  public void injectMembers(MyGroupsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected before this class's own fields.
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance, accountMissingHandlerProvider);
    // This runs only after the base-class injection returns, so an exception there leaves
    // groupService unset.
    instance.groupService = groupServiceProvider.get();
  }

  private MyGroupsActivity_MembersInjector(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<GroupService> groupServiceProvider) {
    // These asserts check the providers only when Java assertions are enabled.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  public static MembersInjector<MyGroupsActivity> create(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<GroupService> groupServiceProvider) {
    return new MyGroupsActivity_MembersInjector(accountMissingHandlerProvider, groupServiceProvider);
  }
}
