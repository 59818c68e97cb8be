// Stand-in for com.reactnativecommunity.imageeditor.ImageEditorPackage, the React Native package of the @react-native-community/image-editor module (published only on npm, not
// served by Maven). Plain: the JS engine is not here, so it offers no modules and no views.
package com.reactnativecommunity.imageeditor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ImageEditorPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
