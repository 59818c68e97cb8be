package com.weldetra.android.prime.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

import com.weldetra.android.prime.community.bean.StickerInfo;
import com.google.common.base.Objects;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

import java.util.ArrayList;
import java.util.List;

public class HtmlUtil {

  /**
   * The link movement singleton, so links in rendered content can be tapped.
   */
  public static final MovementMethod MOVEMENT_METHOD;
  public static final MovementMethod movementMethod;

  static {
    // Touches the link movement singleton once when the class loads.
    MOVEMENT_METHOD = LinkMovementMethod.getInstance();
    movementMethod = MOVEMENT_METHOD;
  }

  /** Class of the img tag that holds a post's sticker, as against its gallery images. */
  private static final String STICKER_CLASS = "sticker";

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

  /**
   * Content markup for posting: the text escaped, each line break as br, then an img tag per image
   * URL and the sticker's img tag, if any. Images and sticker may be null.
   */
  public static String toHtml(String content, String[] images, StickerInfo sticker) {
    String text = TextUtils.isEmpty(content) ? "" : TextUtils.htmlEncode(content)
        .replace("\r\n", "\n").replace("\n", "<br>");
    return appendSticker(text, images, sticker);
  }

  public static String toHtml(String content, String[] images) {
    return toHtml(content, images, null);
  }

  public static String buildHtml(String content, String[] images, StickerInfo sticker) {
    return toHtml(content, images, sticker);
  }

  /**
   * Appends to markup an img tag per image URL and, when the sticker is non-null, the sticker's img
   * tag, which carries its ids and thumbnail so {@link #parseStickerInfo(String)} can read it back.
   */
  public static String appendSticker(String html, String[] images, StickerInfo sticker) {
    StringBuilder builder = new StringBuilder(html == null ? "" : html);
    if (images != null) {
      for (String image : images) {
        builder.append("<img src=\"").append(TextUtils.htmlEncode(image)).append("\">");
      }
    }
    if (sticker != null) {
      builder.append("<img class=\"" + STICKER_CLASS + "\" src=\"")
          .append(attr(sticker.getIcon())).append("\" data-sticker-id=\"")
          .append(attr(sticker.getId())).append("\" data-pack-id=\"")
          .append(attr(sticker.getPackId())).append("\" data-thumbnail=\"")
          .append(attr(sticker.getThumbnail_icon())).append("\">");
    }
    return builder.toString();
  }

  private static String attr(String value) {
    return value == null ? "" : TextUtils.htmlEncode(value);
  }

  /**
   * The src of each img tag of the markup, in order, leaving out the sticker.
   */
  public static List<String> getImageUrls(String html) {
    List<String> urls = new ArrayList<>();
    if (TextUtils.isEmpty(html)) {
      return urls;
    }
    for (Element img : Parser.parse(html, "").select("img[src]")) {
      if (!img.hasClass(STICKER_CLASS)) {
        urls.add(img.attr("src"));
      }
    }
    return urls;
  }

  /**
   * The sticker of the markup; never null: without a sticker its fields are null, so callers test
   * the icon.
   */
  public static StickerInfo parseStickerInfo(String html) {
    JsonObject json = new JsonObject();
    if (!TextUtils.isEmpty(html)) {
      Element sticker = Parser.parse(html, "").select("img." + STICKER_CLASS).first();
      if (sticker != null) {
        json.addProperty("sticker_id", sticker.attr("data-sticker-id"));
        json.addProperty("pack_id", sticker.attr("data-pack-id"));
        json.addProperty("icon", sticker.attr("src"));
        json.addProperty("thumbnail_icon", sticker.attr("data-thumbnail"));
      }
    }
    return new Gson().fromJson(json, StickerInfo.class);
  }

  public static StickerInfo getStickerInfo(String html) {
    return parseStickerInfo(html);
  }

  public static StickerInfo extractSticker(String html) {
    return parseStickerInfo(html);
  }

  /**
   * Content markup as styled text for the text view, links kept. Images and the sticker are left
   * out of the text, since the screens show them in their own views.
   */
  public static SpannableStringBuilder fromHtml(String html, Context context, TextView textView) {
    if (TextUtils.isEmpty(html)) {
      return new SpannableStringBuilder("");
    }
    Document doc = Parser.parse(html, "");
    doc.select("img").remove();
    SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(doc.body().html()));
    // Html ends paragraphs with newlines; the trailing ones would add blank space under the text.
    while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
      text.delete(text.length() - 1, text.length());
    }
    return text;
  }

  public static SpannableStringBuilder parseContent(String html, Context context, TextView textView) {
    return fromHtml(html, context, textView);
  }

  public static SpannableStringBuilder toSpannable(String html, Context context, TextView textView) {
    return fromHtml(html, context, textView);
  }
}
