/*
 * Html.ImageGetter that treats each img source as a drawable resource id and loads it
 * synchronously from the context's resources.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Simple implementation of Html.ImageGetter that cannot perform loading resources asynchronously
 */
public class ImageGetter implements Html.ImageGetter {
  public final Resources resources;

  public ImageGetter(Context context) {
    this.resources = context.getResources();
  }

  @Override
  public final Drawable getDrawable(String source) {
    Drawable drawable = resources.getDrawable(Integer.parseInt(source));

    // Bounds at intrinsic size make Html draw the image at its natural size; a non-numeric source
    // throws NumberFormatException.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    return drawable;
  }
}
