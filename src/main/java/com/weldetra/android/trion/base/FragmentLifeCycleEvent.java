/*
 * Enumerates fragment lifecycle stages, plus low memory, some of which BaseDialogFragment
 * publishes on its lifecycle subject.
 */
package com.weldetra.android.trion.base;

public enum FragmentLifeCycleEvent
{
  ATTACH,
  INFLATE,
  CREATE,
  VIEW_CREATED,
  START,
  RESUME,
  PAUSE,
  STOP,
  DESTORY_VIEW,
  DESTORY,
  DETACH,
  ACTIVITY_CREATED,
  LOW_MEMORY;

  private FragmentLifeCycleEvent()
  {
  }
}
