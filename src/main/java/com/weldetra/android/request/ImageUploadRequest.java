/*
 * Sends a multipart form-data POST and parses the reply as a JSONObject. The constructor builds
 * the whole form once. It adds one image/jpeg part per file, then one text/plain part per
 * parameter. getBodyContentType and getBody then expose that form, so the header and the bytes
 * share one boundary.
 */
package com.weldetra.android.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.squareup.mimecraft.Multipart;
import com.squareup.mimecraft.Part;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("NullableProblems")
public class ImageUploadRequest extends JsonRequest<JSONObject> {

  private final Multipart multipart;

  public ImageUploadRequest(String url, Response.Listener<JSONObject> listener, Response
      .ErrorListener errorListener, UploadFile[] files, Map<String, String> params) {

    // The body passed to JsonRequest is null because the two overrides below supply the real body
    // and content type.
    super(Request.Method.POST, url, null, listener, errorListener);

    Multipart.Builder builder = new Multipart.Builder();
    builder.type(Multipart.Type.FORM);

    for (UploadFile file : files) {
      Part part = new Part.Builder()
          .contentEncoding("UTF-8")
          .contentType("image/jpeg")
          .contentDisposition("form-data; name=" + file.name + "; filename=" + file.fileName)
          .body(file.data)
          .build();
      builder.addPart(part);
    }

    // Because params is a HashMap when it comes from ApiRequestFactory, the order of these text
    // fields is not fixed.
    for (Map.Entry<String, String> param : params.entrySet()) {
      Part part = new Part.Builder()
          .contentEncoding("UTF-8")
          .contentType("text/plain")
          .body(param.getValue())
          .contentDisposition("form-data; name=" + param.getKey())
          .build();
      builder.addPart(part);
    }

    multipart = builder.build();
  }

  @Override
  public final String getBodyContentType() {
    // This value includes the boundary that Multipart chose, which must match the separators that
    // getBody writes.
    return multipart.getHeaders().get("Content-Type");
  }

  @Override
  public final byte[] getBody() {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      // The body is written again on every call, so each call returns a fresh byte array from the
      // same form.
      multipart.writeBodyTo(bos);
    } catch (IOException e) {
      VolleyLog.e("IOException writing to ByteArrayOutputStream");
    }
    return bos.toByteArray();
  }

  @Override
  protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
    Response<JSONObject> result;
    try {
      String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      // An unsupported charset and invalid JSON both become a ParseError, which Volley passes to
      // the error listener.
      result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      result = Response.error(new ParseError(e));
    } catch (JSONException e) {
      result = Response.error(new ParseError(e));
    }
    return result;
  }
}
