/*
 * Plots (day, value) points as dots joined by solid lines across consecutive days and dotted lines
 * across day gaps. When the real list is null or empty, onDraw plots the fake data instead and
 * covers the chart with a translucent white rectangle. Before mapping points through valueToY,
 * onDraw recomputes maxValue and valueRange from the chosen points. onSizeChanged supplies the
 * width and height that dayToX and valueToY scale by, and setType recolours the lines and dots.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.weldetra.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OverviewChartView extends View {

  /**
   * The number of days spanned by the full width, used by dayToX. For example, with 20 days and a
   * 400 px width, day 5 maps to x=100.
   */
  public int dayCount = 20;
  public int viewWidth;
  public int viewHeight;
  public float padding;
  public int lineColor;
  /**
   * These are only starting values; onDraw overwrites both whenever it has points to draw.
   */
  public float maxValue = 40;
  public float valueRange = 5;
  public List<Data> data;
  public ArrayList<Data> fakeData;
  public boolean showFakeData = false;
  public Type type = Type.CYCLE_CHART;
  public Paint fillPaint;
  public Paint linePaint;
  public Paint dotPaint;
  public Context context;

  public OverviewChartView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.context = context;

    // Two density-scaled pixels. This one value sets the line width (half of it), the dot stroke,
    // and the dot radius (twice it).
    padding = 2 * getResources().getDisplayMetrics().density;
    lineColor = ContextCompat.getColor(context, type.colorRes);

    fillPaint = new Paint();
    fillPaint.setColor(0xCCffffff);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);

    linePaint = new Paint();
    linePaint.setStrokeWidth(padding / 2f);
    linePaint.setColor(lineColor);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setAntiAlias(true);

    dotPaint = new Paint();
    dotPaint.setColor(lineColor);
    dotPaint.setStrokeWidth(padding);
    dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    dotPaint.setAntiAlias(true);
  }

  /**
   * Maps maxValue to the top edge and maxValue - valueRange to the bottom edge. For example,
   * maxValue 40, range 5, value 37.5 and height 200 gives y=100. If all values are equal the range
   * is 0, and every point is placed at mid-height.
   */
  public final int valueToY(float value) {
    if (valueRange == 0) {
      return viewHeight / 2;
    } else {
      return (int) ((maxValue - value) / valueRange * viewHeight);
    }
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    List<Data> chartData;
    if (data == null || data.size() <= 0) {
      if (fakeData != null) {
        showFakeData = true;
        chartData = fakeData;
      } else {
        showFakeData = false;
        chartData = data;
      }
    } else {
      showFakeData = false;
      chartData = data;
    }

    if (chartData != null && !chartData.isEmpty()) {
      int[] dayArray = new int[chartData.size()];
      float[] valueArray = new float[chartData.size()];
      for (int i = 0; i < chartData.size(); i++) {
        dayArray[i] = chartData.get(i).day;
        valueArray[i] = chartData.get(i).value;
      }

      float min = valueArray[0];
      float max = valueArray[0];
      for (float aValueArray : valueArray) {
        max = Math.max(max, aValueArray);
        min = Math.min(min, aValueArray);
      }

      // The value span is widened 1.4 times around its midpoint, leaving 20% of the height empty
      // above and below. For example, min 36 and max 37 give a midpoint of 36.5, maxValue 37.2 and
      // valueRange 1.4.
      maxValue = (max + min) / 2f + (max - min) * 1.4f / 2f;
      valueRange = maxValue - ((max + min) / 2f - (max - min) * 1.4f / 2f);
      // draw circles first
      for (int i = 0; i < dayArray.length; i++) {
        canvas.drawCircle(dayToX(dayArray[i]), valueToY(valueArray[i]), 2 * padding, dotPaint);
      }

      // draw polylines
      int polylineStart = 0;
      while (polylineStart < dayArray.length) {
        Path path = new Path();
        int polylineEnd = polylineStart;
        while (polylineEnd < dayArray.length) {
          int x = dayToX(dayArray[polylineEnd]);
          int y = valueToY(valueArray[polylineEnd]);
          if (polylineEnd == polylineStart) {
            path.moveTo(x, y);
          } else {
            path.lineTo(x, y);
          }

          if (polylineEnd != dayArray.length - 1
              && dayArray[polylineEnd] + 1 == dayArray[polylineEnd + 1]) {
            polylineEnd++;
            continue;
          }

          // The dash effect set for a gap stays on linePaint, so it is cleared before every solid
          // run.
          linePaint.setPathEffect(null);
          canvas.drawPath(path, linePaint);

          if (polylineEnd != dayArray.length - 1) {
            // draw dotted line
            linePaint.setPathEffect(new DashPathEffect(new float[] { 2, 4 }, 1f));
            Path dottedPath = new Path();
            dottedPath.moveTo(x, y);
            int targetX = dayToX(dayArray[polylineEnd + 1]);
            int targetY = valueToY(valueArray[polylineEnd + 1]);
            dottedPath.lineTo(targetX, targetY);
            canvas.drawPath(dottedPath, linePaint);
          }

          polylineStart = polylineEnd;
          break;
        }
        polylineStart++;
      }
    }

    if (showFakeData) {
      canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
    }
  }

  public final int dayToX(float day) {
    return (int) (day / dayCount * viewWidth);
  }

  @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
  }

  public void setData(List<Data> data) {
    this.data = data;
  }

  /**
   * The same list is reused and its contents replaced. Neither this method nor setData requests a
   * redraw, so changes appear on the next onDraw.
   */
  public void setFakeData(Data[] data) {
    if (fakeData == null) {
      fakeData = new ArrayList<>();
    }
    fakeData.clear();
    Collections.addAll(fakeData, data);
  }

  /**
   * Only the line and dot paints change colour; the fake-data overlay colour stays as it is.
   */
  public void setType(Type type) {
    this.type = type;
    lineColor = ContextCompat.getColor(context, type.colorRes);
    dotPaint.setColor(lineColor);
    linePaint.setColor(lineColor);
  }

  public enum Type {

    CYCLE_CHART(R.color.bbt_chart_line),

    WEIGHT_CHART(R.color.weight_chart_line),

    CALORIE_CHART(R.color.calorie_chart_line);

    @ColorRes public final int colorRes;

    Type(int colorRes) {
      this.colorRes = colorRes;
    }
  }

  /**
   * day is the x position counted in days, and value is plotted on the y axis.
   */
  public static class Data {
    public int day;
    public float value;

    public Data(int day, float value) {
      this.day = day;
      this.value = value;
    }
  }
}
