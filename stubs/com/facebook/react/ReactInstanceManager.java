// Stand-in for React Native's com.facebook.react.ReactInstanceManager (no JS engine here).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns a React instance and follows its host activity's lifecycle. There is no JS engine here:
 * the bundle is never loaded, so no React context is ever made and its listeners are never
 * called; back presses go straight to the host's own handling.
 */
public class ReactInstanceManager {

  /** Hears that a React context has been made and its JS is running. */
  public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
  }

  final Application application;
  final List<ReactPackage> packages;
  final String jsBundleFile;
  final String jsMainModulePath;
  final boolean useDeveloperSupport;
  final NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;

  private final List<ReactInstanceEventListener> reactInstanceEventListeners =
      new CopyOnWriteArrayList<>();
  private LifecycleState lifecycleState;
  private Activity currentActivity;
  private DefaultHardwareBackBtnHandler defaultBackButtonImpl;

  ReactInstanceManager(Application application, List<ReactPackage> packages, String jsBundleFile,
      String jsMainModulePath, boolean useDeveloperSupport, LifecycleState initialLifecycleState,
      NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler) {
    this.application = application;
    this.packages = new ArrayList<>(packages);
    this.jsBundleFile = jsBundleFile;
    this.jsMainModulePath = jsMainModulePath;
    this.useDeveloperSupport = useDeveloperSupport;
    this.lifecycleState = initialLifecycleState;
    this.nativeModuleCallExceptionHandler = nativeModuleCallExceptionHandler;
  }

  public static ReactInstanceManagerBuilder builder() {
    return new ReactInstanceManagerBuilder();
  }

  public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
    reactInstanceEventListeners.add(listener);
  }

  /** The context of the running React instance: none, as no JS runs here. */
  public ReactContext getCurrentReactContext() {
    return null;
  }

  /** Would reload the JS bundle into a new context; there is no JS engine to do it. */
  public void recreateReactContextInBackground() {
  }

  public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
    this.currentActivity = activity;
    this.defaultBackButtonImpl = defaultBackButtonImpl;
    lifecycleState = LifecycleState.RESUMED;
  }

  public void onHostPause(Activity activity) {
    if (activity == currentActivity) {
      lifecycleState = LifecycleState.BEFORE_RESUME;
    }
  }

  public void onHostDestroy(Activity activity) {
    if (activity == currentActivity) {
      currentActivity = null;
      defaultBackButtonImpl = null;
      lifecycleState = LifecycleState.BEFORE_CREATE;
    }
  }

  /** No JS takes the back press, so the resumed host handles it itself. */
  public void onBackPressed() {
    if (defaultBackButtonImpl != null) {
      defaultBackButtonImpl.invokeDefaultOnBackPressed();
    }
  }

  /** The developer menu belongs to the JS development tools, which are not here. */
  public void showDevOptionsDialog() {
  }
}
