/*
 * Holds the application whose context and Train the module's bindings return.
 */
package com.weldetra.android.prime.base;

public class BaseAndroidModule {

  final InjectionApplication application;

  public BaseAndroidModule(InjectionApplication application) {
    this.application = application;
  }
}
