package com.weldetra.android.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Target;

/**
 * Serves as its own Picasso Target, so a loaded bitmap is shown directly; the other two callbacks
 * do nothing and leave the current image as it is.
 */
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
   * Delivers the loaded bitmap straight into this view.
   */
  @Override public final void a(Bitmap bitmap) {
    setImageBitmap(bitmap);
  }

  @Override public final void a() {

  }

  @Override public final void b() {

  }
}
