/*
 * Sends one JSON POST to a server path and returns the JSON reply to the caller. newIntent packs
 * the path and body into extras, and onCreate reads them, keeps the body and builds the full url.
 * onResume parses the body and posts it, with this activity as both listeners. A reply finishes
 * with RESULT_OK and the text in the "responseBody" extra, while a bad path, a bad body, a server
 * error or leaving the screen finishes through close with RESULT_CANCELED.
 */
package com.weldetra.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldetra.android.R;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.utils.GlowDebugLog;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestActivity extends BaseInjectionActivity
    implements Response.ErrorListener, Response.Listener<JSONObject> {

  private static final String TAG = "JsonRequestActivity";
  private static final String PATH = "path";
  private static final String BODY = "body";

  private String url;
  private String body;

  @Inject ApiRequestFactory apiRequestFactory;

  @Override public final void onResponse(JSONObject result) {
    Intent resultIntent = new Intent();
    resultIntent.putExtra("responseBody", result.toString());
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A recreated activity closes instead of sending the request again.
    if (savedInstanceState != null) {
      close();
      return;
    }

    Intent intent = getIntent();
    String path = intent.getStringExtra(PATH);
    body = intent.getStringExtra(BODY);

    if (TextUtils.isEmpty(path)) {
      showToast(R.string.error_parsing_data, Toast.LENGTH_SHORT);
      close();
      return;
    }

    setContentView(R.layout.activity_dialog);
    // The path is appended to ServerApi.BASE_URI, and onResume reads the resulting url.
    url = Preconditions.checkNotNull(Uri.withAppendedPath(ServerApi.BASE_URI, path)).toString();
  }

  @Override public void onResume() {
    super.onResume();

    JSONObject requestBody;
    // A missing body extra gives null, which JSONObject rejects with NullPointerException, so both
    // cases cancel.
    try {
      requestBody = new JSONObject(body);
    } catch (JSONException | NullPointerException e) {
      GlowDebugLog.error(TAG, e.toString());
      close();
      return;
    }

    // The timeout is 120 * 1000 = 120000 ms with 0 retries, so a slow server fails once instead of
    // being posted to again.
    apiRequestFactory.post(url, requestBody, this, this,
      new DefaultRetryPolicy(120 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
  }

  @Override public void onPause() {
    super.onPause();
    // Cancelling on pause keeps the next onResume from posting the body a second time.
    if (!isFinishing()) close();
  }

  @Override public final void onErrorResponse(VolleyError error) {
    GlowDebugLog.error(TAG, error.toString());
    showToast(R.string.error_communicate_server, Toast.LENGTH_SHORT);
    close();
  }

  /** Closes without a response: RESULT_CANCELED and no data. */
  public final void close() {
    setResult(RESULT_CANCELED);
    finish();
  }

  /** Helper method to set the parameters for this Activity. */
  public static Intent newIntent(Context context, String path, String body) {
    Intent jsonRequestIntent = new Intent(context, JsonRequestActivity.class);
    jsonRequestIntent.putExtra(PATH, path);
    jsonRequestIntent.putExtra(BODY, body);
    return jsonRequestIntent;
  }
}
