/*
 * Carries the index of a clicked list item in a public field.
 */
package com.weldetra.android.prime.community.event;

public class OnClickListItemEvent {
  public int position;

  public OnClickListItemEvent(int position) {
    this.position = position;
  }
}
