/*
 * Dagger MembersInjector that sets the gating dialog activity's pack manager field from a single
 * provider, fetching a fresh value from it on each injectMembers call.
 */
package com.weldetra.android.prime.sticker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StickerPackGatingDialogActivity_MembersInjector implements MembersInjector<StickerPackGatingDialogActivity> {
  private final Provider<PackManager> packManagerProvider;

  private StickerPackGatingDialogActivity_MembersInjector(Provider<PackManager> packManagerProvider) {
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
  }

  @Override
  public final void injectMembers(StickerPackGatingDialogActivity instance) {
    // A null activity throws before the provider is touched; the assert above only fires with
    // assertions enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.packManager = packManagerProvider.get();
  }

  public static MembersInjector<StickerPackGatingDialogActivity> create(Provider<PackManager> packManagerProvider) {
    return new StickerPackGatingDialogActivity_MembersInjector(packManagerProvider);
  }
}
