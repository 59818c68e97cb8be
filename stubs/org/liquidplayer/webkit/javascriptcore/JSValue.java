// Stand-in for org.liquidplayer.webkit.javascriptcore.JSValue (LiquidPlayer's JavaScriptCore
// binding, not served by any registry): a JavaScript value; the stand-in only has undefined.
package org.liquidplayer.webkit.javascriptcore;

public class JSValue {
  /** JavaScript's string form of the value: "undefined". */
  @Override public String toString() {
    return "undefined";
  }
}
