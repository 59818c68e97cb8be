// Stand-in for React Native's com.facebook.react.bridge.Callback (no JS engine here).
package com.facebook.react.bridge;

/** A function handed over from JS, called back with the given arguments. */
public interface Callback {
  void invoke(Object... args);
}
