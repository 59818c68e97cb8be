/*
 * Defines a Volley GET request that decodes the response body as text and maps it with Gson into
 * an instance of the given class, which it hands to the listener.
 */
package com.weldetra.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {

  private final Gson gson;
  private final Class<T> clazz;
  private final Response.Listener<T> listener;

  public GsonRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener,
      Class<T> clazz) {
    super(Method.GET, url, errorListener);
    this.listener = listener;
    // clazz is required because parsing needs it, and a null value fails here with
    // NullPointerException.
    this.clazz = Preconditions.checkNotNull(clazz);
    this.gson = new Gson();
  }

  @Override
  protected final Response<T> parseNetworkResponse(NetworkResponse response) {
    Response<T> result;
    try {
      new JSONObject();
      // The charset comes from the Content-Type header. Volley's parseCharset falls back to
      // ISO-8859-1 when the header names none.
      String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      // The cache entry built from the response headers lets Volley cache and revalidate this GET.
      result = Response.success(gson.fromJson(json, clazz), HttpHeaderParser
          .parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      result = Response.error(new ParseError(e));
    }
    return result;
  }

  @Override
  protected final void deliverResponse(T response) {
    if (listener != null) {
      listener.onResponse(response);
    }
  }
}
