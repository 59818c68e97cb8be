// Stand-in for React Native's com.facebook.react.bridge.NativeModuleCallExceptionHandler (no JS engine here).
package com.facebook.react.bridge;

/** Takes the exceptions thrown while the bridge runs native or JS code. */
public interface NativeModuleCallExceptionHandler {
  void handleException(Exception e);
}
