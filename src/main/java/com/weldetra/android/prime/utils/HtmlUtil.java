package com.weldetra.android.prime.utils;

import android.text.method.LinkMovementMethod;

import com.google.common.base.Objects;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

public class HtmlUtil {

  static {
    // Touches the link movement singleton once when the class loads.
    LinkMovementMethod.getInstance();
  }

  /**
   * Parses the markup and returns only its text content, without any tags.
   */
  public static String stripHtml(final String html) {
    final Document doc = Parser.b(html);

    return doc.C();
  }

  /**
   * Turns markup into text: div and p each start a new line, and br ends one. Runs of newlines
   * collapse to one, and a single leading and trailing newline are trimmed. Example:
   * "<p>a</p><p>b</p>" gives "a\nb".
   */
  public static String htmlToText(final String html) {
    final Document doc = Parser.b(html);

    final StringBuilder plainText = new StringBuilder();
    final NodeTraversor traversor = new NodeTraversor(new NodeVisitor() {

      @Override public void a(Node node, int depth) {
        if (node instanceof Element) {
          final Element element = (Element) node;
          final String name = element.f.a.toLowerCase();

          if (Objects.equal(name, "div") || Objects.equal(name, "p")) {
            plainText.append("\n");
          }
        }
      }

      @Override public void b(Node node, int depth) {
        if (node instanceof TextNode) {
          final TextNode textNode = (TextNode) node;
          plainText.append(textNode.u());
        } else if (node instanceof Element) {
          final Element element = (Element) node;
          final String name = element.f.a.toLowerCase();

          if (Objects.equal(name, "br")) {
            plainText.append("\n");
          }
        }
      }
    });
    traversor.a(doc);

    return plainText.toString()
        .replaceAll("\n+", "\n").replaceAll("^\n", "").replaceAll("\n$", "");
  }
}
