/*
 * Fills its shape with one colour and draws a centred line of text over it. A Builder carries the
 * text, colours, shape, typeface and font size into the constructor. Width and height are fixed at
 * -1, so drawing follows the bounds and the drawable reports no intrinsic size. A negative font
 * size makes the text half the height or width of the bounds, whichever is smaller.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {

  public static final int defaultValue = 0;

  public final String text;
  public final Paint textPaint;
  public final int height;
  public final int width;
  public final int fontSize;

  public TextDrawable(Builder builder) {
    super(builder.shape);
    // -1 lies below defaultValue, which is the marker draw checks before falling back to
    // getBounds().
    height = defaultValue - 1;
    width = defaultValue - 1;

    text = builder.text;
    final int color = builder.color;
    fontSize = builder.fontSize;

    textPaint = new Paint();
    textPaint.setColor(builder.textColor);
    textPaint.setAntiAlias(true);
    textPaint.setFakeBoldText(false);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTypeface(builder.typeface);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setStrokeWidth(defaultValue);

    Paint borderPaint = new Paint();
    borderPaint.setColor(Color.rgb(
        (int) (Color.red(color) * 0.9f),
        (int) (Color.green(color) * 0.9f),
        (int) (Color.blue(color) * 0.9f)));
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(defaultValue);

    // The shape's own paint gets the background colour, while textPaint is used only for the text.
    getPaint().setColor(color);
  }

  @Override
  public final void draw(Canvas canvas) {
    super.draw(canvas);
    Rect bounds = getBounds();

    // draw text
    int count = canvas.save();
    canvas.translate(bounds.left, bounds.top);
    int width = this.width < defaultValue ? bounds.width() : this.width;
    int height = this.height < defaultValue ? bounds.height() : this.height;
    // Example: bounds of 100x60 with the default -1 font size give a size of 30. The text is
    // centred at x 50, and its baseline is moved from 30 by half of descent plus ascent, which
    // centres the glyphs vertically because ascent is negative.
    int fontSize =
        this.fontSize < defaultValue ? (Math.min(width, height) / 2) : this.fontSize;
    textPaint.setTextSize(fontSize);
    canvas.drawText(
        text,
        width / 2,
        height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2),
        textPaint
    );
    // Restores the canvas so the translation doesn't offset later drawing.
    canvas.restoreToCount(count);
  }

  /**
   * Alpha and the colour filter change only the text, not the filled shape.
   */
  @Override public final void setAlpha(int alpha) {
    textPaint.setAlpha(alpha);
  }

  @Override public final void setColorFilter(ColorFilter cf) {
    textPaint.setColorFilter(cf);
  }

  @Override public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override public final int getIntrinsicWidth() {
    return width;
  }

  @Override public final int getIntrinsicHeight() {
    return height;
  }

  /**
   * A builder for creating customizable {@link TextDrawable}s
   */
  public static class Builder {
    public float scale;
    public String text;
    public int color;
    public int textColor;
    public RectShape shape;
    public Typeface typeface;
    public int fontSize;
    public float radius;

    public Builder(String text, int color) {
      this.text = text;
      this.color = color;
      textColor = Color.WHITE;
      shape = new RectShape();
      typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
      // -1 selects the automatic font size in draw.
      fontSize = defaultValue - 1;
    }
  }
}
