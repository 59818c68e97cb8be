// Stand-in for React Native's com.facebook.react.modules.network.ReactCookieJarContainer (no JS engine here).
package com.facebook.react.modules.network;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookie jar of React Native's networking module, which forwards to the cookie store that JS
 * networking sets in it. No JS networking runs here, so it keeps no cookies and sends none.
 */
public class ReactCookieJarContainer implements CookieJar {

  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
  }

  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {
    return Collections.emptyList();
  }
}
