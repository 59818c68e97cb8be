/*
 * Custom view that draws up to two rows, a symptom row and an emotion row, each with a name on the
 * left, a count such as "9x" on the right and a horizontal bar between them. onDraw draws the
 * labels first through drawLabel, which returns each label's width. It then sizes the bar area
 * from the widest label on each side and scales both bars against the larger count. Callers set
 * symptomCount, emotionCount and showHighlight directly and then invalidate the view.
 */
package com.weldetra.android.ui.home.cards.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.weldetra.android.R;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;

public class PatternChart extends View {
  public Paint barPaint;
  public TextPaint textPaint;
  /**
   * The first value is the item and the second is its count. A null pair drops that row, and when
   * both pairs are null onDraw draws nothing.
   */
  public Pair<Symptom, Integer> symptomCount;
  public Pair<Emotion, Integer> emotionCount;
  /**
   * These are static, so every instance shares them, and each constructor reassigns them from its
   * own context.
   */
  public static int rowGap;
  public static int barHeight;
  public static int edgePadding;
  public boolean showHighlight;

  public PatternChart(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    barPaint = new Paint();
    barPaint.setAntiAlias(true);
    barPaint.setStyle(Paint.Style.FILL);
    barPaint.setColor(0xffff0000);

    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(ContextCompat.getColor(context, R.color.text_color));
    textPaint.setTextAlign(Paint.Align.LEFT);
    textPaint.setTextSize(getResources().getDimensionPixelSize(
        R.dimen.home_daily_log_patten_chart_font_size));
    textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    edgePadding = DisplayUtils.dp(context, 6.0f);
    barHeight = DisplayUtils.dp(context, 6.0f);
    rowGap = DisplayUtils.dp(context, 9.0f);
  }

  /**
   * A label longer than 8 chars is cut to its first 7 plus an ellipsis, so "Headaches" becomes
   * "Headach…". The first char is then upper-cased. The method returns the width of the text
   * bounds, which onDraw uses to place the bars.
   */
  public final float drawLabel(Canvas canvas, float x, float y, String label, Paint.Align textAlign) {
    if (label.length() > 8) {
      label = label.substring(0, 7) + "\u2026";
    }
    StringBuilder builder = new StringBuilder(label);
    builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
    String labelCapped = builder.toString();

    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    Rect textBounds = new Rect();
    textPaint.getTextBounds(labelCapped, 0, labelCapped.length(), textBounds);
    float labelWidth = textBounds.width();
    // The shared textPaint keeps this alignment after the call, but every call sets its own, so
    // the call order does not matter.
    textPaint.setTextAlign(textAlign);
    // fontMetrics.top is negative, so subtracting it pushes the baseline down and y marks the top
    // of the text line.
    canvas.drawText(labelCapped, x, y - fontMetrics.top, textPaint);

    return labelWidth;
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (symptomCount == null && emotionCount == null) {
      return;
    }
    canvas.drawColor(Color.TRANSPARENT);
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    float fontHeight = fontMetrics.bottom - fontMetrics.top;
    // Height of the text block is two rows plus the gap between them, or one row. textY then
    // centers that block vertically.
    float rowHeight = symptomCount != null && emotionCount != null
        ? fontHeight * 2 + rowGap : fontHeight;
    float textY = (getHeight() - rowHeight) / 2;

    // draw labels
    float leftLabelMaxWidth = 0;
    float rightLabelMaxWidth = 0;
    if (symptomCount != null) {
      leftLabelMaxWidth = drawLabel(canvas, 0, textY, symptomCount.first.getName(),
          Paint.Align.LEFT);
      rightLabelMaxWidth = drawLabel(canvas, getWidth(), textY,
          symptomCount.second + "x", Paint.Align.RIGHT);
    }

    if (emotionCount != null) {
      // The emotion row goes one row plus rowGap lower when a symptom row exists; otherwise it
      // takes the first row.
      float emotionY = textY + (symptomCount != null ? rowGap + fontHeight : 0);
      leftLabelMaxWidth = Math.max(leftLabelMaxWidth,
          drawLabel(canvas, 0, emotionY, emotionCount.first.getName(), Paint.Align.LEFT));
      rightLabelMaxWidth = Math.max(rightLabelMaxWidth,
          drawLabel(canvas, getWidth(), emotionY, emotionCount.second + "x", Paint.Align.RIGHT));
    }

    // Bars span from the widest name plus padding to the widest count minus padding.
    float chartStartX = leftLabelMaxWidth + edgePadding;
    float chartEndX = getWidth() - rightLabelMaxWidth - edgePadding;
    // draw chart only when there are available space
    if (chartEndX > chartStartX && (emotionCount != null || symptomCount != null)) {
      float chartWidth = chartEndX - chartStartX;
      float topBarHighlightRadius = barHeight / 2f;
      float maxValue =
          Math.max(symptomCount == null ? 0 : symptomCount.second,
              emotionCount == null ? 0 : emotionCount.second);
      // Pixels per unit, so the larger count fills the whole width. With counts 9 and 3 and a 180
      // px chart, unitWidth is 20 and the bars are 180 and 60 px.
      float unitWidth = chartWidth / maxValue;

      // Centers the bar on the first text row.
      float barTopY = textY + (fontHeight - barHeight) / 2;
      float barBottomY = barTopY + barHeight;

      if (symptomCount != null) {
        float symptomWidth = symptomCount.second * unitWidth;
        // draw bar
        RectF barRect = new RectF(chartStartX, barTopY, chartStartX + symptomWidth, barBottomY);
        barPaint.setColor(0xffADB0E8);
        canvas.drawRoundRect(barRect, barHeight, barHeight, barPaint);

        // draw peak highlight
        if (showHighlight) {
          barPaint.setColor(0xff5B61D2);
          // The dot's radius is half the bar height and its center is inset by that radius, so it
          // sits inside the bar's right end.
          float highlightCenterX = chartStartX + symptomWidth - topBarHighlightRadius;
          float highlightCenterY = barTopY + topBarHighlightRadius;
          canvas.drawCircle(highlightCenterX, highlightCenterY, topBarHighlightRadius, barPaint);
        }

        // Steps down by one row plus rowGap, the same step used for emotionY, so the emotion bar
        // lines up with its labels.
        barTopY = fontHeight + barTopY + rowGap;
        barBottomY = barHeight + barTopY;
      }

      if (emotionCount != null) {
        float emotionWidth = emotionCount.second * unitWidth;
        // draw bar
        RectF barRect = new RectF(chartStartX, barTopY, chartStartX + emotionWidth, barBottomY);
        barPaint.setColor(0xff9CD8C8);
        canvas.drawRoundRect(barRect, barHeight, barHeight, barPaint);

        // draw peak highlight
        if (showHighlight) {
          barPaint.setColor(0xff21BB81);
          float highlightCenterX = chartStartX + emotionWidth - topBarHighlightRadius;
          float highlightCenterY = barTopY + topBarHighlightRadius;
          canvas.drawCircle(highlightCenterX, highlightCenterY, topBarHighlightRadius, barPaint);
        }
      }
    }
  }
}
