/*
 * Draws a row of day labels. setAlignment rebuilds a sparse map from column to label text for
 * every fifth column on each side of the alignment column. onDraw centers each label in its column
 * and draws a mode-specific marker at the alignment point. The view's height comes from the text's
 * font metrics.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.collection.SparseArrayCompat;

import com.weldetra.android.R;

/**
 * 刻度视图，用于显示相对于对齐日的天数。
 */
public class PatternScaleView extends ColumnView {
  public final SparseArrayCompat<String> labels = new SparseArrayCompat<>();
  public final Paint textPaint = new Paint();
  public float textHeight;
  /**
   * Distance from the vertical center down to the baseline, so the text appears centered on y.
   */
  public float baselineOffset;

  public PatternScaleView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pattern_scale_text_size));
    textPaint.setAntiAlias(true);
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    textHeight = metrics.bottom - metrics.top;
    // Example: top -20 and bottom 5 give a height of 25 and an offset of 12.5 - 5 = 7.5.
    baselineOffset = textHeight / 2 - metrics.bottom;

    columnWidth = getResources().getDimensionPixelSize(R.dimen.pattern_column_width);
  }

  @Override
  public final void setAlignment(int alignment, int offsetColumns, int effectiveMaxColumns, int offset) {
    super.setAlignment(alignment, offsetColumns, effectiveMaxColumns, offset);

    labels.clear();

    // Negative labels run leftward from four columns before the alignment column. For example,
    // offset 10 puts -5 at column 6 and -10 at column 1.
    int day = this.offset - 4;
    int val = 0;
    while (day >= 0) {
      val -= 5;
      labels.put(day, String.valueOf(val));
      day -= 5;
    }

    String prefix = "";
    // Positive labels get a plus sign only when at least one negative label exists. For example,
    // offset 0 gives bare 5 and 10 at columns 4 and 9.
    if (val < 0) {
      prefix = "+";
    }

    day = this.offset + 4;
    val = 0;
    while (day < maxColumns) {
      val += 5;
      labels.put(day, prefix + val);
      day += 5;
    }

    requestLayout();
    invalidate();
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (labels.size() <= 0) return;

    float y = getHeight() / 2.0f + baselineOffset;
    // x is the center of column offsetColumns, and each label key is added to it as a column
    // count.
    float x = offsetColumns * columnWidth + columnWidth / 2.0f + getPaddingLeft();
    textPaint.setColor(Color.BLACK);
    textPaint.setTypeface(Typeface.DEFAULT);
    textPaint.setTextAlign(Paint.Align.CENTER);

    for (int i = 0; i < labels.size(); i += 1) {
      int key = labels.keyAt(i);
      // Only keys within the current column range are drawn.
      if (key < 0 || key >= maxColumns) continue;
      String text = labels.get(key, null);
      if (!TextUtils.isEmpty(text)) {
        canvas.drawText(text, x + key * columnWidth, y, textPaint);
      }
    }

    switch (alignMode) {
      case 0: {
        canvas.drawText("CD1", x, y, textPaint);
        break;
      }
      case 1: {
        textPaint.setColor(0xff6cba2d);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The ovulation mode draws its marker in green bold at the alignment column.
        canvas.drawText("O", x + offset * columnWidth, y, textPaint);
        break;
      }
      case 2: {
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The right edge of the last column, so the right-aligned text ends flush with the grid.
        int center = (this.offsetColumns + this.maxColumns) * columnWidth;
        canvas.drawText("END", center + getPaddingLeft(), y, textPaint);
        break;
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = measureWidth(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int height;
    if (heightMode == MeasureSpec.EXACTLY) {
      // Even with an exact height, the view takes only the text height when that is smaller.
      height = Math.min((int) Math.ceil(textHeight), heightSize);
    } else {
      height = (int) Math.ceil(textHeight);
    }
    setMeasuredDimension(width, height);
  }
}
