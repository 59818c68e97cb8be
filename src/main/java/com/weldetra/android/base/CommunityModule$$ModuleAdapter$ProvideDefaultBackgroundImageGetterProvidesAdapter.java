/*
 * Serves UserProfileActivity.DefaultBackgroundImageGetter by returning the
 * DefaultBackgroundImageGetterImpl that its linked binding produces. attach resolves that
 * implementation's binding through the linker. get works only after that, and on every call it
 * passes the instance through CommunityModule.provideDefaultBackgroundImageGetter.
 */
package com.weldetra.android.base;

import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class CommunityModule$$ModuleAdapter$ProvideDefaultBackgroundImageGetterProvidesAdapter
        extends ProvidesBinding<UserProfileActivity.DefaultBackgroundImageGetter> implements Provider<UserProfileActivity.DefaultBackgroundImageGetter> {
  private final CommunityModule module;
  private Binding<DefaultBackgroundImageGetterImpl> binding;

  public CommunityModule$$ModuleAdapter$ProvideDefaultBackgroundImageGetterProvidesAdapter(CommunityModule module) {
    // The key names the nested interface with '$' between the outer and inner class, exactly as
    // getBindings in CommunityModule$$ModuleAdapter registers it. A dotted form would be a
    // different string and would not match that key.
    super("com.weldetra.android.prime.community.ui.profile.UserProfileActivity$DefaultBackgroundImageGetter", false, "com.weldetra.android.base.CommunityModule", "provideDefaultBackgroundImageGetter");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    binding = (Binding<DefaultBackgroundImageGetterImpl>) linker.requestBinding("com.weldetra.android.community.DefaultBackgroundImageGetterImpl", CommunityModule.class, getClass().getClassLoader());
  }

  @Override
  public UserProfileActivity.DefaultBackgroundImageGetter get() {
    return CommunityModule.provideDefaultBackgroundImageGetter(binding.get());
  }
}
