package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.mime.TypedImage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import timber.log.Timber;

/**
 * Posts the reply body and images as one multipart request and closes the screen with RESULT_OK on
 * success; on a failed request it stays open with a toast.
 */
class ReplyCreator$AddReplyTask extends SafeLoadingAsyncTask<Void, Void, JsonResponse> {

  private final String content;
  private final String[] imageUrls;
  final ReplyCreator creator;

  public ReplyCreator$AddReplyTask(ReplyCreator creator, String content, String... imageUrls) {
    super(creator);
    this.creator = creator;
    this.content = content;
    this.imageUrls = imageUrls;
  }

  private JsonResponse uploadReply() {
    Map<String, RequestBody> parts = new HashMap<>();
    parts.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
    Picasso picasso = Picasso.with(creator);
    for (int i = 0; i < imageUrls.length; i++) {
      // Each image part is named by its position, e.g. "0.jpg", "1.jpg", all under the same
      // "image" field: the key closes the quoted part name and adds the file name.
      TypedImage typedImage = new TypedImage(picasso, imageUrls[i]);
      parts.put("image\"; filename=\"" + i + ".jpg", typedImage);
    }

    JsonResponse response = null;
    try {
      // A failed request is swallowed, so it returns null instead of throwing.
      response = creator.groupService.addReply(creator.getTopicId(), parts).execute().body();
    } catch (IOException error) {
      // a failed request leaves the response null
      Timber.e(error.toString());
    }
    return response;
  }

  @Override
  protected JsonResponse doInBackground(Void... params) {
    return uploadReply();
  }

  @Override
  public void onSuccess(JsonResponse response) {
    // A failed post keeps the screen and its text, so the reply can be sent again.
    if (response == null) {
      creator.showToast(R.string.community_failed_post_topic, Toast.LENGTH_LONG);
      return;
    }
    creator.setResult(Activity.RESULT_OK);
    creator.finish();
  }
}
