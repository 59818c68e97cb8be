// Stand-in for React Native's com.facebook.react.ReactInstanceManagerBuilder (no JS engine here).
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

/** Collects what a ReactInstanceManager is made with. */
public class ReactInstanceManagerBuilder {

  private final List<ReactPackage> packages = new ArrayList<>();
  private Application application;
  private String jsBundleFile;
  private String jsMainModulePath;
  private boolean useDeveloperSupport;
  private LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;
  private NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;

  ReactInstanceManagerBuilder() {
  }

  public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
    packages.add(reactPackage);
    return this;
  }

  public ReactInstanceManagerBuilder addPackages(List<ReactPackage> reactPackages) {
    packages.addAll(reactPackages);
    return this;
  }

  public ReactInstanceManagerBuilder setApplication(Application application) {
    this.application = application;
    return this;
  }

  /** The path of a JS bundle file to load instead of the one in the assets. */
  public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
    this.jsBundleFile = jsBundleFile;
    return this;
  }

  /** The bundle's main module, as the development server names it. */
  public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
    this.jsMainModulePath = jsMainModulePath;
    return this;
  }

  public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
    this.useDeveloperSupport = useDeveloperSupport;
    return this;
  }

  public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
    this.initialLifecycleState = initialLifecycleState;
    return this;
  }

  public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(
      NativeModuleCallExceptionHandler handler) {
    this.nativeModuleCallExceptionHandler = handler;
    return this;
  }

  /** The manager; the application must have been set. */
  public ReactInstanceManager build() {
    if (application == null) {
      throw new IllegalStateException("Application property has not been set with this builder");
    }
    return new ReactInstanceManager(application, packages, jsBundleFile, jsMainModulePath,
        useDeveloperSupport, initialLifecycleState, nativeModuleCallExceptionHandler);
  }
}
