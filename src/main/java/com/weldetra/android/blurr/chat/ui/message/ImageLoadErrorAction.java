/*
 * Error callback for a message image request: it shows a long network-error toast from the image
 * view's context and tells the adapter that the holder's image is not loaded.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.widget.ImageView;
import android.widget.Toast;

import com.weldetra.android.prime.R;

import rx.functions.Action1;

public final class ImageLoadErrorAction implements Action1<Throwable> {
  public final BlurrMessagesAdapter adapter;
  public final ImageView imageView;
  public final BlurrMessagesAdapter.CellViewHolder holder;

  public ImageLoadErrorAction(BlurrMessagesAdapter adapter, ImageView imageView, BlurrMessagesAdapter.CellViewHolder holder) {
    this.adapter = adapter;
    this.imageView = imageView;
    this.holder = holder;
  }

  @Override public void call(Throwable e) {
    Toast.makeText(imageView.getContext(), R.string.common_network_error, Toast.LENGTH_LONG).show();
    adapter.setImageLoaded(holder, false);
  }
}
