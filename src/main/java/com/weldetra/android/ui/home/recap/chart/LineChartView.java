/*
 * Draws each series as a line of dots over a filled area that reaches down to the row baseline,
 * with the series label in the left margin and larger rings on highlighted points. It also fixes
 * the row height, margin and padding that the base class uses when measuring and drawing.
 */
package com.weldetra.android.ui.home.recap.chart;

import util.StringUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.weldetra.android.R;
import com.weldetra.android.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends BaseChartView {

  public Paint areaPaint;
  public Paint pointPaint;
  public Paint circlePaint;

  public LineChartView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    rowHeightDp = 40.0f;
    marginDp = 90.0f;
    // topPadding is in raw pixels, while the other two are dp values that are converted in
    // onMeasure.
    topPadding = 20;
  }

  private Paint getAreaPaint() {
    if (areaPaint == null) {
      areaPaint = new Paint();
      areaPaint.setColor(getAreaColor());
      areaPaint.setStyle(Paint.Style.FILL);
      areaPaint.setStrokeWidth(1.0f);
      areaPaint.setAntiAlias(true);
    }
    return areaPaint;
  }

  private Paint getCirclePaint() {
    if (circlePaint == null) {
      circlePaint = new Paint();
      circlePaint.setColor(getResources().getColor(R.color.chart_circle_color));
      circlePaint.setStyle(Paint.Style.STROKE);
      circlePaint.setStrokeWidth(2.0f);
      circlePaint.setAntiAlias(true);
    }
    return circlePaint;
  }

  private Paint getPointPaint() {
    if (pointPaint == null) {
      pointPaint = new Paint();
      pointPaint.setColor(getLineColor());
      pointPaint.setStyle(Paint.Style.FILL);
      pointPaint.setStrokeWidth(1.0f);
      pointPaint.setAntiAlias(true);
    }
    return pointPaint;
  }

  @Override public final void drawSeries(float x, float y, Canvas canvas, ChartData chartData) {
    List<PointF> coordinates = new ArrayList<>();
    List<PointF> circles = new ArrayList<>();
    List<Float> points = chartData.getPoints();
    List<Boolean> highlights = chartData.getHighlights();
    for (int i = 0; i < points.size(); i++) {
      float curX = x + i * xStep;
      // Values map into the lower 80% of the row: 1 gives y + 0.2*rowHeight and 0 gives the
      // baseline y + rowHeight. With rowHeight 100 and y 0, a value of 0.5 gives 60. Values
      // outside 0 to 1 fall outside the row.
      float curY = rowHeight * 0.8f * (1 - points.get(i)) + rowHeight * 0.2f + y;
      coordinates.add(new PointF(curX, curY));
      // highlights is indexed by point, so it must be at least as long as points.
      if (highlights.get(i)) {
        circles.add(new PointF(curX, curY));
      }
    }

    String label = chartData.getLabel();
    Paint paint = new Paint();
    paint.setStrokeWidth(2.0f);
    paint.setColor(getResources().getColor(R.color.text_color));
    paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    paint.setTextSize(PixelUtil.spToPx(12.0f, getResources()));
    paint.setTextAlign(Paint.Align.LEFT);

    // The label is left-aligned at x topPadding, with its baseline on the row's bottom edge.
    canvas.drawText(label, topPadding, y + rowHeight, paint);

    Path strokePath = new Path();
    for (int i = 0; i < coordinates.size(); i++) {
      PointF pointF = coordinates.get(i);
      if (i == 0) {
        strokePath.moveTo(pointF.x, pointF.y);
      } else {
        strokePath.lineTo(pointF.x, pointF.y);
      }
      canvas.drawCircle(pointF.x, pointF.y, 5.0f, getPointPaint());
    }
    canvas.drawPath(strokePath, getPaint());

    // The area starts on the baseline at the plot's left edge, follows the points, drops to the
    // baseline under the element that StringUtils.getElementAt returns for -1, and closes back. It
    // is drawn after the line and dots, so it lies over them.
    Path areaPath = new Path();
    areaPath.moveTo(x, y + rowHeight);
    for (int i = 0; i < coordinates.size(); i++) {
      PointF pointF = coordinates.get(i);
      areaPath.lineTo(pointF.x, pointF.y);
    }
    areaPath.lineTo(StringUtils.getElementAt(coordinates, -1).x, y + rowHeight);
    areaPath.lineTo(x, y + rowHeight);
    areaPath.close();
    canvas.drawPath(areaPath, getAreaPaint());
    // Rings are drawn last so that they stay on top of the area fill.
    for (int i = 0; i < circles.size(); i++) {
      PointF point = circles.get(i);
      canvas.drawCircle(point.x, point.y, 12.0f, getCirclePaint());
    }
  }
}
