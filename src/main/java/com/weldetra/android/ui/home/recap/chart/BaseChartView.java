/*
 * Draws stacked series rows, one per ChartData, over coloured vertical bands given as point-index
 * ranges, with an axis under each row, a dashed vertical line at the left margin and a "Today"
 * label beside that line. onMeasure derives the pixel rowHeight and margin and sets the view
 * height from the series count. onDraw then computes chartWidth and xStep, which subclasses read
 * in drawSeries to place their points. setData and setWindow only store their inputs, and the
 * stored values are used on the next measure and draw.
 */
package com.weldetra.android.ui.home.recap.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.utils.PixelUtil;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class BaseChartView extends View {

  public float rowHeight;
  public float rowHeightDp;
  public float margin;
  public float marginDp;
  /**
   * Raw pixels, used as the padding above and below the rows and as a horizontal inset for the
   * axis end and the "Today" label.
   */
  public int topPadding;
  public float chartWidth;
  public float xStep;

  public List<ChartData> chartData;
  public Paint linePaint;
  public int lineColor;
  public int fertileWindowColor;
  public int ovulationColor;
  public int periodColor;
  public int areaColor;

  /**
   * Each pair holds the first and last point index of a band, and the band is placed with the same
   * xStep as the points.
   */
  public List<Pair<Integer, Integer>> fertileWindows;
  public List<Pair<Integer, Integer>> ovulationWindows;
  public List<Pair<Integer, Integer>> periodWindows;

  public BaseChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, 0);
  }

  /**
   * A value of 0 means the colour is not loaded yet, so a resource colour whose value is 0 is read
   * again on every call.
   */
  private int getFWColor() {
    if (fertileWindowColor == 0) {
      fertileWindowColor = getResources().getColor(R.color.chart_fertile_window_color);
    }

    return fertileWindowColor;
  }

  private int getODColor() {
    if (ovulationColor == 0) {
      ovulationColor = getResources().getColor(R.color.chart_ov_color);
    }

    return ovulationColor;

  }

  private int getPColor() {
    if (periodColor == 0) {
      periodColor = getResources().getColor(R.color.chart_period_color);
    }
    return periodColor;

  }

  public int getAreaColor() {
    if (areaColor == 0) {
      areaColor = getResources().getColor(R.color.chart_cover_area_color);
    }
    return areaColor;
  }

  public int getLineColor() {
    if (lineColor == 0) {
      lineColor = getResources().getColor(R.color.colorPrimary);
    }
    return lineColor;
  }

  public Paint getPaint() {
    if (linePaint == null) {
      linePaint = new Paint();
      linePaint.setColor(getLineColor());
      linePaint.setStyle(Paint.Style.STROKE);
      linePaint.setStrokeWidth(1.0f);
      linePaint.setAntiAlias(true);
    }
    return linePaint;
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (chartData == null) {
      return;
    }

    // Example: a width of 1080, a margin of 270 and no right padding give chartWidth 810; 30
    // points in the first series then give xStep 27, and that step is used for every row.
    chartWidth = getWidth() - margin - getPaddingRight();

    xStep =
        chartData == null || chartData.isEmpty() ? 0 : chartWidth / chartData.get(0).getPoints().size();
    // Bottom edge of the bands; with the height set by onMeasure, this equals the series count
    // times rowHeight.
    int x2 = getHeight() - topPadding * 2;

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(1.0f);

    // draw background.
    if (fertileWindows != null) {
      // Indices 10 to 15 with margin 270 and xStep 27 cover x 540 to 675. Fertile, ovulation and
      // period bands are drawn in that order, so later bands cover earlier ones where they
      // overlap.
      paint.setColor(getFWColor());
      for (Pair<Integer, Integer> window : fertileWindows) {
        Rect fw =
            new Rect((int) (margin + window.getFirst() * xStep), topPadding,
                (int) (margin + window.getSecond() * xStep), x2);
        canvas.drawRect(fw, paint);
      }
    }

    if (ovulationWindows != null) {
      paint.setColor(getODColor());
      for (Pair<Integer, Integer> window : ovulationWindows) {
        Rect ov =
            new Rect((int) (margin + window.getFirst() * xStep), topPadding,
                (int) (margin + window.getSecond() * xStep), x2);
        canvas.drawRect(ov, paint);
      }
    }

    if (periodWindows != null) {
      paint.setColor(getPColor());
      for (Pair<Integer, Integer> window : periodWindows) {
        Rect period =
            new Rect((int) (margin + window.getFirst() * xStep),
                topPadding, (int) (margin + window.getSecond() * xStep),
                x2);
        canvas.drawRect(period, paint);
      }
    }

    // Bands are drawn first so that the axes and series are drawn over them.
    for (int i = 0; i < chartData.size(); i++) {
      // Row i spans rowHeight*i to rowHeight*(i+1); its axis runs along the bottom edge and ends
      // topPadding short of the plot's right end.
      float y = rowHeight * (i + 1);
      Paint axePaint = new Paint();
      axePaint.setColor(getResources().getColor(R.color.chart_axe_color));
      axePaint.setStrokeWidth(1.0f);
      canvas.drawLine(margin, y, margin + chartWidth - topPadding, y, axePaint);
      drawSeries(margin, rowHeight * i, canvas, chartData.get(i));
    }

    // draw dash line
    int y2 = getHeight() - topPadding * 2;
    Paint dashP = new Paint();
    dashP.setColor(getResources().getColor(R.color.chart_dash_line_color));
    dashP.setStrokeWidth(PixelUtil.dpToPx(1.0f, getResources()));
    dashP.setStyle(Paint.Style.STROKE);
    dashP.setPathEffect(new DashPathEffect(new float[] { 12, 6 }, 0.0f));

    canvas.drawLine(margin, topPadding, margin, y2, dashP);

    Paint textPaint = new Paint();
    textPaint.setStrokeWidth(2.0f);
    textPaint.setColor(getResources().getColor(R.color.text_color));
    textPaint.setTypeface(Typeface.SANS_SERIF);
    textPaint.setTextSize(PixelUtil.spToPx(12.0f, getResources()));
    textPaint.setTextAlign(Paint.Align.RIGHT);

    // Right alignment ends the label topPadding to the left of the dashed line, with its baseline
    // half a line height below topPadding.
    float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
    canvas.drawText("Today", margin - topPadding, topPadding + textHeight / 2, textPaint);
  }

  /**
   * Draws one series in the row whose plot area starts at x and whose top edge is y.
   */
  public abstract void drawSeries(float x, float y, Canvas canvas, ChartData chartData);

  /**
   * Example: 3 series, a rowHeight of 100 px and a topPadding of 20 give an exact height of 340;
   * with no data the height is 2*topPadding. The width spec passes through unchanged.
   */
  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    rowHeight = PixelUtil.dpToPx(rowHeightDp, getResources());
    margin = PixelUtil.dpToPx(marginDp, getResources());

    // Height is one row per series plus padding above and below.
    int count = chartData == null ? 0 : chartData.size();
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(Math.round(count * rowHeight + topPadding * 2),
            MeasureSpec.EXACTLY));
  }

  public void setData(List<ChartData> data) {
    chartData = data;
  }

  /**
   * A missing key gives null, and onDraw then skips that kind of band.
   */
  public void setWindow(Map<String, List<Pair<Integer, Integer>>> windows) {
    fertileWindows = windows.get("f");
    ovulationWindows = windows.get("o");
    periodWindows = windows.get("p");
  }
}
