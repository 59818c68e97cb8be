/*
 * Creates one tab view per page; returning null uses the fallback tab.
 */
package com.weldetra.android.prime.ui.widget;

import android.view.View;

public abstract interface SlidingTabLayout$TabInflater
{
  public abstract View createTabView();
}
