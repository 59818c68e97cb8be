// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (no JS engine here).
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

/**
 * Makes and updates the native views that JS asks for by name. C is the layout node type of the
 * view, which React Native's layout engine (not here) would use.
 */
public abstract class ViewManager<T extends View, C> {

  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  /** A command sent from JS to a view; none is handled unless a manager says so. */
  public void receiveCommand(T root, int commandId, ReadableArray args) {
  }

  /** The commands JS may send, by name; none unless a manager says so. */
  public Map<String, Integer> getCommandsMap() {
    return null;
  }

  /** The events the views send straight to their JS component; none unless a manager says so. */
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }
}
