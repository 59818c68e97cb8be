// Stand-in for React Native's com.facebook.react.bridge.NativeModule (no JS engine here).
package com.facebook.react.bridge;

/** A Java module offered to JS under its name. */
public interface NativeModule {
  String getName();
}
