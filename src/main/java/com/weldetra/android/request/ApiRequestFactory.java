/*
 * Builds Volley requests and adds them to one shared RequestQueue. The asynchronous JSON posts all
 * go through executePost. It adds tracking query parameters to the URL, copies the body with a
 * device_id field, and picks a retry policy. postWithToken adds the user token and a fixed version
 * to the body first. uploadImages sends a multipart form instead, and postSync blocks until a raw
 * string reply arrives.
 */
package com.weldetra.android.request;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.ForApplication;
import com.weldetra.android.utils.DeviceUtil;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterators;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ApiRequestFactory {

  private final Context context;
  private final RequestQueue requestQueue;
  private final UserManager userManager;
  private final GlowAccounts glowAccounts;

  @Inject
  public ApiRequestFactory(@ForApplication Context context, RequestQueue requestQueue,
      UserManager userManager, GlowAccounts glowAccounts) {
    this.context = context;
    this.requestQueue = requestQueue;
    this.userManager = userManager;
    this.glowAccounts = glowAccounts;
  }

  private void executePost(final String url, JSONObject params, final Response.Listener<JSONObject>
      listener, final Response.ErrorListener errorListener, RetryPolicy retryPolicy) {

    // A null body is treated as an empty JSON object, so the key copy below always has an object
    // to read.
    if (params == null) {
      params = new JSONObject();
    }

    Uri.Builder builder = Uri.parse(url).buildUpon();
    // nanoTime changes between calls, so two posts to the same url get different URLs.
    builder.appendQueryParameter("random", String.valueOf(System.nanoTime()));
    builder.appendQueryParameter("unique", DeviceUtil.getDeviceId(context));
    builder.appendQueryParameter("hl", Locale.getDefault().toString());
    builder.appendQueryParameter("fc", "1");

    String newUrl = Preconditions.checkNotNull(builder.build()).toString();

    try {
      // This is a shallow copy of every top-level key, so putting device_id below does not change
      // the caller's object. Nested objects stay shared.
      final JSONObject newParams = new JSONObject(params, Iterators.toArray(
          params.keys(), String.class));
      // device_id replaces any value the caller put under that key.
      newParams.put("device_id", DeviceUtil.getDeviceId(context));

      JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, newUrl, newParams,
          new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
          new StringBuilder("request(").append(url).append("): ").append(response.toString());
          // A null listener means a successful response is dropped without notice.
          if (listener != null) {
            listener.onResponse(response);
          }
        }
      }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
          if (errorListener != null) {
            errorListener.onErrorResponse(error);
          }
        }
      });

      // two minutes and no retries unless the caller gives its own policy
      if (retryPolicy == null) {
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      } else {
        request.setRetryPolicy(retryPolicy);
      }

      // Adding the request returns at once. The result arrives only through the two listeners.
      requestQueue.add(request);

    } catch (JSONException e) {
      // JSONException is checked, so it is rethrown unchecked. The request is not queued.
      throw new IllegalStateException(e);
    }
  }

  public final void post(String url, JSONObject params, Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener, RetryPolicy retryPolicy) {
    executePost(url, params, listener, errorListener, retryPolicy);
  }

  /**
   * Passing null makes executePost use its two-minute, no-retry policy.
   */
  public final void postWithDefaultRetry(String url, JSONObject params, Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener) {
    post(url, params, listener, errorListener, null);
  }

  public final void postWithToken(String url, JSONObject params, Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener) {
    if (params == null) {
      params = new JSONObject();
    }

    try {
      // The body is copied so that the caller's object does not get the ut and android_version
      // keys. executePost copies it again to add device_id.
      JSONObject newParams = new JSONObject(params, Iterators.toArray(params.keys(), String.class));
      // If there is no user token, checkNotNull throws NullPointerException before any request is
      // built or queued.
      newParams.put("ut", Preconditions.checkNotNull(glowAccounts.getUserToken()));
      newParams.put("android_version", "3.0.5-play");

      executePost(url, newParams, listener, errorListener, null);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public final void uploadImages(String url, UploadFile[] files, Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener) {

    // These go as form fields in the multipart body, not as URL query parameters. No random,
    // unique or device_id values are added here.
    Map<String, String> params = new HashMap<String, String>();
    params.put("hl", Locale.getDefault().toString());
    params.put("fc", "1");
    params.put("ut", glowAccounts.getUserToken());

    ImageUploadRequest request = new ImageUploadRequest(url, listener, errorListener, files, params);
    // This is the same 120000 ms timeout with zero retries that executePost uses by default.
    request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    requestQueue.add(request);
  }

  /**
   * Blocks the calling thread until the request finishes, because future.get() has no timeout. The
   * url is used as given, with no query parameters and no device_id added.
   */
  public final String postSync(String url, JSONObject params) throws VolleyError, InterruptedException {
    RequestFuture<String> future = RequestFuture.newFuture();
    // The future is both the success and the error listener, so either outcome completes the get
    // below.
    JsonStringRequest request = new JsonStringRequest(url, params, future, future);
    requestQueue.add(request);

    try {
      return future.get();
    } catch (ExecutionException e) {
      // A VolleyError from the network or parsing is rethrown as it is. Any other cause is wrapped
      // in IllegalStateException.
      Throwable toThrow = e.getCause();
      if (toThrow instanceof VolleyError) {
        throw (VolleyError) toThrow;
      } else {
        throw new IllegalStateException(toThrow);
      }
    }
  }
}
