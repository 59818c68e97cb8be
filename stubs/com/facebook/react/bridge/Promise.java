// Stand-in for React Native's com.facebook.react.bridge.Promise (no JS engine here).
package com.facebook.react.bridge;

/** The answer a bridge method gives to a JS call: resolved with a value or rejected. */
public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);

  void reject(Throwable throwable);
}
