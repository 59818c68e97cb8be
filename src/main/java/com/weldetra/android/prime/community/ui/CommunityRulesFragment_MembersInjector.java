/*
 * Dagger members injector that gives CommunityRulesFragment its GroupService; the provider is
 * asked anew on each injection.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the rules page's GroupService.
 */
public final class CommunityRulesFragment_MembersInjector
    implements MembersInjector<CommunityRulesFragment> {
  private final Provider<GroupService> groupServiceProvider;

  private CommunityRulesFragment_MembersInjector(Provider<GroupService> groupServiceProvider) {
    // Java assertions only run when enabled, so a null provider usually shows up first as an
    // exception inside injectMembers.
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(CommunityRulesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupService = groupServiceProvider.get();
  }

  /**
   * The only way to obtain this injector, since the constructor is private.
   */
  public static MembersInjector<CommunityRulesFragment> create(
      Provider<GroupService> groupServiceProvider) {
    return new CommunityRulesFragment_MembersInjector(groupServiceProvider);
  }
}
