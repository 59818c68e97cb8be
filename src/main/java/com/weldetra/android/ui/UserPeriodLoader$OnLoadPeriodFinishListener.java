/*
 * Callback that UserPeriodLoader calls when period data is ready to use.
 */
package com.weldetra.android.ui;

public abstract interface UserPeriodLoader$OnLoadPeriodFinishListener
{
  public abstract void onLoadPeriodFinish();
}
