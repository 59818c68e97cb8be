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
    final Document doc = Parser.parse(html, "");

    return doc.text();
  }

  /**
   * Turns markup into text: div and p each start a new line, and br ends one. Runs of newlines
   * collapse to one, and a single leading and trailing newline are trimmed. Example:
   * "<p>a</p><p>b</p>" gives "a\nb".
   */
  public static String htmlToText(final String html) {
    final Document doc = Parser.parse(html, "");

    final StringBuilder plainText = new StringBuilder();
    final NodeVisitor visitor = new NodeVisitor() {

      @Override public void head(Node node, int depth) {
        if (node instanceof Element) {
          final Element element = (Element) node;
          final String name = element.tagName().toLowerCase();

          if (Objects.equal(name, "div") || Objects.equal(name, "p")) {
            plainText.append("\n");
          }
        }
      }

      @Override public void tail(Node node, int depth) {
        if (node instanceof TextNode) {
          final TextNode textNode = (TextNode) node;
          plainText.append(textNode.text());
        } else if (node instanceof Element) {
          final Element element = (Element) node;
          final String name = element.tagName().toLowerCase();

          if (Objects.equal(name, "br")) {
            plainText.append("\n");
          }
        }
      }
    };
    NodeTraversor.traverse(visitor, doc);

    return plainText.toString()
        .replaceAll("\n+", "\n").replaceAll("^\n", "").replaceAll("\n$", "");
  }

  /**
   * Text of the markup for showing or editing as plain text: the same line breaks as
   * {@link #htmlToText(String)}, no tags.
   */
  public static String toPlainText(final String html) {
    return htmlToText(html);
  }
}
