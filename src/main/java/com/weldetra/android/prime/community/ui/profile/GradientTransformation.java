/*
 * A Picasso transformation that paints a vertical gradient over the whole image, from startColor
 * at the top to endColor at the bottom. By default this runs from nearly opaque black to fully
 * transparent. It draws on a mutable copy and recycles the source.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class GradientTransformation implements Transformation {

  int startColor = Color.argb(240, 0, 0, 0);
  int endColor = 0x00000000;

  public GradientTransformation() {
  }

  public GradientTransformation(int startColor, int endColor) {
    this.startColor = startColor;
    this.endColor = endColor;
  }

  @Override
  public final Bitmap transform(Bitmap source) {
    final int width = source.getWidth();
    final int height = source.getHeight();
    // The copy is mutable so a Canvas can draw on it; the source is recycled because a different
    // bitmap is returned in its place.
    Bitmap outputBitmap = source.copy(source.getConfig(), true);
    source.recycle();
    Canvas canvas = new Canvas(outputBitmap);
    // The gradient spans exactly 0 to height, so the MIRROR tile mode never repeats within the
    // image.
    Shader shader = new LinearGradient(
        0, 0, 0, height, startColor, endColor, Shader.TileMode.MIRROR);
    Paint paint = new Paint(Paint.DITHER_FLAG);
    paint.setShader(null);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    paint.setShader(shader);
    // drawPaint covers the whole bitmap and blends the gradient over the existing pixels, leaving
    // transparent parts of the gradient unchanged.
    canvas.drawPaint(paint);
    return outputBitmap;
  }

  @Override
  public final String key() {
    return "Gradient";
  }
}
