/*
 * Immutable event holding a single visible flag, fixed when the object is constructed.
 */
package com.weldetra.android.event;

public final class PeriodTrackerBottomSheetEvent {
  public final boolean visible;

  public PeriodTrackerBottomSheetEvent(boolean visible) {
    this.visible = visible;
  }
}
