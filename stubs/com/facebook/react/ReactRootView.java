// Stand-in for React Native's com.facebook.react.ReactRootView (no JS engine here).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The view a JS app component is shown in. With no JS engine it stays an empty FrameLayout:
 * starting an application only records which one it would be.
 */
public class ReactRootView extends FrameLayout {

  private ReactInstanceManager reactInstanceManager;
  private String jsModuleName;
  private Bundle appProperties;

  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
      Bundle initialProperties) {
    this.reactInstanceManager = reactInstanceManager;
    this.jsModuleName = moduleName;
    this.appProperties = initialProperties;
  }

  public String getJSModuleName() {
    return jsModuleName;
  }

  public void unmountReactApplication() {
    reactInstanceManager = null;
    jsModuleName = null;
    appProperties = null;
  }
}
