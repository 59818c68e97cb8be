/*
 * A horizontal layout of tab title views that paints its own decorations. setSelectedPosition()
 * stores the selected tab and the scroll fraction toward the next tab, then triggers a redraw.
 * onDraw() paints, in order, the indicator under the current and next tab, a thin border along the
 * bottom and a vertical separator after each title but the last. Colors come from
 * customTabColorizer when set, otherwise from the default colorizer built in the constructor.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

  private final int bottomBorderThickness;
  private final Paint bottomBorderPaint;

  private final int selectedIndicatorThickness;
  private final Paint selectedIndicatorPaint;

  private final Paint dividerPaint;
  private final float dividerHeight;

  private int selectedPosition;
  private float selectionOffset;

  SlidingTabLayout.TabColorizer customTabColorizer;
  final SlidingTabStrip$SimpleTabColorizer defaultTabColorizer;
  private final int borderColor;

  SlidingTabStrip(Context context) {
    super(context, null);
    // A LinearLayout skips onDraw by default; this enables it so the indicator and separators are
    // painted.
    setWillNotDraw(false);

    final float density = getResources().getDisplayMetrics().density;

    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorForeground,
        outValue, true);
    final int themeForegroundColor = outValue.data;
    // Keeps the theme foreground's RGB and replaces its alpha with 0x26.
    borderColor = withAlpha(themeForegroundColor, (byte) 0x26);
    defaultTabColorizer = new SlidingTabStrip$SimpleTabColorizer();
    defaultTabColorizer.indicatorColors = new int[] {0xFF33B5E5};
    defaultTabColorizer.dividerColors = new int[] {withAlpha(themeForegroundColor, (byte) 0x20)};

    bottomBorderThickness = (int) (2 * density);
    bottomBorderPaint = new Paint();
    bottomBorderPaint.setColor(borderColor);

    selectedIndicatorThickness = (int) (8 * density);
    selectedIndicatorPaint = new Paint();

    // Fraction of the strip height that each separator covers; onDraw clamps it to 0..1.
    dividerHeight = 0.5f;
    dividerPaint = new Paint();
    dividerPaint.setStrokeWidth((int) (1 * density));

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  /**
   * position is the left tab of the current scroll, and positionOffset is how far the strip has
   * moved toward the next tab, from 0 to 1.
   */
  final void setSelectedPosition(int position, float positionOffset) {
    selectedPosition = position;
    selectionOffset = positionOffset;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    final int height = getHeight();
    final int childCount = getChildCount();
    // Example: height 48 gives 0.5 × 48 = 24 px separators, centred by starting them at (48 − 24)
    // / 2 = 12.
    final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
    final SlidingTabLayout.TabColorizer colorizer = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;

    // Thick colored underline below the current selection
    if (childCount > 0) {
      View selectedTitle = getChildAt(selectedPosition);

      // The current tab's block top moves down as the offset grows. At 0 it fills the full height;
      // at 0.25 with height 48 its top sits at 24. At exactly 0.5 neither branch draws.
      if (selectionOffset < 0.5f) {
        int color = colorizer.getIndicatorColor(selectedPosition);
        selectedIndicatorPaint.setColor(color);
        canvas.drawRect(selectedTitle.getLeft(), height * selectionOffset * 2, selectedTitle.getRight(), height,
                selectedIndicatorPaint);
      }
      // Past halfway the next tab's block grows upward. At 0.75 its top is at half the height, and
      // at 1 it fills the height. The guard stops this for the last tab.
      if (selectionOffset > 0.5f && selectedPosition < getChildCount() - 1) {
        int color = colorizer.getIndicatorColor(selectedPosition + 1);
        View endTitle = getChildAt(selectedPosition + 1);
        selectedIndicatorPaint.setColor(color);
        canvas.drawRect(endTitle.getLeft(), (2 - selectionOffset * 2) * height, endTitle.getRight(), height, selectedIndicatorPaint);
      }
    }

    // Thin underline along the entire bottom edge
    canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

    // Vertical separators between the titles
    int separatorTop = (height - dividerHeightPx) / 2;
    // Each separator sits on a child's right edge, so childCount − 1 lines fall between the
    // titles.
    for (int i = 0; i < childCount - 1; i++) {
      View child = getChildAt(i);
      dividerPaint.setColor(colorizer.getDividerColor(i));
      canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
              separatorTop + dividerHeightPx, dividerPaint);
    }
  }

  private static int withAlpha(int color, byte alpha) {
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  /**
   * Blends the color toward white. A ratio of 1 returns the color and 0 returns white; a red
   * channel of 100 at ratio 0.5 becomes 100 × 0.5 + 255 × 0.5 = 177.5, truncated to 177. The
   * result is always opaque.
   */
  public static int fadeColor(int color1, float ratio) {
    final float inverseRatio = 1f - ratio;
    float r = (Color.red(color1) * ratio) + (Color.red(0xFFFFFFFF) * inverseRatio);
    float g = (Color.green(color1) * ratio) + (Color.green(0xFFFFFFFF) * inverseRatio);
    float b = (Color.blue(color1) * ratio) + (Color.blue(0xFFFFFFFF) * inverseRatio);
    return Color.rgb((int) r, (int) g, (int) b);
  }
}
