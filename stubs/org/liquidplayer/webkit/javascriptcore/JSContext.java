// Stand-in for org.liquidplayer.webkit.javascriptcore.JSContext (LiquidPlayer's JavaScriptCore
// binding, not served by any registry): a JavaScript context, run by Mozilla Rhino (served) in its
// interpreted mode.
package org.liquidplayer.webkit.javascriptcore;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class JSContext {
  private final Scriptable scope;

  public JSContext() {
    Context cx = enter();
    try {
      scope = cx.initStandardObjects();
    } finally {
      Context.exit();
    }
  }

  /** Runs the script in this context; the value of its last expression. */
  public JSValue evaluateScript(String script) {
    Context cx = enter();
    try {
      return new JSValue(cx.evaluateString(scope, script, "script", 1, null));
    } finally {
      Context.exit();
    }
  }

  private static Context enter() {
    Context cx = Context.enter();
    cx.setInterpretedMode(true);
    return cx;
  }
}
