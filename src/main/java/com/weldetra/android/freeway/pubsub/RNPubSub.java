/*
 * Delivers named events from native code to JavaScript through the React Native app event emitter,
 * always under the JS event name "newEvent" with the real name inside the payload. Until a React
 * context exists, events sent with useCache false are held in pendingEvents. Once
 * onReactContextInitialized stores the context, it replays them through emitEvent. Both methods
 * are synchronized on the instance, so queueing and replay do not interleave.
 */
package com.weldetra.android.freeway.pubsub;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import java.util.ArrayList;

import timber.log.Timber;

public class RNPubSub implements ReactInstanceManager.ReactInstanceEventListener {

  public ReactContext reactContext;

  public ArrayList<Event> pendingEvents = new ArrayList<>();

  public RNPubSub(){
  }

  /**
   * Only null, Boolean, Double, Integer, String, WritableArray and WritableMap values are
   * accepted; a Long or Float, for example, throws IllegalArgumentException. Queued values are
   * checked only when they are replayed.
   */
  public final synchronized void emitEvent(String name, Object value, boolean useCache) {
    String logValue = String.valueOf(value);
    if (reactContext == null && !useCache) {
      Timber.Forest.d("Queued event %s with data: %s", name, logValue);
      pendingEvents.add(new Event(name, value));
      return;
    }

    WritableMap params = Arguments.createMap();
    params.putString("name", name);
    if (value == null) {
      params.putNull("data");
    } else if (value instanceof Boolean) {
      params.putBoolean("data", (Boolean) value);
    } else if (value instanceof Double) {
      params.putDouble("data", (Double) value);
    } else if (value instanceof Integer) {
      params.putInt("data", (Integer) value);
    } else if (value instanceof String) {
      params.putString("data", (String) value);
    } else if (value instanceof WritableArray) {
      params.putArray("data", (WritableArray) value);
    } else if (value instanceof WritableMap) {
      params.putMap("data", (WritableMap) value);
    } else {
      throw new IllegalArgumentException("data illegal");
    }

    if (reactContext != null) {
      Timber.Forest.d("Emit event to JS with name: %s, data: %s", name, logValue);
      reactContext
          .getJSModule(RCTNativeAppEventEmitter.class)
          .emit("newEvent", params);
    }
  }

  @Override
  public final synchronized void onReactContextInitialized(ReactContext reactContext) {
    this.reactContext = reactContext;

    for (Event event : pendingEvents) {
      // Replays with useCache true; the context is set by now, so each event goes straight to the
      // emitter. The nested call re-enters the same monitor, which Java allows.
      emitEvent(event.name, event.data, true);
    }
  }

  public class Event {
    public String name;
    public Object data;

    public Event(String name, Object data) {
      this.name = name;
      this.data = data;
    }
  }

}
