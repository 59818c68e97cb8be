// Stand-in for React Native's com.facebook.react.bridge.JSApplicationIllegalArgumentException (no JS engine here).
package com.facebook.react.bridge;

/** Thrown when JS passes a bad argument to a native method. */
public class JSApplicationIllegalArgumentException extends RuntimeException {
  public JSApplicationIllegalArgumentException(String detailMessage) {
    super(detailMessage);
  }
}
