// Stand-in for React Native's com.facebook.react.bridge.ReactContextBaseJavaModule (no JS engine here).
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

/** Base of the native modules that need their ReactApplicationContext. */
public abstract class ReactContextBaseJavaModule implements NativeModule {

  private final ReactApplicationContext reactApplicationContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactApplicationContext = reactContext;
  }

  /** Constants the module exports to JS; none unless a module says so. */
  public Map<String, Object> getConstants() {
    return null;
  }

  protected final ReactApplicationContext getReactApplicationContext() {
    return reactApplicationContext;
  }

  protected final Activity getCurrentActivity() {
    return reactApplicationContext.getCurrentActivity();
  }
}
