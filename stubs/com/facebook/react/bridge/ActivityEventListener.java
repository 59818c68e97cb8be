// Stand-in for React Native's com.facebook.react.bridge.ActivityEventListener (no JS engine here).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

/** Hears activity results and new intents of the host activity. */
public interface ActivityEventListener {
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);
}
