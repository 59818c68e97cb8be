/*
 * Dagger members injector that sets FeedsTopicsFragment's groupService from a provider, calling
 * get once per injectMembers call; instances come only from the static create factory.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedsTopicsFragment_MembersInjector
    implements MembersInjector<FeedsTopicsFragment> {
  private final Provider<GroupService> groupServiceProvider;

  @Override public final void injectMembers(FeedsTopicsFragment instance) {
    // Rejects a null target explicitly instead of failing on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupService = groupServiceProvider.get();
  }

  private FeedsTopicsFragment_MembersInjector(Provider<GroupService> groupServiceProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  public static MembersInjector<FeedsTopicsFragment> create(
      Provider<GroupService> groupServiceProvider) {
    return new FeedsTopicsFragment_MembersInjector(groupServiceProvider);
  }
}
