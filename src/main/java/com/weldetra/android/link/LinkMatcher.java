/*
 * Maps incoming link URIs to integer link types. A static block registers authority and path rules
 * on the matcher inherited from BaseLinkMatcher, and getLinkType runs a URI against those rules.
 * Several rules can share one code, so different hosts or paths can lead to the same link type.
 */
package com.weldetra.android.link;

import android.content.UriMatcher;
import android.net.Uri;

import com.weldetra.android.prime.link.BaseLinkMatcher;

import java.util.regex.Pattern;

public class LinkMatcher extends BaseLinkMatcher {
  /**
   * Splits a "tel:" link into an optional country part, an optional bracketed area code and the
   * local number. For example, "tel:+1 (555) 123-4567" gives "+1 ", "(555) " and "123-4567".
   */
  public static final Pattern telPattern = Pattern.compile("tel:(\\+[0-9]+[\\- .]*)?(\\([0-9]+\\)[\\- .]*)?([0-9][0-9\\- .]+[0-9])");
  public static UriMatcher matcher;

  static {
    // Both names refer to the same matcher object, so a rule added through either one lands in the
    // one static matcher the base class holds.
    matcher = URI_MATCHER;
    matcher.addURI("deeplink.example", "android_redirect", 10000);
    URI_MATCHER.addURI("app.deeplink.example", "redirect", 10001);
    URI_MATCHER.addURI("app.deeplink.example", "server_redirect", 10002);
    URI_MATCHER.addURI("deeplink.example", "customtabs", 10003);
    // In these paths "*" stands for any single segment, so "insight/abc" on any of the three hosts
    // gives 2.
    URI_MATCHER.addURI("deeplink.example", "insight/*", 2);
    URI_MATCHER.addURI("titian.deeplink.example", "insight/*", 2);
    URI_MATCHER.addURI("localhost:8080", "insight/*", 2);

    // Any one-segment path on these short-link hosts gives type 1.
    URI_MATCHER.addURI("short.example", "*", 1);
    URI_MATCHER.addURI("titan.short.example", "*", 1);
    URI_MATCHER.addURI("localhost:8082", "*", 1);
    URI_MATCHER.addURI("call", "*", 4);

    URI_MATCHER.addURI("deeplink.example", "reminder", 200);

    URI_MATCHER.addURI("deeplink.example", "appointment", 201);

    URI_MATCHER.addURI("deeplink.example", "genius", 250);
    URI_MATCHER.addURI("deeplink.example", "genius/charts", 251);
    URI_MATCHER.addURI("deeplink.example", "genius/insights", 252);
    URI_MATCHER.addURI("deeplink.example", "genius/my-cycles", 253);
    URI_MATCHER.addURI("deeplink.example", "period/editor", 300);

    URI_MATCHER.addURI("deeplink.example", "home", 3);
    URI_MATCHER.addURI("deeplink.example", "glow", 3);

    URI_MATCHER.addURI("deeplink.example", "daily_log", 500);
    URI_MATCHER.addURI("instagram.com", "*", 600);

    // Premium related URI
    URI_MATCHER.addURI("deeplink.example", "premium", 700);
    // Both the bare "premium" path and any one-segment subpath map to the same code 700.
    URI_MATCHER.addURI("deeplink.example", "premium/*", 700);

    URI_MATCHER.addURI("app.deeplink.example", "premium", 700);
    URI_MATCHER.addURI("app.deeplink.example", "premium/*", 700);

    URI_MATCHER.addURI("deeplink.example", "premium-onboarding", 702);
    URI_MATCHER.addURI("deeplink.example", "forecast", 501);
    URI_MATCHER.addURI("deeplink.example", "premium_rewards", 701);
    URI_MATCHER.addURI("deeplink.example", "glow/premium_rewards", 701);

    // A leading slash in the path is accepted and stripped, so this rule matches the same URIs as
    // "articles" would.
    URI_MATCHER.addURI("deeplink.example", "/articles", 801);

    URI_MATCHER.addURI("deeplink.example", "/meditation/all", 720);
    URI_MATCHER.addURI("deeplink.example", "/meditation/package/*", 721);

    // Native invitation
    URI_MATCHER.addURI("*", "invite_partner", 5);
    URI_MATCHER.addURI("deeplink.example", "health_lib", 800);

    URI_MATCHER.addURI("deeplink.example", "bbt", 850);
    URI_MATCHER.addURI("deeplink.example", "bbt_chart_overlay", 851);
    URI_MATCHER.addURI("deeplink.example", "bbt_chart_unlock", 852);
    URI_MATCHER.addURI("deeplink.example", "pattern_detection", 870);
    URI_MATCHER.addURI("deeplink.example", "status", 900);
    URI_MATCHER.addURI("deeplink.example", "health-profile", 901);

    URI_MATCHER.addURI("deeplink.example", "/me/settings", 723);
    URI_MATCHER.addURI("deeplink.example", "glow-pages", 1000);
    URI_MATCHER.addURI("deeplink.example", "glow-pages/introduction", 1010);
    URI_MATCHER.addURI("deeplink.example", "glow-pages/search", 1003);
    // "review" is registered as an exact segment before the wildcard rules below. As a result,
    // "glow-pages/review/a/b" gives 1002, while other two- or three-segment paths under glow-pages
    // give 1001.
    URI_MATCHER.addURI("deeplink.example", "glow-pages/review/*/*", 1002);
    URI_MATCHER.addURI("deeplink.example", "glow-pages/*/*", 1001);
    URI_MATCHER.addURI("deeplink.example", "glow-pages/*/*/*", 1001);
    URI_MATCHER.addURI("deeplink.example", "glow-first", 902);
    URI_MATCHER.addURI("deeplink.example", "profile/edit", 722);
    URI_MATCHER.addURI("deeplink.example", "cycle_analysis", 1030);
    URI_MATCHER.addURI("deeplink.example", "premium_report/latest", 1031);
    URI_MATCHER.addURI("deeplink.example", "premium_report", 1032);
    URI_MATCHER.addURI("deeplink.example", "advanced_cycle_chart", 1040);

    // v2 insight page
    URI_MATCHER.addURI("app.deeplink.example", "insightv2", 1050);

    URI_MATCHER.addURI("deeplink.example", "store", 1020);

    URI_MATCHER.addURI("app.deeplink.example", "baby-registry/*/*", 199);
    URI_MATCHER.addURI("app.deeplink.example", "baby-registry/*", 199);
  }

  /**
   * Returns the code of the rule the URI fits, as registered in the static block above.
   */
  public static int getLinkType(Uri uri) {
    return matcher.match(uri);
  }
}
