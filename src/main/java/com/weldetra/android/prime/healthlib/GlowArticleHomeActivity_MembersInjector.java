/*
 * Dagger members injector that fills GlowArticleHomeActivity's groupService field from the
 * supplied provider. Each injectMembers call asks the provider again, so whether instances are
 * shared follows that provider's binding. Passing a null activity throws NullPointerException.
 */
package com.weldetra.android.prime.healthlib;

import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlowArticleHomeActivity_MembersInjector implements MembersInjector<GlowArticleHomeActivity> {
  private final Provider<GroupService> groupServiceProvider;

  @Override
  public final void injectMembers(GlowArticleHomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupService = groupServiceProvider.get();
  }

  private GlowArticleHomeActivity_MembersInjector(Provider<GroupService> groupServiceProvider) {
    // The assertion is checked only when Java assertions are enabled.
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  public static MembersInjector<GlowArticleHomeActivity> create(Provider<GroupService> groupServiceProvider) {  
      return new GlowArticleHomeActivity_MembersInjector(groupServiceProvider);
  }
}
