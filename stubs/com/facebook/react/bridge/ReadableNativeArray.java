// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeArray (no JS engine here):
// a plain Java list instead of one held in native code.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * A ReadableArray kept in a Java list. Values are null, Boolean, Number, String, ReadableMap or
 * ReadableArray; reading a value of another type throws ClassCastException.
 */
public class ReadableNativeArray implements ReadableArray {

  final ArrayList<Object> values = new ArrayList<>();

  protected ReadableNativeArray() {
  }

  static ReadableType typeOf(Object value) {
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Number) {
      return ReadableType.Number;
    } else if (value instanceof String) {
      return ReadableType.String;
    } else if (value instanceof ReadableMap) {
      return ReadableType.Map;
    } else if (value instanceof ReadableArray) {
      return ReadableType.Array;
    }
    throw new IllegalArgumentException("Not a JS value: " + value.getClass().getName());
  }

  /** Numbers become Double (JS has no other), maps HashMap and arrays ArrayList. */
  static Object toJavaValue(Object value) {
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    } else if (value instanceof ReadableNativeMap) {
      return ((ReadableNativeMap) value).toHashMap();
    } else if (value instanceof ReadableArray) {
      return ((ReadableArray) value).toArrayList();
    }
    return value;
  }

  @Override
  public int size() {
    return values.size();
  }

  @Override
  public boolean getBoolean(int index) {
    return (Boolean) values.get(index);
  }

  @Override
  public double getDouble(int index) {
    return ((Number) values.get(index)).doubleValue();
  }

  @Override
  public int getInt(int index) {
    return ((Number) values.get(index)).intValue();
  }

  @Override
  public String getString(int index) {
    return (String) values.get(index);
  }

  @Override
  public ReadableNativeArray getArray(int index) {
    return (ReadableNativeArray) values.get(index);
  }

  @Override
  public ReadableNativeMap getMap(int index) {
    return (ReadableNativeMap) values.get(index);
  }

  @Override
  public ReadableType getType(int index) {
    return typeOf(values.get(index));
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : values) {
      result.add(toJavaValue(value));
    }
    return result;
  }

  @Override
  public String toString() {
    return toArrayList().toString();
  }
}
