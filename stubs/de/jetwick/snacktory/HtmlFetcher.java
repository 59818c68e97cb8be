// Stand-in for de.jetwick.snacktory.HtmlFetcher (snacktory, an HTML article extractor that is not
// served by the registry here). Keeps the shortened names the app calls; it fetches nothing and
// every page comes back as an empty result.
package de.jetwick.snacktory;

public class HtmlFetcher {

  public HtmlFetcher() {
  }

  /**
   * Fetches url and extracts its summary; resolve picks whether redirects are followed first.
   */
  public JResult a(String url, boolean resolve) throws Exception {
    return new JResult();
  }
}
