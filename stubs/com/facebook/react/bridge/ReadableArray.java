// Stand-in for React Native's com.facebook.react.bridge.ReadableArray (no JS engine here).
package com.facebook.react.bridge;

import java.util.ArrayList;

/** A list of JS-typed values that can be read. */
public interface ReadableArray {
  int size();

  boolean getBoolean(int index);

  double getDouble(int index);

  int getInt(int index);

  String getString(int index);

  ReadableArray getArray(int index);

  ReadableMap getMap(int index);

  ReadableType getType(int index);

  ArrayList<Object> toArrayList();
}
