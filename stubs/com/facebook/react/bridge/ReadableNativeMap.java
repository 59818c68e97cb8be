// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeMap (no JS engine here):
// a plain Java map instead of one held in native code.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A ReadableMap kept in a Java map. Values are null, Boolean, Number, String, ReadableMap or
 * ReadableArray. Reading a key that is absent throws, as React Native does; reading a value of
 * another type throws ClassCastException.
 */
public class ReadableNativeMap implements ReadableMap {

  final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

  protected ReadableNativeMap() {
  }

  final Object value(String name) {
    if (!values.containsKey(name)) {
      throw new NoSuchElementException("No such key: " + name);
    }
    return values.get(name);
  }

  @Override
  public boolean hasKey(String name) {
    return values.containsKey(name);
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) value(name);
  }

  @Override
  public double getDouble(String name) {
    return ((Number) value(name)).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return ((Number) value(name)).intValue();
  }

  @Override
  public String getString(String name) {
    return (String) value(name);
  }

  @Override
  public ReadableNativeArray getArray(String name) {
    return (ReadableNativeArray) value(name);
  }

  @Override
  public ReadableNativeMap getMap(String name) {
    return (ReadableNativeMap) value(name);
  }

  @Override
  public ReadableType getType(String name) {
    return ReadableNativeArray.typeOf(value(name));
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = values.keySet().iterator();
    return new ReadableMapKeySetIterator() {
      @Override
      public boolean hasNextKey() {
        return keys.hasNext();
      }

      @Override
      public String nextKey() {
        return keys.next();
      }
    };
  }

  /** The map as plain Java values: numbers as Double, maps as HashMap, arrays as ArrayList. */
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      result.put(entry.getKey(), ReadableNativeArray.toJavaValue(entry.getValue()));
    }
    return result;
  }

  @Override
  public String toString() {
    return toHashMap().toString();
  }
}
