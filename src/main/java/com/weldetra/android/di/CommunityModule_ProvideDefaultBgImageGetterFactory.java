/*
 * Exposes UserProfileActivity.DefaultBackgroundImageGetter to the graph. Each get takes a
 * DefaultBackgroundImageGetterImpl from its provider and returns what
 * CommunityModule.provideDefaultBgImageGetter makes of it, so injection sites ask for the nested
 * interface rather than the implementation.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityModule_ProvideDefaultBgImageGetterFactory
    implements Factory<UserProfileActivity.DefaultBackgroundImageGetter> {
  private final CommunityModule communityModule;
  /**
   * Resolved lazily inside get, so the implementation and its own dependencies are built only when
   * a getter is requested.
   */
  private final Provider<DefaultBackgroundImageGetterImpl>
      defaultBackgroundImageGetterImplProvider;

  private CommunityModule_ProvideDefaultBgImageGetterFactory(
      CommunityModule communityModule,
      Provider<DefaultBackgroundImageGetterImpl> defaultBackgroundImageGetterImplProvider) {
    assert communityModule != null;
    this.communityModule = communityModule;
    assert defaultBackgroundImageGetterImplProvider != null;
    this.defaultBackgroundImageGetterImplProvider = defaultBackgroundImageGetterImplProvider;
  }

  @Override
  public UserProfileActivity.DefaultBackgroundImageGetter get() {
    // A null from the module method is rejected with NullPointerException rather than injected.
    return Preconditions.checkNotNull(
        CommunityModule.provideDefaultBgImageGetter(defaultBackgroundImageGetterImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProfileActivity.DefaultBackgroundImageGetter> create(
      CommunityModule communityModule,
      Provider<DefaultBackgroundImageGetterImpl> defaultBackgroundImageGetterImplProvider) {
    // Only the providers are captured here; nothing is constructed until get is called.
    return new CommunityModule_ProvideDefaultBgImageGetterFactory(
        communityModule, defaultBackgroundImageGetterImplProvider);
  }
}
