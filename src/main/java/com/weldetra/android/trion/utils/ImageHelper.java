/*
 * Loads images into ImageViews through Picasso and supplies Picasso Transformations that reshape
 * bitmaps: a circle crop, a circle with a colored ring, rounded corners and a RenderScript blur.
 * Each loadImage variant builds a request and hands it to into, which applies the optional
 * transformation before loading. Each transformation returns a new bitmap and recycles the source
 * when the two differ, as Picasso requires of a Transformation.
 */
package com.weldetra.android.trion.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import graphics.StaticHelpers;

public class ImageHelper {

  /** Loads the image at url into the view; transformation may be null. */
  public static void loadImage(Context context, String url, Transformation transformation, ImageView view) {
    into(Picasso.with(context).load(url), transformation, view);
  }

  /** Same, showing placeholder until the image is there. */
  public static void loadImage(Context context, String url, Drawable placeholder, Transformation transformation,
      ImageView view) {
    into(Picasso.with(context).load(url).placeholder(placeholder), transformation, view);
  }

  public static void loadImageResource(Context context, int resId, Transformation transformation, ImageView view) {
    into(Picasso.with(context).load(resId), transformation, view);
  }

  private static void into(RequestCreator request, Transformation transformation, ImageView view) {
    if (transformation != null) {
      request.transform(transformation);
    }
    request.into(view);
  }

  /**
   * Make a bitmap circle.
   */
  public static Bitmap toCircle(Bitmap bitmap) {
    // The source rect is the centered square of the shorter side: for w=100 and h=60, rL=20,
    // rR=80, rT=0 and rB=60, so the source rect is the middle 60x60 square.
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    float rL, rT, rR, rB;
    if (w < h) {
      rL = 0;
      rT = (h - w) / 2.0f;
      rR = w;
      rB = rT + rR;
    } else {
      rT = 0;
      rL = (w - h) / 2.0f;
      rB = h;
      rR = rL + rB;
    }

    // The output keeps the input's w by h size, so a non-square input has its square stretched
    // over the full rect and ends up as an oval, not a circle.
    Bitmap outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(outputBitmap);

    final Paint paint = new Paint();
    final Rect fromRect = new Rect((int) rL, (int) rT, (int) rR, (int) rB);
    final RectF destRect = new RectF(new Rect(0, 0, w, h));

    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);

    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);
    // Radii of w and h exceed half the rect, so the shape drawn is the full inscribed oval; its
    // gray color only provides the alpha coverage.
    canvas.drawRoundRect(destRect, w, h, paint);

    // SRC_IN keeps bitmap pixels only where the oval was painted, leaving the corners transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, fromRect, new Rect(0, 0, w, h), paint);

    // The output is always a new bitmap, so the input is recycled and callers must not use it
    // after toCircle returns.
    if (outputBitmap != bitmap) {
      bitmap.recycle();
    }
    return outputBitmap;
  }

  public static class RoundWhiteBorderTransformation implements Transformation {

    public int borderWidth;
    public int borderColor;

    public RoundWhiteBorderTransformation(int borderWidth, int borderColor) {
      this.borderWidth = borderWidth;
      this.borderColor = borderColor;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
      Bitmap bitmap = toCircle(source);
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      Bitmap finalBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
      Canvas canvas = new Canvas(finalBitmap);

      Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      borderPaint.setFilterBitmap(true);
      borderPaint.setColor(borderColor);
      // A full disc in borderColor is drawn first, then the circle is drawn inset by borderWidth
      // on every side, so a ring borderWidth wide shows around it; for a width of 100 and a
      // borderWidth of 4, the image spans 4 to 96.
      canvas.drawArc(
          new RectF(0, 0, width, height), 0, 360, true, borderPaint);
      canvas.drawBitmap(bitmap, new Rect(0, 0, width, height),
          new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth),
          borderPaint);

      // This recycles the intermediate circle bitmap; toCircle has already recycled the source.
      if (bitmap != finalBitmap) {
        bitmap.recycle();
      }
      return finalBitmap;
    }

    @Override
    public final String key() {
      return "roundWhiteBorder()";
    }
  }

  public static class RoundTransformation implements Transformation {

    @Override
    public final Bitmap transform(Bitmap source) {
      return toCircle(source);
    }

    @Override
    public final String key() {
      return "round()";
    }
  }

  public static class RoundTransformationWithRadius implements Transformation {

    public final int radius;

    public RoundTransformationWithRadius(int radius) {
      this.radius = radius;
    }

    @Override public final String key() {
      // The key includes the radius, so Picasso caches each radius separately.
      return "round(radius=" + radius + ")";
    }

    @Override public final Bitmap transform(Bitmap source) {
      // With both offsets zero, rectF spans the whole source, so the result is the full image with
      // its corners rounded by radius pixels.
      final int width = 0;
      final int height = 0;

      int bitmapWidth = source.getWidth() - width;
      int bitmapHeight = source.getHeight() - height;
      Paint paint = StaticHelpers.createAntiAliasPaint(true);
      // A CLAMP shader paints the source's pixels inside the rounded rect; outside it the
      // ARGB_8888 output stays transparent.
      paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
          Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      RectF rectF = new RectF(width, height, bitmapWidth + width, bitmapHeight + height);
      canvas.drawRoundRect(rectF, radius, radius, paint);
      if (source != output) {
        source.recycle();
      }
      return output;
    }

  }

  public static class BlurTransformation implements Transformation {

    public final Context context;

    public BlurTransformation(Context context) {
      this.context = context;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
      Bitmap blurredBitmap = Bitmap.createBitmap(source);

      RenderScript rs = null;
      try {
        // If RenderScript cannot start, the unblurred source is returned as it is.
        rs = RenderScript.create(context);
      } catch (Exception e) {
        e.printStackTrace();
        blurredBitmap = source;
      }

      if (rs != null) {
        Allocation input = Allocation.createFromBitmap(rs, source);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25 pixels.
        script.setRadius(5.0f);
        script.setInput(input);
        // The blur runs from input into output, and the result is then copied into blurredBitmap;
        // every RenderScript object is destroyed afterwards.
        script.forEach(output);
        output.copyTo(blurredBitmap);
        script.destroy();
        input.destroy();
        output.destroy();
        rs.destroy();
      }

      // When the blur was skipped, blurredBitmap is the source itself and so is not recycled.
      if (blurredBitmap != source) {
        source.recycle();
      }
      return blurredBitmap;
    }

    @Override
    public final String key() {
      return "blur()";
    }

  }

}
