// Stand-in for React Native's com.facebook.react.uimanager.events.RCTEventEmitter (no JS engine here).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/** The JS module that takes events of native views, addressed by the view's tag. */
public interface RCTEventEmitter {
  void receiveEvent(int targetTag, String eventName, WritableMap event);
}
