/*
 * Returns a new ArticleManager on every get(). Each one keeps its own 10-minute in-memory category
 * cache, so instances don't share cached results.
 */
package com.weldetra.android.model;

import com.weldetra.android.rest.UserService;

import javax.inject.Provider;

public final class ArticleManager_Factory implements Provider {
  public final Provider<UserService> userServiceProvider;

  public ArticleManager_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override public final Object get() {
    return new ArticleManager(userServiceProvider.get());
  }
}
