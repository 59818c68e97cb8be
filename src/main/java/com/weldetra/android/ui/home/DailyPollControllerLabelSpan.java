/*
 * Draws a label as text over a stretched drawable background, padded by 10*density on each side
 * and 6*density above and below.
 */
package com.weldetra.android.ui.home;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class DailyPollControllerLabelSpan extends ImageSpan {
  final DailyPollController controller;
  final int density;

  DailyPollControllerLabelSpan(DailyPollController controller, Drawable drawable, int density) {
    super(drawable);
    this.controller = controller;
    this.density = density;
  }

  private int measureWidth(Paint paint, CharSequence text, int start, int end) {
    // With density 2 and text 100 px wide, the span reserves 100 + 2*20 = 140 px.
    return Math.round(paint.measureText(text, start, end)) + this.density * 20;
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fm) {
    // fm is left untouched, so the line keeps the height of its text.
    return measureWidth(paint, text, start, end);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
      int bottom, Paint paint) {
    Drawable d = getDrawable();
    int transX = measureWidth(paint, text, start, end);
    int transY = this.density * 12 + bottom;
    d.setBounds(0, 0, transX, transY);
    // save and restore keep the upward shift from moving the text drawn after it.
    canvas.save();
    canvas.translate(0.0F, -this.density * 6);
    d.draw(canvas);
    canvas.restore();
    canvas.drawText(text.subSequence(start, end).toString(), x + this.density * 10, y, paint);
  }
}
