/*
 * Maps incoming link URIs to integer link-type codes. A static UriMatcher is filled once when the
 * class loads. getLinkType first checks the web host for the article prefix, then asks the
 * matcher, which returns NO_MATCH (-1) for anything unregistered. Several patterns share one code,
 * so equivalent forum, community and emma-authority paths resolve to the same type.
 */
package com.weldetra.android.prime.link;

import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

public class BaseLinkMatcher {

  /**
   * UriMatcher compares only authority and path segments, so the scheme of an incoming URI never
   * affects the code.
   */
  public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
  public static final String WEB_SERVER = "health-portal.example";
  public static final String CHAT_PUSH_PATH = "chat/vendor/push";
  /**
   * Built from the same host and path that register code 108, so this URL resolves to type 108.
   */
  public static final String CHAT_PUSH_URL =
      String.format("http://%s/%s", WEB_SERVER, CHAT_PUSH_PATH);

  // load the uri matcher
  static {
    // baby registry deep links: baby-registry/<RID>/<PID> and baby-registry/<RID>
    URI_MATCHER.addURI("gift-list.example", "baby-registry/*/*", 199);
    // Since * matches exactly one segment, links with one or two segments after baby-registry both
    // give 199, but a third segment gives -1.
    URI_MATCHER.addURI("gift-list.example", "baby-registry/*", 199);

    // local links
    URI_MATCHER.addURI("emma", "community", 100);
    // # matches only numeric segments, so community/category/abc gives -1 instead of 101.
    URI_MATCHER.addURI("emma", "community/category/#", 101);
    URI_MATCHER.addURI("emma", "community/topic/#", 102);
    // A trailing slug after the topic id still resolves to 102.
    URI_MATCHER.addURI("emma", "community/topic/#/*", 102);
    URI_MATCHER.addURI("emma", "community/bookmark", 103);

    URI_MATCHER.addURI(WEB_SERVER, "forum", 100);

    URI_MATCHER.addURI(WEB_SERVER, "forum/category/#", 101);

    URI_MATCHER.addURI(WEB_SERVER, "forum/topic/#", 102);
    URI_MATCHER.addURI(WEB_SERVER, "forum/topic/#/*", 102);

    URI_MATCHER.addURI(WEB_SERVER, "forum/bookmark", 103);

    URI_MATCHER.addURI(WEB_SERVER, "forum/group/#", 104);

    URI_MATCHER.addURI(WEB_SERVER, "community", 100);

    URI_MATCHER.addURI(WEB_SERVER, "community/group/#", 104);

    URI_MATCHER.addURI(WEB_SERVER, "community/topic/#", 102);
    URI_MATCHER.addURI(WEB_SERVER, "community/topic/#/*", 102);

    // The word create is not numeric, so it cannot match topic/# and resolves to 109.
    URI_MATCHER.addURI(WEB_SERVER, "community/topic/create",
        109);

    URI_MATCHER.addURI(WEB_SERVER, "community/user/#", 105);

    URI_MATCHER.addURI(WEB_SERVER, "community/user/follower",
        106);

    URI_MATCHER.addURI(WEB_SERVER, "community/video/topic/#",
        123);

    URI_MATCHER.addURI(WEB_SERVER, "community/video/tag/*",
        122);

    URI_MATCHER.addURI(WEB_SERVER, "chat/request", 107);

    URI_MATCHER.addURI(WEB_SERVER, CHAT_PUSH_PATH, 108);

    URI_MATCHER.addURI(WEB_SERVER,"startnow", 121);

    URI_MATCHER.addURI(WEB_SERVER,"offers/lucky_spin", 130);

    // offers/<offer_id>/detail
    URI_MATCHER.addURI(WEB_SERVER,"offers/#/detail", 131);

    URI_MATCHER.addURI(WEB_SERVER,"offers/list", 132);

    URI_MATCHER.addURI(WEB_SERVER,"rn", 133);

    URI_MATCHER.addURI(WEB_SERVER, "daily_essential", 134);

    URI_MATCHER.addURI(WEB_SERVER, "daily_essential/ask_question",
        135);

    URI_MATCHER.addURI(WEB_SERVER, "daily_essential/product_question/#/add_answer",
        136);

    URI_MATCHER.addURI(WEB_SERVER, "daily_essential/tags",
        137);

    URI_MATCHER.addURI(WEB_SERVER, "daily_essential/tags/*",
        138);

    URI_MATCHER.addURI(WEB_SERVER, "daily_essential/products/*",
        139);

    URI_MATCHER.addURI(WEB_SERVER, "daily_essential/weekly-report",
        140);

    URI_MATCHER.addURI(WEB_SERVER, "dailymotion/videos",
        150);

    URI_MATCHER.addURI(WEB_SERVER, "debug/premium_status",
        4000);

  }

  public static int getLinkType(Uri uri) {
    // article links live under /gfp/
    if (!TextUtils.isEmpty(uri.getHost()) && uri.getHost()
        .equalsIgnoreCase(WEB_SERVER)) {
      // This check runs before the matcher, so any path under /gfp/ on this host gives 120, with
      // the host compared ignoring case.
      if (uri.getPath().startsWith("/gfp/")) {
        return 120;
      }
    }

    // Every other URI, including /gfp/ paths on other hosts, goes through the registered patterns.
    return URI_MATCHER.match(uri);
  }
}
