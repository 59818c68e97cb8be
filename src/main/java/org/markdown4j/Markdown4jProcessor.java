/*
 * Prepares a txtmark Configuration.Builder with YumlPlugin, WebSequencePlugin and IncludePlugin
 * instances, a CodeBlockEmitter and the same ExtDecorator the processor keeps, and then stores
 * that builder in a public field.
 */
package org.markdown4j;

import com.github.rjeschke.txtmark.Configuration;

public class Markdown4jProcessor {

  public ExtDecorator b = new ExtDecorator();
  public Configuration.Builder a;

  public Markdown4jProcessor() {
    Configuration configuration = Configuration.g;
    Configuration.Builder builder = new Configuration.Builder();
    builder.b = true;
    final Plugin[] plugins = { new YumlPlugin(), new WebSequencePlugin(), new IncludePlugin() };
    for (Plugin plugin : plugins) {
      builder.f.add(plugin);
    }
    builder.c = true;
    builder.d = b;
    builder.e = new CodeBlockEmitter();
    a = builder;
  }
}
