/*
 * Immutable event with one final visible flag, set once by its constructor.
 */
package com.weldetra.android.event;

public final class PeriodTrackerCycleAnalysisButtonEvent {
  public final boolean visible;

  public PeriodTrackerCycleAnalysisButtonEvent(boolean visible) {
    this.visible = visible;
  }
}
