/*
 * Draws paired bars, one group per cycle phase, comparing two day counts whose colors match the
 * legend's "Last cycle" and "Current cycle" entries. setData stores the rows and finds the largest
 * value for scaling, onSizeChanged records the view size, and onDraw lays out the axes, bars,
 * difference labels, phase names, a caption and the legend from those fields. Row i of the data
 * uses barColors[i] and barLabels[i], so the data can have at most five rows, and each row needs
 * at least two values.
 */
package com.weldetra.android.ui.cycleanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;

public class CycleDayBarChartView extends View {
  public float leftPadding;
  public float rightPadding;
  public float topPadding;
  public float bottomPadding;

  /**
   * Per row, the first color is a translucent fill (alpha 102 of 255) for the first value and the
   * second an opaque fill for the second; row 0 also colors the legend swatches.
   */
  public static int[][] barColors = new int[][] {
      new int[] { Color.argb(102, 216, 216, 216), Color.argb(255, 255, 255, 255) },
      new int[] { Color.argb(102, 255, 0, 146), Color.argb(255, 255, 0, 146) },
      new int[] { Color.argb(102, 130, 255, 0), Color.argb(255, 130, 255, 0) },
      new int[] { Color.argb(102, 3, 232, 230), Color.argb(255, 3, 232, 230) },
      new int[] { Color.argb(102, 249, 214, 0), Color.argb(255, 249, 214, 0) } };

  /**
   * Each entry is drawn under its bar group as stacked lines, one line per string.
   */
  public static String[][] barLabels = new String[][] {
      new String[] { "Cycle", "length" },
      new String[] { "Period" },
      new String[] { "Ovulation" },
      new String[] { "Follicular", "phase" },
      new String[] { "Luteal", "phase" } };

  public int maxValue = 0;
  public int[][] data = null;

  public Paint barPaint;
  public TextPaint textPaint;
  public Paint gridPaint;

  public int width = 0;
  public int height = 0;

  public CycleDayBarChartView(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);
    float defaultPadding = DisplayUtils.dpToPx(10);
    leftPadding = defaultPadding;
    rightPadding = defaultPadding;
    topPadding = defaultPadding;
    bottomPadding = defaultPadding;

    barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(DisplayUtils.dpToPx(12));

