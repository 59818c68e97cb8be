/*
 * Turns a BaseAndroidModule into bindings for Dagger. getBindings registers two provider adapters,
 * one for the ForApplication Context and one for Train, and both hold the same module instance.
 */
package com.weldetra.android.prime.base;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers the bindings of {@link BaseAndroidModule}.
 */
public final class BaseAndroidModule$$ModuleAdapter extends ModuleAdapter<BaseAndroidModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseAndroidModule$$ModuleAdapter() {
    // The empty arrays mean the module lists no injectable entry points, no static injections and
    // no included modules.
    super(BaseAndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, BaseAndroidModule module) {
    map.contributeProvidesBinding("@com.weldetra.android.prime.base.ForApplication()/android.content.Context", new BaseAndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.weldetra.android.prime.base.Train", new BaseAndroidModule$$ModuleAdapter$ProvideTrainProvidesAdapter(module));
  }
}
