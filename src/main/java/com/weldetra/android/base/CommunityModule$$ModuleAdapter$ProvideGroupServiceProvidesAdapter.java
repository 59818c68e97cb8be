/*
 * Provides GroupService by having the Retrofit RestAdapter build an implementation of the
 * interface. attach links to the RestAdapter binding, which CommunityModule's getBindings does not
 * register itself. get then passes that adapter to CommunityModule.provideGroupService each time
 * it is asked.
 */
package com.weldetra.android.base;

import com.weldetra.android.prime.community.rest.GroupService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class CommunityModule$$ModuleAdapter$ProvideGroupServiceProvidesAdapter
        extends ProvidesBinding<GroupService> implements Provider<GroupService> {
  private final CommunityModule module;
  private Binding<RestAdapter> binding;

  public CommunityModule$$ModuleAdapter$ProvideGroupServiceProvidesAdapter(CommunityModule module) {
    super("com.weldetra.android.prime.community.rest.GroupService", false, "com.weldetra.android.base.CommunityModule", "provideGroupService");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    binding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", CommunityModule.class, getClass().getClassLoader());
  }

  @Override
  public GroupService get() {
    // Each call runs RestAdapter.create again, so callers receive a new service proxy per request
    // rather than a shared one.
    return CommunityModule.provideGroupService(binding.get());
  }
}
