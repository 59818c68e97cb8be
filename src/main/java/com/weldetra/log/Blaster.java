/*
 * Events and exceptions each take one path: events go through dispatch, which turns the attributes
 * into a fresh string map and hands it to each receiver in list order, and exceptions go through
 * logException, which hands the throwable on unchanged. The overloads differ only in name and
 * number of arguments. Those taking key/value strings pass them through pairs first, so they end
 * at the same null filtering as the map overloads. The only shared state is the static receivers
 * list, which callers add to directly. All work runs on the calling thread, and a call returns
 * once the last receiver has returned.
 */
package com.weldetra.log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Analytics front door: every event and every reported exception is handed to each registered
 * Receiver (the application registers the one that stores and uploads events). With no receiver
 * registered, events are dropped.
 *
 * Events carry a name and string attributes; the overloads taking key/value strings build the
 * attribute map from the pairs in order.
 */
public final class Blaster {

  /** A sink for analytics events and exceptions. */
  public interface Receiver {
    /**
     * Gets the map dispatch built for this one call; the same instance goes to every receiver of
     * the event, so a change one receiver makes to it is seen by the receivers after it.
     */
    void logEvent(String eventName, Map<String, String> eventAttributes);

    /**
     * Gets the throwable exactly as passed to logException, reportException or a, null included.
     */
    void logException(Throwable e);
  }

  /** Registered sinks. Copy-on-write, so receivers may be added while events are dispatched. */
  public static final List<Receiver> receivers = new CopyOnWriteArrayList<>();

  /**
   * Private and empty because every member is static, so no instance is created outside this
   * class.
   */
  private Blaster() {
  }

  // ---- dispatch ----

