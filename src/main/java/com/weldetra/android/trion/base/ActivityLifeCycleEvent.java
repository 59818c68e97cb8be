/*
 * Lists activity lifecycle stages, from creation through destruction, as enum constants.
 */
package com.weldetra.android.trion.base;

public enum ActivityLifeCycleEvent
{
  CREATE,
  START,
  RESUME,
  POST_RESUME,
  RESUME_FRAGMENTS,
  PAUSE,
  STOP,
  DESTROY;

  private ActivityLifeCycleEvent() {}
}
