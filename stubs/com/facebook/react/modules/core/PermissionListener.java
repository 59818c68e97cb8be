// Stand-in for React Native's com.facebook.react.modules.core.PermissionListener (no JS engine here).
package com.facebook.react.modules.core;

/** Hears the result of a permission request; true when it is done with it. */
public interface PermissionListener {
  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