  /**
   * Sends one event to every receiver. Attribute values are passed as strings; null keys or
   * values are left out. A null map sends the event without attributes.
   */
  private static void dispatch(String eventName, Map<String, ?> attributes) {
    // A new map per call; the caller's map is only read in the loop below and never passed on, so
    // later changes to it don't reach receivers.
    Map<String, String> eventAttributes = new HashMap<>();
    if (attributes != null) {
      for (Map.Entry<String, ?> entry : attributes.entrySet()) {
        // Entries with a null key or value are skipped, so receivers see only non-null strings;
        // e.g. pairs("screen", "home", "tab", null) arrives as {screen=home}, and a map with
        // nothing left still sends the event.
        if (entry.getKey() != null && entry.getValue() != null) {
          // String.valueOf gives the value's toString text, e.g. an Integer 3 becomes "3".
          eventAttributes.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
      }
    }
    // Iterates a snapshot of the copy-on-write list, so a receiver added during this loop gets the
    // next event, not this one. An exception thrown by a receiver leaves the loop, so the
    // receivers after it don't get the event and the caller sees the exception.
    for (Receiver receiver : receivers) {
      receiver.logEvent(eventName, eventAttributes);
    }
  }

  /** Builds attributes from alternating keys and values. */
  private static Map<String, String> pairs(String... keysAndValues) {
    Map<String, String> map = new HashMap<>();
    // Reads the arguments two at a time, key then value; with an odd count the last key has no
    // value and is dropped, e.g. (a, 1, b) yields {a=1}. A repeated key keeps its last value
    // because HashMap.put replaces it. Null keys and values are stored here and dropped later by
    // dispatch.
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      map.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  /** Hands a caught exception to every receiver (reported as non-fatal). */
  public static void logException(Throwable e) {
    // Uses the same snapshot iteration as dispatch; the throwable is not wrapped, filtered or
    // checked for null.
    for (Receiver receiver : receivers) {
      receiver.logException(e);
    }
  }

  /**
   * Like a below, forwards to logException and does nothing else, so the throwable reaches the
   * same receivers in the same way.
   */
  public static void reportException(Throwable e) {
    logException(e);
  }

  public static void a(Throwable e) {
    logException(e);
  }

  // ---- an event without attributes, or with a map of them ----

  public static void logEvent(String eventName) {
    // A null map makes dispatch send an empty attribute map rather than null; e, log, emit and
    // logSimpleEvent do the same.
    dispatch(eventName, null);
  }

  public static void logEvent(String eventName, Map<String, ?> params) {
    // This and the other map overloads pass the caller's map unchanged; any value type is accepted
    // because dispatch converts each value to a string.
    dispatch(eventName, params);
  }

  public static void e(String eventName) {
    dispatch(eventName, null);
  }

  public static void e(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  public static void log(String eventName) {
    dispatch(eventName, null);
  }

  public static void log(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  public static void emit(String eventName) {
    dispatch(eventName, null);
  }

  public static void emit(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  public static void event(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  public static void logSimpleEvent(String eventName) {
    dispatch(eventName, null);
  }

  public static void logEventWithParams(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  public static void logEventParams(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  public static void logEventWithData(String eventName, Map<String, ?> data) {
    dispatch(eventName, data);
  }

  public static void sendEvent(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  public static void logAction(String eventName, Map<String, ?> params) {
    dispatch(eventName, params);
  }

  // ---- one key/value pair ----

  public static void logEvent(String eventName, String key, String value) {
    // With one pair, a null key or value means the event goes out with no attributes at all.
    dispatch(eventName, pairs(key, value));
  }

  public static void logEventWithParam(String eventName, String key, String value) {
    dispatch(eventName, pairs(key, value));
  }

  public static void logWithParam(String eventName, String key, String value) {
    dispatch(eventName, pairs(key, value));
  }

  public static void eventWithParam(String eventName, String key, String value) {
    dispatch(eventName, pairs(key, value));
  }

  public static void sendEventWithParam(String eventName, String key, String value) {
    dispatch(eventName, pairs(key, value));
  }

  public static void logEventProperty(String eventName, String key, String value) {
    dispatch(eventName, pairs(key, value));
  }

  public static void emit(String eventName, String key, String value) {
    dispatch(eventName, pairs(key, value));
  }

  public static void b(String eventName, String key, String value) {
    dispatch(eventName, pairs(key, value));
  }

  // ---- two key/value pairs ----

  public static void logEvent(String eventName, String key1, String value1, String key2, String value2) {
    // The two pairs are stored in argument order; if key2 equals key1, value2 replaces value1 and
    // the event carries one attribute.
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logEventWithParams(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logEventWithTwoParams(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logEventWithPairs(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logEventPairs(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logDetailedEvent(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logWithParams(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logWithTwoParams(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void logImpression(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void log(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void emit(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void c(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  public static void l(String eventName, String key1, String value1, String key2, String value2) {
    dispatch(eventName, pairs(key1, value1, key2, value2));
  }

  // ---- three key/value pairs ----

  public static void logEvent(String eventName, String key1, String value1, String key2, String value2,
      String key3, String value3) {
    // With distinct keys and non-null values, receivers get exactly three attributes.
    dispatch(eventName, pairs(key1, value1, key2, value2, key3, value3));
  }

  public static void logEventWithParams(String eventName, String key1, String value1, String key2, String value2,
      String key3, String value3) {
    dispatch(eventName, pairs(key1, value1, key2, value2, key3, value3));
  }

  public static void logEventWithThreeParams(String eventName, String key1, String value1, String key2,
      String value2, String key3, String value3) {
    dispatch(eventName, pairs(key1, value1, key2, value2, key3, value3));
  }

  public static void logWithThreeParams(String eventName, String key1, String value1, String key2, String value2,
      String key3, String value3) {
    dispatch(eventName, pairs(key1, value1, key2, value2, key3, value3));
  }

  public static void logTimedEvent(String eventName, String key1, String value1, String key2, String value2,
      String key3, String value3) {
    dispatch(eventName, pairs(key1, value1, key2, value2, key3, value3));
  }

  public static void logClick(String eventName, String key1, String value1, String key2, String value2,
      String key3, String value3) {
    dispatch(eventName, pairs(key1, value1, key2, value2, key3, value3));
  }

  public static void d(String eventName, String key1, String value1, String key2, String value2,
      String key3, String value3) {
    // Like the other three-pair overloads, d differs from logEvent only by name.
    dispatch(eventName, pairs(key1, value1, key2, value2, key3, value3));
  }
}
