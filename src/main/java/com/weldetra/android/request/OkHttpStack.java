/*
 * Makes Volley's URL-connection stack open its connections through the given OkHttp client instead
 * of the platform's own HTTP code.
 */
package com.weldetra.android.request;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {

  private final OkHttpClient client;

  public OkHttpStack(OkHttpClient client) {
    this.client = client;
  }

  @Override
  protected final HttpURLConnection createConnection(URL url) {
    // Each call wraps the shared client in a new OkUrlFactory.
    return new OkUrlFactory(client).open(url);
  }
}
