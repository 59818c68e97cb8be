// Stand-in for React Native's com.facebook.react.common.JavascriptException (no JS engine here).
package com.facebook.react.common;

/** An exception thrown by JS code, carrying its JS stack trace. */
public class JavascriptException extends RuntimeException {
  public JavascriptException(String jsStackTrace) {
    super(jsStackTrace);
  }
}
