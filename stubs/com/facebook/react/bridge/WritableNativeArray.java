// Stand-in for React Native's com.facebook.react.bridge.WritableNativeArray (no JS engine here):
// a plain Java list instead of one held in native code.
package com.facebook.react.bridge;

/** The array that Arguments.createArray() makes. */
public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

  public WritableNativeArray() {
  }

  @Override
  public void pushString(String value) {
    values.add(value);
  }

  @Override
  public void pushMap(ReadableMap value) {
    values.add(value);
  }
}
