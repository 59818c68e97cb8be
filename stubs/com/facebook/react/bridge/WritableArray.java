// Stand-in for React Native's com.facebook.react.bridge.WritableArray (no JS engine here).
package com.facebook.react.bridge;

/** A ReadableArray that can be appended to. */
public interface WritableArray extends ReadableArray {
  void pushString(String value);

  void pushMap(ReadableMap value);
}
