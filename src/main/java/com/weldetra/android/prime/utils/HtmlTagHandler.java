/*
 * Renders ul, ol and li tags for Html.fromHtml as indented bullet and numbered paragraphs. List
 * tags push their kind onto tagStack, and ol also pushes a counter. An opening li leaves a
 * zero-length marker at the end of the text and the closing li swaps it for margin spans. Other
 * tags are only logged.
 */
package com.weldetra.android.prime.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.util.Log;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

  /**
   * Kinds of the open lists, innermost on top; its size is the nesting depth used for indents.
   */
  Stack<String> tagStack = new Stack<String>();
  /**
   * Next number for each open ol, starting at 1; ul adds no entry here.
   */
  Stack<Integer> listCounterStack = new Stack<Integer>();
  private static final BulletSpan bulletSpan = new BulletSpan(10);

  @Override
  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    if (tag.equalsIgnoreCase("ul")) {
      if (opening) {
        tagStack.push(tag);
      } else {
        tagStack.pop();
      }
    } else if (tag.equalsIgnoreCase("ol")) {
      if (opening) {
        tagStack.push(tag);
        listCounterStack.push(1).toString();
      } else {
        tagStack.pop();
        listCounterStack.pop().toString();
      }
    } else if (tag.equalsIgnoreCase("li")) {
      if (opening) {
        // Starts the item on a new line unless the text is empty or already ends with one.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
          output.append("\n");
        }
        String parentList = tagStack.peek();
        if (parentList.equalsIgnoreCase("ol")) {
          insertSpanAtEnd(output, new Ol());
          // Writes the number and then bumps the top counter, so the second item shows "2. " and
          // leaves 3.
          output.append(listCounterStack.peek().toString() + ". ");
          listCounterStack.push(listCounterStack.pop() + 1);

        } else if (parentList.equalsIgnoreCase("ul")) {
          insertSpanAtEnd(output, new Ul());
        }
      } else {
        if (tagStack.peek().equalsIgnoreCase("ul")) {
          if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
          }
          // At depth 1 the gap is 10 and the margin 0; at depth 2 the margin is 20; at depth 3 the
          // gap drops another 20 and the margin is 40.
          int indentLevel = 10;
          if (tagStack.size() > 1) {
            indentLevel = 10 - bulletSpan.getLeadingMargin(true);
            if (tagStack.size() > 2) {
              indentLevel -= ((tagStack.size() - 2) * 20);
            }
          }
          replaceLastSpan(output, Ul.class,
              new LeadingMarginSpan.Standard((tagStack.size() - 1) * 20),
              new BulletSpan(indentLevel));
        } else if (tagStack.peek().equalsIgnoreCase("ol")) {
          if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
          }
          // Depth 1 gives 0, and deeper lists give 20, because depth 3 is 40 - 20.
          int numberMargin = (tagStack.size() - 1) * 20;
          if (tagStack.size() > 2) {
            numberMargin = numberMargin - ((tagStack.size() - 2) * 20);
          }
          replaceLastSpan(output, Ol.class, new LeadingMarginSpan.Standard(numberMargin));
        }
      }
    } else {
      if (opening) {
        Log.d("TagHandler", "Found an unsupported tag " + tag);
      }
    }
  }

  /**
   * A zero-length SPAN_MARK_MARK span stays where the item began while later text is appended
   * after it.
   */
  private static void insertSpanAtEnd(Editable text, Object mark) {
    int len = text.length();
    text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
  }

  /**
   * Swaps the newest span of the given kind for the replacements, spanning from its start to the
   * end.
   */
  private static void replaceLastSpan(Editable text, Class<?> kind, Object... repl) {
    int len = text.length();
    Object[] spans = text.getSpans(0, text.length(), kind);
    Object obj = (spans.length == 0) ? null : spans[spans.length - 1];
    int where = text.getSpanStart(obj);
    text.removeSpan(obj);
    if (where != len) {
      for (Object replacement : repl) {
        text.setSpan(replacement, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  /**
   * class to track the position of ol li
   */
  private static class Ol {
  }

  /**
   * class to track the position of ul li
   */
  private static class Ul {
  }

}
