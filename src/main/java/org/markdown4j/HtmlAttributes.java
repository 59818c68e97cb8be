/*
 * Wraps one public HashMap, created empty with each instance.
 */
package org.markdown4j;

import java.util.HashMap;

public class HtmlAttributes {
  public HashMap a = new HashMap<>();
}
