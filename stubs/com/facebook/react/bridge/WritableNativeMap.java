// Stand-in for React Native's com.facebook.react.bridge.WritableNativeMap (no JS engine here):
// a plain Java map instead of one held in native code.
package com.facebook.react.bridge;

/** The map that Arguments.createMap() makes; a put replaces any value under the same key. */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

  public WritableNativeMap() {
  }

  @Override
  public void putNull(String key) {
    values.put(key, null);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    values.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    values.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    values.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    values.put(key, value);
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    values.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    values.put(key, value);
  }
}
