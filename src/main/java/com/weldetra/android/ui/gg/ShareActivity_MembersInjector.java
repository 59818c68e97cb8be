/*
 * Dagger members injector for ShareActivity: create captures a Context provider and a GroupService
 * provider, and each injectMembers call pulls one value from each provider and assigns it to the
 * activity's context and groupService fields. The providers are fixed at construction and never
 * replaced.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;

import com.weldetra.android.prime.community.rest.GroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<Context> contextProvider;
  private final Provider<GroupService> groupServiceProvider;

  @Override
  public final void injectMembers(ShareActivity instance) {
    // A null target fails fast, so neither provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context is assigned before groupService; each call gets whatever its provider returns at
    // that moment.
    instance.context = contextProvider.get();
    instance.groupService = groupServiceProvider.get();
  }

  private ShareActivity_MembersInjector(Provider<Context> contextProvider, Provider<GroupService> groupServiceProvider) {  
    // Each assert only runs when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  public static MembersInjector<ShareActivity> create(Provider<Context> contextProvider, Provider<GroupService> groupServiceProvider) {  
      return new ShareActivity_MembersInjector(contextProvider, groupServiceProvider);
  }
}
