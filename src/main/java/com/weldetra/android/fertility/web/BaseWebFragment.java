/*
 * Gives a web-page fragment its own WebInterfaceImpl from onCreate until onDestroy. Permission
 * results reach that object, so phone and location requests the object makes through the fragment
 * can finish.
 */
package com.weldetra.android.fertility.web;

import android.os.Bundle;

import com.weldetra.android.trion.base.BaseFragment;

public class BaseWebFragment extends BaseFragment {

  public WebInterfaceImpl webInterface;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    webInterface = new WebInterfaceImpl(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    webInterface = null;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    webInterface.handlePermissionResult(requestCode, grantResults);
  }
}
