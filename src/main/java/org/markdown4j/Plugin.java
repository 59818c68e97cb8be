/*
 * Abstract base class that keeps the plugin name given at construction, and subclasses implement
 * one abstract method.
 */
package org.markdown4j;

import java.util.List;
import java.util.Map;

public abstract class Plugin {
  public String a_4;

  public Plugin(String pluginName) {
    this.a_4 = pluginName;
  }

  public abstract void a(StringBuilder out, List<String> lines,
      Map<String, String> headerKey2className);
}
