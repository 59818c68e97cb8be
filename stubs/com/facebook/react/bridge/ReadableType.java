// Stand-in for React Native's com.facebook.react.bridge.ReadableType (no JS engine here).
package com.facebook.react.bridge;

/** The kinds of value a ReadableMap or ReadableArray holds. */
public enum ReadableType {
  Null,
  Boolean,
  Number,
  String,
  Map,
  Array
}
