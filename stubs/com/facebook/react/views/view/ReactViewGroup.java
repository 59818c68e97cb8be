// Stand-in for React Native's com.facebook.react.views.view.ReactViewGroup (no JS engine here).
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

/** The native view of a JS View: a ViewGroup whose children React Native's layout places. */
public class ReactViewGroup extends ViewGroup {

  public ReactViewGroup(Context context) {
    super(context);
  }

  /** Children are placed by React Native's layout (or by the subclass), not here. */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
  }
}