    gridPaint.setColor(Color.argb(255, 224, 224, 224));
    gridPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
    float[] intervals = new float[] { 20.0f, 20.0f };
    DashPathEffect effect = new DashPathEffect(intervals, 0);
    // Dash and gap lengths are 20 raw pixels each, not dp.
    gridPaint.setPathEffect(effect);
  }

  /**
   * Scans every value of every row for the maximum, starting from 0, so a negative value never
   * becomes the maximum. Example: {{28, 30}, {5, 4}} gives maxValue 30.
   */
  public void setData(int[][] data) {
    this.data = data;
    int dayCount = data.length;

    int maxValue = 0;
    for (int i = 0; i < dayCount; i++)
      for (int value : data[i])
        if (maxValue < value) maxValue = value;

    this.maxValue = maxValue;

    invalidate();
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    width = w;
    height = h;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (canvas == null) return;

    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    float fontHeight = fontMetrics.bottom - fontMetrics.top;

    // Two text lines of top label room, plus the x-axis name room (one font height and 19dp) and a
    // 10dp margin, are all taken out of the chart height below.
    float topLabelHeight = fontHeight * 2;
    float xAxisLabelHeight = fontHeight + DisplayUtils.dpToPx(19);
    float xAxisLabelMargin = DisplayUtils.dpToPx(10);

    // The width loses one font height beyond the side paddings, matching the shift of the origin
    // at the translate below.
    float chartWidth =
        width - leftPadding - rightPadding - fontHeight;
    float chartHeight = height - fontHeight - bottomPadding
        - topPadding - topLabelHeight - xAxisLabelHeight - xAxisLabelMargin;

    // move origin to top left of chart area
    // text label are inside padding
    canvas.save();
    canvas.translate(leftPadding + fontHeight,
        topPadding + fontHeight);

    // draw bottom reference line and y axis
    canvas.drawLine(0, chartHeight, chartWidth, chartHeight, gridPaint);
    canvas.drawLine(0, 0, 0, chartHeight, gridPaint);

    if (data != null) {
      // use fixed size bar and whitespace, center the bar
      float rectWidth = chartWidth / 5;
      float barWidth = rectWidth * (6f / 29);
      float whiteSpace = rectWidth * (4f / 29);
      // This local shadows the leftPadding field only inside this block; the "Days" caption
      // further down uses the field again.
      float leftPadding = rectWidth * (13f / 58);

      // Half the bar width as corner radius rounds the bar ends fully.
      float radius = barWidth * 0.5f;

      float maxHeight = chartHeight - 30; // reserve room above the bars for the top label

      textPaint.setTextAlign(Paint.Align.CENTER);

      for (int index = 0; index < data.length; index++) {
        // Bars grow upward from the maxHeight line, so their bases sit 30px above the dashed
        // bottom line. Example: value 14 with maxValue 28 and maxHeight 300 gives a 150px bar.
        float leftLineHeight = data[index][0] / (float) maxValue * maxHeight;
        barPaint.setColor(barColors[index][0]);
        float left = leftPadding + rectWidth * index;
        float right = left + barWidth;
        canvas.drawRoundRect(left, maxHeight - leftLineHeight, right, maxHeight, radius, radius,
            barPaint);

        float rightLineHeight = data[index][1] / (float) maxValue * maxHeight;
        barPaint.setColor(barColors[index][1]);
        left = right + whiteSpace;
        right = left + barWidth;
        canvas.drawRoundRect(left, maxHeight - rightLineHeight, right, maxHeight, radius, radius,
            barPaint);

        // draw top label
        int diff = data[index][1] - data[index][0];
        String diffStr = String.valueOf(diff);
        if (diff > 0) diffStr = "+" + diffStr;

        if (data[index][1] == 0 && data[index][0] == 0) diffStr = "";

        // Centered on the second bar, with its baseline half a font height above that bar's top.
        canvas.drawText(diffStr, left + barWidth * 0.5f, maxHeight - rightLineHeight
            - fontHeight * 0.5f, textPaint);

        // draw label
        String[] barName = barLabels[index];
        // Phase names are centered at (index + 0.5) slot widths, their first baseline one font
        // height below the bottom line.
        left = rectWidth * (0.5f + index);
        float bottom = chartHeight + fontHeight;
        for (int labelIndex = 0; labelIndex < barName.length; labelIndex++) {
          canvas.drawText(barName[labelIndex], left, bottom + labelIndex * fontHeight,
              textPaint);
        }
      }
    }

    // restore origin to top left corner
    canvas.restore();

    // "Days" on the top left corner
    textPaint.setTextAlign(Paint.Align.LEFT);
    // Drawn after restore, so it uses untranslated coordinates: the leftPadding field, and 10px
    // below the top padding.
    canvas.drawText("Days", leftPadding, topPadding + 10, textPaint);

    // "Cycle phase" on the bottom
    canvas.save();
    // The caption's baseline sits below the chart top by the chart height, the top label room, one
    // font height and 4dp, and measuring its width centers it.
    canvas.translate(leftPadding + fontHeight, topPadding
        + fontHeight + chartHeight + topLabelHeight + fontHeight
        + DisplayUtils.dpToPx(4));
    canvas.drawText("Cycle phase",
        (chartWidth - textPaint.measureText("Cycle phase")) / 2, 0, textPaint);
    canvas.restore();

    // draw legend in the area between x axis label and canvas bottom
    canvas.save();
    canvas.translate(leftPadding + fontHeight, topPadding
        + fontHeight + chartHeight + topLabelHeight + xAxisLabelHeight);

    float legendRectSize = DisplayUtils.dpToPx(10);
    float legendPadding = DisplayUtils.dpToPx(5);
    float legendMargin = DisplayUtils.dpToPx(19);
    float lastCycleLabelWidth = textPaint.measureText("Last cycle");
    float currentCycleLabelWidth = textPaint.measureText("Current cycle");

    // calculate padding making the legend list horizontally centered
    float totalLegendWidth = legendRectSize * 2 + legendPadding * 2 +
        lastCycleLabelWidth + legendMargin + currentCycleLabelWidth;
    float startLeft = (chartWidth - totalLegendWidth) / 2;

    float left = startLeft;
    float right = left + legendRectSize;
    float bottom = legendRectSize;
    float rectRadius = DisplayUtils.dpToPx(2);
    Rect mTmpRect = new Rect();
    textPaint.getTextBounds("Last cycle", 0, "Last cycle".length(), mTmpRect);
    // Subtracting the text bounds' exact center puts the label's vertical middle level with the
    // 5dp middle of each swatch.
    float startTop = legendRectSize * 0.5f - mTmpRect.exactCenterY();

    barPaint.setColor(barColors[0][0]);
    canvas.drawRoundRect(left, 0, right, bottom, rectRadius, rectRadius, barPaint);
    left = right + legendPadding;
    canvas.drawText("Last cycle", left, startTop, textPaint);
    left = left + lastCycleLabelWidth + legendMargin;
    right = left + legendRectSize;
    barPaint.setColor(barColors[0][1]);
    canvas.drawRoundRect(left, 0, right, bottom, rectRadius, rectRadius, barPaint);
    canvas.drawText("Current cycle", right + legendPadding, startTop, textPaint);

    canvas.restore();
  }
}
