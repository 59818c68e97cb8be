// Stand-in for React Native's com.facebook.react.bridge.LifecycleEventListener (no JS engine here).
package com.facebook.react.bridge;

/** Hears the host activity's resume, pause and destroy. */
public interface LifecycleEventListener {
  void onHostResume();

  void onHostPause();

  void onHostDestroy();
}
