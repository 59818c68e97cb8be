// Stand-in for com.layer.sdk.listeners.LayerChangeEventListener (the Layer messaging SDK, not served by any registry).
package com.layer.sdk.listeners;

import com.layer.sdk.changes.LayerChangeEvent;

public interface LayerChangeEventListener {
  void onChangeEvent(LayerChangeEvent event);
}
