// Stand-in for org.liquidplayer.webkit.javascriptcore.JSValue (LiquidPlayer's JavaScriptCore
// binding, not served by any registry): a JavaScript value, as Rhino returns it.
package org.liquidplayer.webkit.javascriptcore;

import org.mozilla.javascript.Context;

public class JSValue {
  private final Object value;

  JSValue(Object value) {
    this.value = value;
  }

  /** JavaScript's string form of the value. */
  @Override public String toString() {
    return Context.toString(value);
  }
}
