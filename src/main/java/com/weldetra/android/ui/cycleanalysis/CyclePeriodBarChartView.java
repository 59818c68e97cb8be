/*
 * Sets up a custom view with paints, two colors and a dot size, and measures its width from one
 * dot, one dot gap and the width of the text "Spotting" plus 4dp. The measured height follows the
 * last height the view was given, which onSizeChanged records. onDraw adds nothing beyond what the
 * base View draws.
 */
package com.weldetra.android.ui.cycleanalysis;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;

public class CyclePeriodBarChartView extends View {
  public Paint barPaint;
  public TextPaint textPaint;
  public Paint gridPaint;
  public Paint outlinePaint;

  public int emptyColor;
  public int fullColor;

  /**
   * Starts at 0 and changes only in onSizeChanged; onMeasure asks for this height, so the first
   * measure requests 0.
   */
  public int height = 0;

  public float dotSize = DisplayUtils.dpToPx(10);
  /**
   * The gap between dots equals the dot size, 10dp.
   */
  public float dotSpacing =  dotSize;

  public CyclePeriodBarChartView(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);

    // results are currently unused
    DisplayUtils.dpToPx(15);
    DisplayUtils.dpToPx(15);

    barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    emptyColor = Color.argb(102, 216, 216, 216);

    fullColor = Color.argb(255, 255, 255, 255);

    // decoded bitmaps are currently unused
    BitmapFactory.decodeResource(getResources(), R.drawable.daily_log_light);
    BitmapFactory.decodeResource(getResources(), R.drawable.daily_log_medium);
    BitmapFactory.decodeResource(getResources(), R.drawable.daily_log_heavy);
    BitmapFactory
        .decodeResource(getResources(), R.drawable.daily_log_crimescene);

    barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(DisplayUtils.dpToPx(12));

    gridPaint.setColor(Color.argb(255, 224, 224, 224));
    gridPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
    float[] intervals = new float[] { 20.0f, 20.0f };
    DashPathEffect effect = new DashPathEffect(intervals, 0);
    gridPaint.setPathEffect(effect);

    outlinePaint.setColor(Color.argb(255, 255, 255, 255));
    outlinePaint.setStrokeWidth(DisplayUtils.dpToPx(1));
    outlinePaint.setStyle(Paint.Style.STROKE);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Width of "Spotting" at the 12dp text size, truncated to an int before 4dp are added.
    int labelWidth = (int) textPaint.measureText("Spotting");

    labelWidth += DisplayUtils.dpToPx(4);

    float totalWidth = dotSize + dotSpacing;

    totalWidth += labelWidth;

    // The width never falls below the spec's size. Example: spec size 400 and a 150px need give
    // 400.
    float minW = View.MeasureSpec.getSize(widthMeasureSpec);
    if (totalWidth < minW) totalWidth = minW;

    // Since the width is already at least the spec size, resolveSize returns the spec size under
    // EXACTLY and AT_MOST, and keeps the computed width only under UNSPECIFIED.
    totalWidth = View.resolveSize((int) totalWidth, widthMeasureSpec);

    // Under UNSPECIFIED the height is the stored one from the last onSizeChanged.
    setMeasuredDimension((int)totalWidth, View.resolveSize(height, heightMeasureSpec));
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    height = h;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
