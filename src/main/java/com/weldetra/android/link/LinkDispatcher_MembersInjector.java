/*
 * Performs field injection on LinkDispatcher objects that were created elsewhere. create()
 * captures providers for accounts, the user service and the community link dispatcher.
 * injectMembers() casts its argument, rejects null, then writes one value from each provider into
 * the matching package-visible field.
 */
package com.weldetra.android.link;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.link.CommunityLinkDispatcher;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of an existing LinkDispatcher rather than constructing one.
 */
public final class LinkDispatcher_MembersInjector implements MembersInjector {
  private final Provider<GlowAccounts> glowAccountsProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<CommunityLinkDispatcher> communityLinkDispatcherProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The cast runs before the null test; null passes a cast unchanged, so it still reaches the
    // check, while an object of another type throws ClassCastException here.
    LinkDispatcher dispatcher = (LinkDispatcher) instance;
    if (dispatcher == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns now; calling injectMembers again overwrites
    // all three.
    dispatcher.accounts = glowAccountsProvider.get();
    dispatcher.userService = userServiceProvider.get();
    dispatcher.communityLinkDispatcher = communityLinkDispatcherProvider.get();
  }

  /**
   * Private: instances come only from create(), which passes the providers straight through.
   */
  private LinkDispatcher_MembersInjector(
      Provider<GlowAccounts> glowAccountsProvider, 
      Provider<UserService> userServiceProvider, 
      Provider<CommunityLinkDispatcher> communityLinkDispatcherProvider) {
    // When assertions are disabled, a null provider is accepted and fails only once
    // injectMembers() calls get() on it.
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert communityLinkDispatcherProvider != null;
    this.communityLinkDispatcherProvider = communityLinkDispatcherProvider;
  }

  public static MembersInjector<LinkDispatcher> create(
      Provider<GlowAccounts> glowAccountsProvider, 
      Provider<UserService> userServiceProvider, 
      Provider<CommunityLinkDispatcher> communityLinkDispatcherProvider) {  
    return new LinkDispatcher_MembersInjector(glowAccountsProvider, userServiceProvider, communityLinkDispatcherProvider);
  }
}
