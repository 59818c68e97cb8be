// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler (no JS engine here).
package com.facebook.react.modules.core;

/** Does the host's own back handling when JS does not take a back press. */
public interface DefaultHardwareBackBtnHandler {
  void invokeDefaultOnBackPressed();
}
