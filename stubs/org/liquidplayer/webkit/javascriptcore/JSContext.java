// Stand-in for org.liquidplayer.webkit.javascriptcore.JSContext (LiquidPlayer's JavaScriptCore
// binding, not served by any registry): a JavaScript context. This stand-in runs no JavaScript;
// every script evaluates to undefined.
package org.liquidplayer.webkit.javascriptcore;

public class JSContext {
  public JSContext() {
  }

  /** The value of the script's last expression; here always undefined. */
  public JSValue evaluateScript(String script) {
    return new JSValue();
  }
}
