// Stand-in for React Native's com.facebook.react.modules.core.PermissionAwareActivity (no JS engine here).
package com.facebook.react.modules.core;

/** An activity that requests permissions and tells the given listener the result. */
public interface PermissionAwareActivity {
  void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
