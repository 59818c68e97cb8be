/*
 * Converts between React Native bridge data and other formats. Two mutually recursive methods turn
 * ReadableMap and ReadableArray trees into org.json objects, choosing each value by its bridge
 * type. A reflection-based method flattens a plain object's own fields into a WritableMap.
 */
package com.weldetra.android.freeway.util;

import util.StringUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Utility methods to convert ReadableArrays/Maps to a JSONObject.
 */

public class RnMapUtil {

  /**
   * Drops null elements instead of writing JSON null, so [1, null, 2] becomes [1.0, 2.0] and later
   * indices shift. Every number is read as a double.
   */
  public static JSONArray toJsonArray(ReadableArray readableArray) throws JSONException {
    JSONArray jsonArray = new JSONArray();
    for (int i = 0; i < readableArray.size(); i++) {
      switch (readableArray.getType(i)) {
        case Null:
          break;
        case Boolean:
          jsonArray.put(readableArray.getBoolean(i));
          break;
        case Number:
          jsonArray.put(readableArray.getDouble(i));
          break;
        case String:
          jsonArray.put(readableArray.getString(i));
          break;
        case Map:
          // Nested maps and arrays recurse, so a JSONException from any depth aborts the whole
          // conversion.
          jsonArray.put(toJsonObject(readableArray.getMap(i)));
          break;
        case Array:
          jsonArray.put(toJsonArray(readableArray.getArray(i)));
          break;
      }
    }
    return jsonArray;
  }

  public static JSONObject toJsonObject(ReadableMap readableMap) throws JSONException {
    JSONObject jsonObject = new JSONObject();
    ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
    while (iterator.hasNextKey()) {
      String key = iterator.nextKey();
      switch (readableMap.getType(key)) {
        case Null:
          // Unlike toJsonArray, keys with null values are kept, as JSONObject.NULL.
          jsonObject.put(key, JSONObject.NULL);
          break;
        case Boolean:
          jsonObject.put(key, readableMap.getBoolean(key));
          break;
        case Number:
          // Integers come back as doubles, so 3 is stored as 3.0.
          jsonObject.put(key, readableMap.getDouble(key));
          break;
        case String:
          jsonObject.put(key, readableMap.getString(key));
          break;
        case Map:
          jsonObject.put(key, toJsonObject(readableMap.getMap(key)));
          break;
        case Array:
          jsonObject.put(key, toJsonArray(readableMap.getArray(key)));
          break;
      }
    }
    return jsonObject;
  }


  /**
   * Reads only the fields declared on obj's own class, not inherited ones. A null obj fails at the
   * first log call. Only int, double, String and long fields are written; other types are skipped
   * silently.
   */
  public static WritableMap toWritableMap(Object obj) {
    Timber.d("Ready to convert Object to WritableMap. Object: %s", obj.toString());
    WritableMap map = Arguments.createMap();
    Field[] fields = obj.getClass().getDeclaredFields();
    for (Field field : fields) {
      Class<?> type = field.getType();
      field.setAccessible(true);                      // for private fields

      String name = field.getName();                  // default key name
      if (Modifier.isStatic(field.getModifiers())) {  // static fields are skipped
        continue;
      }

      SerializedName annotation = field.getAnnotation(SerializedName.class);
      if (annotation != null) {
        // A Gson @SerializedName value replaces the Java field name as the map key.
        name = annotation.value();
      }
      try {
        if (type == int.class) {
          map.putInt(name, field.getInt(obj));
        } else if (type == double.class) {
          map.putDouble(name, field.getDouble(obj));
        } else if (type == String.class || type == long.class) {
          Object value = field.get(obj);
          if (value == null) {
            map.putNull(name);
          } else {
            // Long values go out as strings, for example 123L becomes "123". This keeps all 64
            // bits, since WritableMap has no long setter.
            map.putString(name, String.valueOf(value));
          }
        }
        Timber.d("Serialized name : %s", name);
      } catch (IllegalAccessException e) {
        Timber.e(e, "convertObjectToWritableMap");
      }
    }
    Timber.d("Converted WritableMap: %s", map);
    return map;
  }


  /**
   * Extends Error rather than Exception, so it is unchecked and ordinary catch (Exception) blocks
   * will not catch it. Its message ends with the offending key.
   */
  public static class ReadableNativeMapValueNotStringError extends Error {

    public ReadableNativeMapValueNotStringError(String key) {
      super(StringUtils.concat("Could not convert non-string value for key: ", key));
    }
  }

}
