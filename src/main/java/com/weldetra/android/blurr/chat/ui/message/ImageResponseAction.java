/*
 * Success callback for a message image request. A zero response code means a usable path: the path
 * is cached under the message's S3 path and loaded into the image view through Picasso. Any other
 * code marks the holder's image as not loaded.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.widget.ImageView;

import com.weldetra.android.blurr.chat.rest.GetImageResponse;
import com.weldetra.android.chat.data.Message;
import com.weldetra.android.prime.R;
import com.squareup.picasso.Callback;

import rx.functions.Action1;

public final class ImageResponseAction implements Action1<GetImageResponse> {
  public final BlurrMessagesAdapter adapter;
  public final Message message;
  public final int width;
  public final int height;
  public final ImageView imageView;
  public final Callback callback;
  public final BlurrMessagesAdapter.CellViewHolder holder;

  public ImageResponseAction(BlurrMessagesAdapter adapter, Message message, int width, int height,
      ImageView imageView, Callback callback, BlurrMessagesAdapter.CellViewHolder holder) {
    this.adapter = adapter;
    this.message = message;
    this.width = width;
    this.height = height;
    this.imageView = imageView;
    this.callback = callback;
    this.holder = holder;
  }

  @Override public void call(GetImageResponse getImageResponse) {
    if (getImageResponse.getRc() == 0) {
      String url = getImageResponse.getPath();
      // The cache entry is written before Picasso starts, so it stays even if the image load
      // itself later fails.
      adapter.imagePathCache.put(message.getImageS3Path(), url);
      // The image is scaled to fit inside `width`×`height` and only ever shrunk. Worked example:
      // with a 400×400 target, an 800×400 image becomes 400×200, while a 200×100 image stays
      // 200×100.
      adapter.picasso.load(url)
          .placeholder(R.drawable.blurr_msg_item_placeholder)
          .centerInside()
          .resize(width, height)
          .onlyScaleDown()
          .into(imageView, callback);
    } else {
      adapter.setImageLoaded(holder, false);
    }
  }
}
