/*
 * Dagger factory supplying the default background image getter declared by UserProfileActivity.
 * Nothing is cached here, so whether repeated get() calls share one instance depends on
 * implProvider and the module method.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds UserProfileActivity.DefaultBackgroundImageGetter to the implementation class. A
 * DefaultBackgroundImageGetterImpl from implProvider is passed through the static module method.
 */
public final class CommunityModule_ProvideDefaultBackgroundImageGetterFactory implements Factory<UserProfileActivity.DefaultBackgroundImageGetter> {
  private final CommunityModule module;
  private final Provider<DefaultBackgroundImageGetterImpl> implProvider;

  private CommunityModule_ProvideDefaultBackgroundImageGetterFactory(CommunityModule module, Provider<DefaultBackgroundImageGetterImpl> implProvider) {
    assert module != null;
    this.module = module;
    // This assertion runs only when assertions are enabled; otherwise a null implProvider would
    // fail at the first get().
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public UserProfileActivity.DefaultBackgroundImageGetter get() {
    UserProfileActivity.DefaultBackgroundImageGetter provided = CommunityModule.provideDefaultBackgroundImageGetter(implProvider.get());
    // Throwing here keeps a null getter from being injected into callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserProfileActivity.DefaultBackgroundImageGetter> create(CommunityModule module, Provider<DefaultBackgroundImageGetterImpl> implProvider) {
    return new CommunityModule_ProvideDefaultBackgroundImageGetterFactory(module, implProvider);
  }
}
