/*
 * Defines a Volley POST that sends a JSONObject as its body and delivers the response as a raw
 * string without parsing it. postSync uses it together with a RequestFuture.
 */
package com.weldetra.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class JsonStringRequest extends JsonRequest<String> {

  public JsonStringRequest(String url, JSONObject jsonRequest, Response.Listener<String> listener,
      Response.ErrorListener errorListener) {
    // A null JSON object sends a request with no body instead of the text "null".
    super(Method.POST, url, jsonRequest == null ? null : jsonRequest.toString(), listener,
        errorListener);
  }

  @Override
  protected final Response<String> parseNetworkResponse(NetworkResponse response) {
    Response<String> result;
    try {
      // The bytes are decoded with the charset from the response headers. JSON parsing is left to
      // the caller.
      result = Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
          HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      result = Response.error(new ParseError(e));
    }
    return result;
  }
}
