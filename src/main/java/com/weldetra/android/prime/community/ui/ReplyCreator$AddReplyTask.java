package com.weldetra.android.prime.community.ui;

import android.app.Activity;

import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.mime.TypedImage;
import com.squareup.picasso.Picasso;

import retrofit.RetrofitError;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

/**
 * Posts the reply body and images as one multipart request and closes the screen with RESULT_OK on
 * success.
 */
class ReplyCreator$AddReplyTask extends SafeLoadingAsyncTask<Void, JsonResponse> {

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
    MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
    TypedString typedString = new TypedString(content);
    multipartTypedOutput.addPart("content", typedString);
    Picasso picasso = Picasso.with(creator);
    for (int i = 0; i < imageUrls.length; i++) {
      // Each image part is named by its position, e.g. "0.jpg", "1.jpg", all under the same
      // "image" field.
      TypedImage typedImage = new TypedImage(picasso, imageUrls[i], i + ".jpg");
      multipartTypedOutput.addPart("image", typedImage);
    }

    JsonResponse response = null;
    try {
      // A RetrofitError is swallowed, so a failed request returns null instead of throwing.
      response = creator.groupService.addReply(creator.getTopicId(), multipartTypedOutput);
    } catch (RetrofitError error) {
      // a failed request leaves the response null
    }
    return response;
  }

  @Override
  protected JsonResponse doInBackground(Void... params) {
    return uploadReply();
  }

  @Override
  protected void onSuccess(JsonResponse response) {
    super.onSuccess(response);
    creator.setResult(Activity.RESULT_OK);
    creator.finish();
  }
}
