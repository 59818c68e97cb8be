// Stand-in for React Native's com.facebook.react.modules.core.RCTNativeAppEventEmitter (no JS engine here).
package com.facebook.react.modules.core;

/** The JS module that takes app-wide events sent from native code. */
public interface RCTNativeAppEventEmitter {
  void emit(String eventName, Object data);
}
