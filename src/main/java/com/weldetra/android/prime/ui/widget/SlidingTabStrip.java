/*
 * Draws the tab row's decorations around the tab views it holds: a colored indicator under the
 * selected tab, a thin border along the bottom and short vertical dividers between tabs. The
 * layout pushes the selected position and the fraction scrolled toward the next tab through
 * setSelectionState, and onDraw uses them to slide the indicator and blend its color. Colors come
 * from the custom colorizer when one is set, or else from the default one, whose arrays the layout
 * can replace.
 */
package com.weldetra.android.prime.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.weldetra.android.prime.utils.ColorUtils;

class SlidingTabStrip extends LinearLayout {

  private final int bottomBorderThickness;
  private final Paint bottomBorderPaint;

  private final int selectedIndicatorThickness;
  private final Paint selectedIndicatorPaint;

  private final Paint dividerPaint;
  private final float dividerHeight;

  /**
   * Index of the tab the indicator sits on, and the fraction from 0 toward 1 of the way to the
   * next tab; both are set by setSelectionState.
   */
  private int selectedPosition;
  private float selectionOffset;

  SlidingTabLayout$TabColorizer customTabColorizer;
  final SlidingTabStrip$SimpleTabColorizer defaultTabColorizer;

  SlidingTabStrip(Context context) {
    super(context, null);
    // LinearLayout skips onDraw by default, so this must be turned off for the indicator, border
    // and dividers to be drawn.
    setWillNotDraw(false);

    final float density = getResources().getDisplayMetrics().density;

    TypedValue outValue = new TypedValue();
    final int baseColor = outValue.data;

    int bottomBorderColor = SlidingTabStrip.withAlpha(baseColor, (byte) 0x1a);
    defaultTabColorizer = new SlidingTabStrip$SimpleTabColorizer();
    defaultTabColorizer.indicatorColors = new int[]{-13388315};
    defaultTabColorizer.dividerColors = new int[]{SlidingTabStrip.withAlpha(baseColor, (byte) 0x20)};

    bottomBorderThickness = (int) (1 * density);
    bottomBorderPaint = new Paint();
    bottomBorderPaint.setColor(bottomBorderColor);

    selectedIndicatorThickness = (int) (2 * density);
    selectedIndicatorPaint = new Paint();

    dividerHeight = 0.5f;
    dividerPaint = new Paint();
    dividerPaint.setStrokeWidth((int) (1 * density));
  }

  /**
   * Keeps the red, green and blue of the color and replaces only its alpha.
   */
  private static int withAlpha(int color, byte alpha) {
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  final void setSelectionState(int position, float positionOffset) {
    selectedPosition = position;
    selectionOffset = positionOffset;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final int height = getHeight();
    final int childCount = getChildCount();
    // dividerHeight is a fraction of the strip height; at 0.5, a 48-pixel strip gets 24-pixel
    // dividers starting 12 pixels from the top.
    final int dividerHeightPad = getDividerHeightPad(height);
    final SlidingTabLayout$TabColorizer tabColorizer = getTabColorizer();

    // Thick colored underline below the current selection
    if (childCount > 0) {

      drawIndicator(childCount, tabColorizer, canvas, height);

    }

    // Thin underline along the entire bottom edge
    canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

    // Vertical separators between the titles
    int separatorTop = (height - dividerHeightPad) / 2;
    // Runs to childCount - 1, so a divider sits at the right edge of every tab except the last.
    for (int i = 0; i < childCount - 1; i++) {
      View child = getChildAt(i);
      dividerPaint.setColor(tabColorizer.getDividerColor(i));
      canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
          separatorTop + dividerHeightPad, dividerPaint);
    }
  }

  private void drawIndicator(int childCount,
                             SlidingTabLayout$TabColorizer tabColorizer, Canvas canvas, int height) {
    View selectedTitle = getChildAt(selectedPosition);
    int left = selectedTitle.getLeft();
    int right = selectedTitle.getRight();
    int color = tabColorizer.getIndicatorColor(selectedPosition);

    // Example: at offset 0.25, with the current tab's left edge at 0 and the next tab's at 100,
    // the indicator's left becomes 25. The last tab has no next tab, so it never interpolates.
    if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
      int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
      if (color != nextColor) {
        color = ColorUtils.blendColors(nextColor, color, selectionOffset);
      }

      // Draw the selection partway between the tabs
      View nextTitle = getChildAt(selectedPosition + 1);
      left = (int) (selectionOffset * nextTitle.getLeft() +
          (1.0f - selectionOffset) * left);
      right = (int) (selectionOffset * nextTitle.getRight() +
          (1.0f - selectionOffset) * right);
    }

    selectedIndicatorPaint.setColor(color);

    canvas.drawRect(left, height - selectedIndicatorThickness, right,
        height, selectedIndicatorPaint);
  }

  private SlidingTabLayout$TabColorizer getTabColorizer() {
    return (customTabColorizer != null) ? customTabColorizer
        : defaultTabColorizer;
  }

  private int getDividerHeightPad(final int height) {
    // Clamps the fraction to between 0 and 1 before scaling, so a divider never exceeds the strip
    // height.
    return (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
  }
}
