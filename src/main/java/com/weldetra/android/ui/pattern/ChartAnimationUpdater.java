/*
 * Animates a chart's bar heights. On each animator tick it reads the integer step and rebuilds the
 * chart transformer's current values as start plus a rounded share of each delta. It then hands
 * that array to the chart as its heights and requests a redraw. Once a tick finds every value at
 * its target, the transformer stays finished and later ticks change nothing.
 */
package com.weldetra.android.ui.pattern;

import android.animation.ValueAnimator;

public final class ChartAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final PatternAggregateChart chart;

  public ChartAnimationUpdater(final PatternAggregateChart chart) {
    this.chart = chart;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator animation) {
    PatternAggregateChart.Transformer transformer = chart.transformer;
    int step = (Integer) animation.getAnimatedValue();
    boolean changed;
    if (transformer.finished) {
      changed = false;
    } else {
      // moves the current values one step towards their targets
      transformer.finished = true;
      // At or past maxDelta the target array itself is used, so the final values match exactly
      // despite rounding.
      if (step < transformer.maxDelta) {
        // Example: step 3 with scale 0.1 and a delta of 20 over a start of 10 gives round(20 *
        // 0.3) + 10 = 16.
        float fraction = step * transformer.scale;
        for (int i = 0; i < transformer.currentValues.length; i++) {
          transformer.currentValues[i] = Math.round(transformer.deltas[i] * fraction) + transformer.startValues[i];
          if (transformer.finished && transformer.currentValues[i] != transformer.endValues[i]) {
            transformer.finished = false;
          }
        }
      } else {
        transformer.currentValues = transformer.endValues;
      }
      changed = true;
    }
    if (changed) {
      // The chart receives the transformer's array itself, so after the last step heights and
      // endValues are the same array.
      chart.heights = chart.transformer.currentValues;
      chart.postInvalidate();
    }
  }
}
