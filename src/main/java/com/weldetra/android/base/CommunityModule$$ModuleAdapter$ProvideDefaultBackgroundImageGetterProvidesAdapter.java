package com.weldetra.android.base;

import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.prime.community.ui.profile.UserProfile$DefaultBackgroundImageGetter;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binds the background image getter interface to DefaultBackgroundImageGetterImpl via the static
 * provider method.
 */
public final class CommunityModule$$ModuleAdapter$ProvideDefaultBackgroundImageGetterProvidesAdapter
        extends ProvidesBinding<UserProfile$DefaultBackgroundImageGetter> implements Provider<UserProfile$DefaultBackgroundImageGetter> {
  private final CommunityModule module;
  private Binding<DefaultBackgroundImageGetterImpl> binding;

  public CommunityModule$$ModuleAdapter$ProvideDefaultBackgroundImageGetterProvidesAdapter(CommunityModule module) {
    // The nested type keeps its dollar sign in the key, and it must match the key registered in
    // getBindings exactly.
    super("com.weldetra.android.prime.community.ui.profile.UserProfile$DefaultBackgroundImageGetter", false, "com.weldetra.android.base.CommunityModule", "provideDefaultBackgroundImageGetter");
    this.module = module;
    a(true);
  }

  @Override
  public void attach(Linker linker) {
    // get() depends on this being set first; calling it before attach throws a
    // NullPointerException.
    binding = (Binding<DefaultBackgroundImageGetterImpl>) linker.requestBinding("com.weldetra.android.community.DefaultBackgroundImageGetterImpl", CommunityModule.class, getClass().getClassLoader());
  }

  @Override
  public UserProfile$DefaultBackgroundImageGetter get() {
    return CommunityModule.provideDefaultBackgroundImageGetter(binding.get());
  }
}
