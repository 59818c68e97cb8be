/*
 * Uploads a profile picture identified by the intent's URI. The image is loaded through
 * ImageUtils, recompressed to JPEG and sent as one UploadFile to ServerApi.PROFILE_IMAGE. The
 * service is both the success and the error listener. On success, the returned path is stored in
 * UserPrefs and a ProfileImageChangeEvent is posted on Train. A Handler made in onCreate lets the
 * worker thread show a toast when the file is too large.
 */
package com.weldetra.android.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldetra.android.utils.ImageUtils.BitmapResult;
import com.weldetra.android.utils.ImageUtils;
import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.event.ProfileImageChangeEvent;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.request.UploadFile;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import org.json.JSONObject;

public class UploadProfileImageService extends IntentService implements Response.ErrorListener, Response.Listener<JSONObject> {
  private Handler handler;

  @Inject UserManager userManager;

  @Inject Train train;

  @Inject ApiRequestFactory apiRequestFactory;

  public UploadProfileImageService() {
    super("UploadProfileImageService");
  }

  @Override public void onCreate() {
    super.onCreate();

    GlowApplication.inject(this, this);

    // onCreate runs on the main thread, so this Handler is bound to the main looper;
    // onHandleIntent runs on a worker thread and posts through it.
    handler = new Handler();
  }

  @Override protected void onHandleIntent(Intent intent) {
    Uri uri = intent.getData();

    // An intent without data is logged with Log.wtf and otherwise ignored.
    if (uri == null) {
      Log.wtf("UploadProfileImageService", "The image url is null");
    } else {
      ContentResolver contentResolver = getContentResolver();
      BitmapResult result = ImageUtils.loadBitmap(contentResolver, uri);

      // A file too large: the user sees a toast and nothing is uploaded.
      if (result.status == ImageUtils.STATUS_TOO_LARGE) {
        if (handler != null) {
          // The Toast is posted to the main thread rather than shown from the worker thread.
          handler.post(new Runnable() {
            final int messageResId = R.string.file_too_large_error_message;

            final int duration = Toast.LENGTH_LONG;

            @Override public void run() {
              Toast.makeText(UploadProfileImageService.this, messageResId, duration).show();
            }
          });
        }
      } else {
        Bitmap bitmap = result.bitmap;
        // A null bitmap with any status other than too-large uploads nothing and shows no message.
        if (bitmap != null) {
          ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

          // JPEG quality 75 out of 100; the bitmap is recycled right after because only the
          // compressed bytes are used from here on.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);

          bitmap.recycle();

          // The field name "image" and file name "profile.jpg" are the same for every upload.
          UploadFile.Builder builder = new UploadFile.Builder();
          builder.fileName = "profile.jpg";
          builder.name = "image";
          builder.data = byteArrayOutputStream.toByteArray();

          UploadFile[] files = new UploadFile[]{ builder.build() };
          // This call is asynchronous: onResponse or onErrorResponse on this service is called
          // after onHandleIntent returns.
          apiRequestFactory.uploadImages(ServerApi.PROFILE_IMAGE.toString(), files,
              UploadProfileImageService.this, UploadProfileImageService.this);
        }
      }
    }
  }

  @Override public void onErrorResponse(VolleyError volleyError) {
  }

  @Override public void onResponse(JSONObject res) {
    // A response without a "path" key is ignored. Otherwise the URL is saved before the event is
    // posted, so listeners that read UserPrefs see the new value.
    if (res.has("path")) {
      UserPrefs.getInstance(this).setProfileImageUrl(res.optString("path"));
      train.post(new ProfileImageChangeEvent());
    }
  }
}
