/*
 * Creates a new LocalDeletionManager on each get(). It takes a Context from its provider but
 * passes the UserInfo provider itself, so the user is looked up each time a preference key is
 * built rather than once at construction.
 */
package com.weldetra.android.blurr.chat.client;

import android.content.Context;

import com.weldetra.android.prime.user.UserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDeletionManager_Factory implements Factory<LocalDeletionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserInfo> userInfoProvider;

  @Override
  public final LocalDeletionManager get() {
    return new LocalDeletionManager(contextProvider.get(), userInfoProvider);
  }

  private LocalDeletionManager_Factory(
      Provider<Context> contextProvider, 
      Provider<UserInfo> userInfoProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  public static Factory<LocalDeletionManager> create(
      Provider<Context> contextProvider, 
      Provider<UserInfo> userInfoProvider) {  
    return new LocalDeletionManager_Factory(contextProvider, userInfoProvider);
  }
}
