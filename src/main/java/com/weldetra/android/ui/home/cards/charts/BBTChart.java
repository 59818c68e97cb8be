package com.weldetra.android.ui.home.cards.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;

/**
 * The home chart card's temperature line: dayCount equal slots across the width, one point per
 * logged day joined in day order, the highlighted day drawn larger. CycleAndBBTChartView fills the
 * fields: temperatures maps a day index to its distance below the cycle's highest reading, and
 * maxValue is the spread, so 0 is drawn at the top and maxValue at the bottom.
 */
public class BBTChart extends View {
  public final SparseArray<Float> temperatures = new SparseArray<>();
  public int dayCount;
  public int highlightDay = -1;
  public float maxValue;

  public Paint linePaint;
  public Paint dotPaint;
  public static int dotRadius;

  public BBTChart(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(DisplayUtils.dp(context, 1.5f));
    linePaint.setColor(0xffADB0E8);

    dotPaint = new Paint();
    dotPaint.setAntiAlias(true);
    dotPaint.setStyle(Paint.Style.FILL);
    dotPaint.setColor(0xff5B61D2);
    dotRadius = DisplayUtils.dp(context, 3.0f);
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (dayCount <= 0 || temperatures.size() == 0) {
      return;
    }
    // The highlighted dot is twice the radius, so that much is kept free on every side.
    float inset = dotRadius * 2;
    float slotWidth = (getWidth() - inset * 2) / dayCount;
    float chartHeight = getHeight() - inset * 2;
    Path path = new Path();
    for (int i = 0; i < temperatures.size(); i++) {
      float x = inset + slotWidth * (temperatures.keyAt(i) + 0.5f);
      // With a spread of 0 (one reading, or all equal) every point sits on the middle line.
      float y = inset + (maxValue > 0 ? chartHeight * temperatures.valueAt(i) / maxValue
          : chartHeight / 2);
      if (i == 0) {
        path.moveTo(x, y);
      } else {
        path.lineTo(x, y);
      }
    }
    canvas.drawPath(path, linePaint);
    for (int i = 0; i < temperatures.size(); i++) {
      float x = inset + slotWidth * (temperatures.keyAt(i) + 0.5f);
      float y = inset + (maxValue > 0 ? chartHeight * temperatures.valueAt(i) / maxValue
          : chartHeight / 2);
      canvas.drawCircle(x, y, temperatures.keyAt(i) == highlightDay ? dotRadius * 2 : dotRadius,
          dotPaint);
    }
  }
}
