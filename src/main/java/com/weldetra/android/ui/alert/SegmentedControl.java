/*
 * Radio button that draws itself: onDraw fills its whole bounds with CHECKED_BACKGROUND and uses
 * CHECKED_TEXT for the label when checked, or fills with white and uses UNCHECKED_TEXT otherwise,
 * then draws the label centred.
 */
package com.weldetra.android.ui.alert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class SegmentedControl extends AppCompatRadioButton {
  public Paint textPaint = new Paint();
  public Paint fillPaint = new Paint();
  public Rect bounds;

  public SegmentedControl(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // bounds is created once from the size at the first draw and reused, so later draws keep that
    // rectangle even if the size changes.
    if (bounds == null) {
      bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    String text = getText().toString();
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(getTextSize());
    textPaint.setTextAlign(Paint.Align.CENTER);
    if (isChecked()) {
      fillPaint.setColor(CHECKED_BACKGROUND);
      fillPaint.setStyle(Paint.Style.FILL);
      canvas.drawRect(bounds, fillPaint);
      textPaint.setColor(CHECKED_TEXT);
    } else {
      // The fill style keeps the Paint default.
      fillPaint.setColor(Color.WHITE);
      canvas.drawRect(bounds, fillPaint);
      textPaint.setColor(UNCHECKED_TEXT);
    }
    float xPos = (float) (getWidth() / 2);
    // Baseline that centres the text vertically: ascent is negative, so a height of 40 with ascent
    // -12 and descent 4 gives 20 - (-8)/2 = 24.
    float yPos = (getHeight() / 2.0f) - (
        (textPaint.descent() + textPaint.ascent()) / 2.0f);
    canvas.drawText(text, xPos, yPos, textPaint);
  }

  private static final int UNCHECKED_TEXT = 0xff5a62d2;
  private static final int CHECKED_TEXT = 0xffffffff;
  private static final int CHECKED_BACKGROUND = 0xff5a62d2;
}
