// Stand-in for React Native's com.facebook.react.common.LifecycleState (no JS engine here).
package com.facebook.react.common;

/** Where the host activity of a React instance stands. */
public enum LifecycleState {
  BEFORE_CREATE,
  BEFORE_RESUME,
  RESUMED
}
