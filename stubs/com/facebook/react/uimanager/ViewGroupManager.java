// Stand-in for React Native's com.facebook.react.uimanager.ViewGroupManager (no JS engine here).
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

/** A ViewManager whose views hold children. */
public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {

  public void addView(T parent, View child, int index) {
    parent.addView(child, index);
  }

  /** Whether the view lays out its children itself rather than React Native's layout. */
  public boolean needsCustomLayoutForChildren() {
    return false;
  }
}
