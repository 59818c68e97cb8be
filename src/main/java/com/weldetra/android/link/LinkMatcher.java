package com.weldetra.android.link;

import android.content.UriMatcher;
import android.net.Uri;

import com.weldetra.android.prime.link.BaseLinkMatcher;

import java.util.regex.Pattern;

public class LinkMatcher extends BaseLinkMatcher {
  /**
   * Matches tel: links with an optional "+country" part, an optional "(area)" part, then a number
   * of at least two digits.
   */
  public static final Pattern telPattern = Pattern.compile("tel:(\\+[0-9]+[\\- .]*)?(\\([0-9]+\\)[\\- .]*)?([0-9][0-9\\- .]+[0-9])");
  public static UriMatcher matcher;

  static {
    // The base class's shared matcher is reused, so every addURI here adds to that same instance.
    matcher = uriMatcher;
    matcher.addURI("deeplink.example", "android_redirect", 10000);
    uriMatcher.addURI("app.deeplink.example", "redirect", 10001);
    uriMatcher.addURI("app.deeplink.example", "server_redirect", 10002);
    uriMatcher.addURI("deeplink.example", "customtabs", 10003);
    // Insight links match on three hosts and all map to code 2.
    uriMatcher.addURI("deeplink.example", "insight/*", 2);
    uriMatcher.addURI("titian.deeplink.example", "insight/*", 2);
    uriMatcher.addURI("localhost:8080", "insight/*", 2);

    // Any single path segment on the short-link hosts maps to code 1.
    uriMatcher.addURI("short.example", "*", 1);
    uriMatcher.addURI("titan.short.example", "*", 1);
    uriMatcher.addURI("localhost:8082", "*", 1);
    uriMatcher.addURI("call", "*", 4);

    uriMatcher.addURI("deeplink.example", "reminder", 200);

    uriMatcher.addURI("deeplink.example", "appointment", 201);

    uriMatcher.addURI("deeplink.example", "genius", 250);
    uriMatcher.addURI("deeplink.example", "genius/charts", 251);
    uriMatcher.addURI("deeplink.example", "genius/insights", 252);
    uriMatcher.addURI("deeplink.example", "genius/my-cycles", 253);
    uriMatcher.addURI("deeplink.example", "period/editor", 300);

    uriMatcher.addURI("deeplink.example", "home", 3);
    uriMatcher.addURI("deeplink.example", "glow", 3);

    uriMatcher.addURI("deeplink.example", "daily_log", 500);
    uriMatcher.addURI("instagram.com", "*", 600);

    // Premium related URI
    uriMatcher.addURI("deeplink.example", "premium", 700);
    uriMatcher.addURI("deeplink.example", "premium/*", 700);

    uriMatcher.addURI("app.deeplink.example", "premium", 700);
    uriMatcher.addURI("app.deeplink.example", "premium/*", 700);

    uriMatcher.addURI("deeplink.example", "premium-onboarding", 702);
    uriMatcher.addURI("deeplink.example", "forecast", 501);
    uriMatcher.addURI("deeplink.example", "premium_rewards", 701);
    uriMatcher.addURI("deeplink.example", "glow/premium_rewards", 701);

    // These paths start with a slash, unlike most entries in this table.
    uriMatcher.addURI("deeplink.example", "/articles", 801);

    uriMatcher.addURI("deeplink.example", "/meditation/all", 720);
    uriMatcher.addURI("deeplink.example", "/meditation/package/*", 721);

    // Native invitation
    uriMatcher.addURI("*", "invite_partner", 5);
    uriMatcher.addURI("deeplink.example", "health_lib", 800);

    uriMatcher.addURI("deeplink.example", "bbt", 850);
    uriMatcher.addURI("deeplink.example", "bbt_chart_overlay", 851);
    uriMatcher.addURI("deeplink.example", "bbt_chart_unlock", 852);
    uriMatcher.addURI("deeplink.example", "pattern_detection", 870);
    uriMatcher.addURI("deeplink.example", "status", 900);
    uriMatcher.addURI("deeplink.example", "health-profile", 901);

    uriMatcher.addURI("deeplink.example", "/me/settings", 723);
    uriMatcher.addURI("deeplink.example", "glow-pages", 1000);
    uriMatcher.addURI("deeplink.example", "glow-pages/introduction", 1010);
    uriMatcher.addURI("deeplink.example", "glow-pages/search", 1003);
    // Review links are added before the general two-segment glow-pages pattern.
    uriMatcher.addURI("deeplink.example", "glow-pages/review/*/*", 1002);
    uriMatcher.addURI("deeplink.example", "glow-pages/*/*", 1001);
    uriMatcher.addURI("deeplink.example", "glow-pages/*/*/*", 1001);
    uriMatcher.addURI("deeplink.example", "glow-first", 902);
    uriMatcher.addURI("deeplink.example", "profile/edit", 722);
    uriMatcher.addURI("deeplink.example", "cycle_analysis", 1030);
    uriMatcher.addURI("deeplink.example", "premium_report/latest", 1031);
    uriMatcher.addURI("deeplink.example", "premium_report", 1032);
    uriMatcher.addURI("deeplink.example", "advanced_cycle_chart", 1040);

    // v2 insight page
    uriMatcher.addURI("app.deeplink.example", "insightv2", 1050);

    uriMatcher.addURI("deeplink.example", "store", 1020);

    uriMatcher.addURI("app.deeplink.example", "baby-registry/*/*", 199);
    uriMatcher.addURI("app.deeplink.example", "baby-registry/*", 199);
  }

  /**
   * Returns the code registered for the URI, or UriMatcher.NO_MATCH (-1) when nothing matches.
   */
  public static int getLinkType(Uri uri) {
    return matcher.match(uri);
  }
}
