package com.weldetra.android.interpreter;

import java.util.concurrent.ExecutionException;

import org.liquidplayer.webkit.javascriptcore.JSContext;

/**
 * A general JS interpreter
 */
public abstract class JSInterpreter {

  /**
   * Concrete implementation should build the script that can be evaluated
   * by the javascript interpreter.
   */
  public abstract String buildScript() throws NoCodeException, ExecutionException, InterruptedException;

  /**
   * Call this to start interpreting your script.
   */
  public final String evaluate() throws NoCodeException, ExecutionException, InterruptedException {
    // A fresh context per call means no JS state survives between evaluations.
    JSContext context = new JSContext();
    // The result is the value of the last expression in the script, converted to a string.
    return context.evaluateScript(buildScript()).toString();
  }

  public static class NoCodeException extends Exception {

  }
}
