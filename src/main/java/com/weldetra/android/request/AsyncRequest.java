/*
 * Runs a JSON POST through an ApiRequestFactory on an AsyncTask worker thread and returns the
 * response body as a string. The Volley future blocks that worker thread until the request ends.
 */
package com.weldetra.android.request;

import android.os.AsyncTask;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class AsyncRequest extends AsyncTask {

  private final ApiRequestFactory requestFactory;
  private final String url;
  private final JSONObject body;

  public AsyncRequest(ApiRequestFactory requestFactory, String url, JSONObject body) {
    this.requestFactory = requestFactory;
    this.url = url;
    this.body = body;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return fetchResponse();
  }

  private String fetchResponse() {
    RequestFuture<JSONObject> future = RequestFuture.newFuture();
    // The same RequestFuture serves as both success and error listener, so get below either
    // returns the JSON or throws ExecutionException.
    requestFactory.postWithDefaultRetry(url, body, future, future);
    String response = "";
    try {
      JSONObject responseObject = future.get();
      if (responseObject != null) {
        response = responseObject.toString();
      }
    } catch (InterruptedException | ExecutionException e) {}
    return response;
  }
}
