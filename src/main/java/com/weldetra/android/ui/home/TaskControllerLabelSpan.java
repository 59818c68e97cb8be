/*
 * Draws the task label over a drawable background that is 20*density wider than the text and
 * 12*density taller than the line, with the text inset by 10*density.
 */
package com.weldetra.android.ui.home;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class TaskControllerLabelSpan extends ImageSpan
{
  final TaskController controller;
  final int density;

  TaskControllerLabelSpan(TaskController controller, Drawable drawable, int density)
  {
    super(drawable);

    this.controller = controller;
    this.density = density;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
  {
    int textWidth = Math.round(paint.measureText(text, start, end));
    Drawable d = getDrawable();
    d.setBounds(0, 0, textWidth + this.density * 20, bottom - top + this.density * 12);

    // ImageSpan's draw aligns the drawable to the line bottom, so shifting down 6*density spreads
    // the extra height evenly above and below. The next translate undoes the shift before the text
    // is drawn.
    canvas.translate(0.0F, this.density * 6);
    super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    canvas.translate(0.0F, this.density * -6);
    canvas.drawText(text.subSequence(start, end).toString(), x + this.density * 10, y, paint);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
  {
    // Must match the width used in draw; with density 3 and 60 px text it is 60 + 3*20 = 120.
    return Math.round(paint.measureText(text, start, end)) + this.density * 20;
  }
}
