/*
 * Fetches a summary for a URL with HtmlFetcher.a(url, true). It retries with false when the result
 * or its d() is null or empty. Any exception yields null.
 */
package com.weldetra.android.prime.community.ui;

import de.jetwick.snacktory.HtmlFetcher;
import de.jetwick.snacktory.JResult;

public class UrlSummaryHelper {

  public static JResult fetchSummary(String url) {
    JResult res;
    try {
      HtmlFetcher fetcher = new HtmlFetcher();
      res = fetcher.a(url, true);
      if (null == res || null == res.d() || res.d().length() == 0) {
        res = fetcher.a(url, false);
      }
    } catch (Exception e) {
      e.printStackTrace();
      res = null;
    }

    return res;
  }
}
