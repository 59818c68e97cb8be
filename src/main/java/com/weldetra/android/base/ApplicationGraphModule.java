package com.weldetra.android.base;

/**
 * The Dagger 1 module through which the screens built on prime.base's BaseInjection* classes reach
 * the application's one graph: its adapter hands on what DaggerApplicationComponent provides. The
 * component is read when a binding is asked for, so the module may be created before it is built.
 */
public class ApplicationGraphModule {

  final GlowApplication application;

  public ApplicationGraphModule(GlowApplication application) {
    this.application = application;
  }
}
