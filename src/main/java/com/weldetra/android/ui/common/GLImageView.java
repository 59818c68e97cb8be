/*
 * An ImageView that also acts as a Picasso Target, so a Picasso request can deliver its bitmap
 * straight into the view.
 */
package com.weldetra.android.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class GLImageView extends ImageView implements Target {
  public GLImageView(Context context) {
    super(context);
  }

  public GLImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows the decoded bitmap; final, so subclasses cannot change how a load lands.
   */
  @Override public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    setImageBitmap(bitmap);
  }

  /**
   * Failure and prepare-load callbacks leave the current image unchanged; no error or placeholder
   * drawable is shown.
   */
  @Override public final void onBitmapFailed(Drawable errorDrawable) {

  }

  @Override public final void onPrepareLoad(Drawable placeHolderDrawable) {

  }
}
