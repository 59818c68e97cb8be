// Stand-in for React Native's com.facebook.react.bridge.ReadableMap (no JS engine here).
package com.facebook.react.bridge;

/** A map of string keys to JS-typed values that can be read. */
public interface ReadableMap {
  boolean hasKey(String name);

  boolean getBoolean(String name);

  double getDouble(String name);

  int getInt(String name);

  String getString(String name);

  ReadableArray getArray(String name);

  ReadableMap getMap(String name);

  ReadableType getType(String name);

  ReadableMapKeySetIterator keySetIterator();
}
