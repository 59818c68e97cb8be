/*
 * Event type for a chart click; it holds no fields, so instances carry no readable state.
 */
package com.weldetra.android.event;

public class ChartClickEvent {
  public ChartClickEvent(boolean forward) {}
}
