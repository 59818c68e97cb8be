// Stand-in for React Native's com.facebook.react.bridge.ReadableMapKeySetIterator (no JS engine here).
package com.facebook.react.bridge;

/** Walks the keys of a ReadableMap. */
public interface ReadableMapKeySetIterator {
  boolean hasNextKey();

  String nextKey();
}
