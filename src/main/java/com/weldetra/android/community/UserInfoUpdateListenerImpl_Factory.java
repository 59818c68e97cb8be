/*
 * Lets Dagger build UserInfoUpdateListenerImpl: create() wraps the context provider, and each
 * get() reads a Context from it only at that moment, not when the factory is made.
 */
package com.weldetra.android.community;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UserInfoUpdateListenerImpl on every get(), from the context its provider gives.
 */
public final class UserInfoUpdateListenerImpl_Factory implements Factory<UserInfoUpdateListenerImpl> {
  private final Provider<Context> contextProvider;

  public UserInfoUpdateListenerImpl_Factory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; otherwise a null provider shows up as an exception
    // at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public UserInfoUpdateListenerImpl get() {
    return new UserInfoUpdateListenerImpl(contextProvider.get());
  }

  public static Factory<UserInfoUpdateListenerImpl> create(Provider<Context> contextProvider) {
    return new UserInfoUpdateListenerImpl_Factory(contextProvider);
  }
}
