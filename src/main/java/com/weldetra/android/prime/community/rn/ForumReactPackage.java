/*
 * Registers the forum's native code with React Native. It supplies no view managers and two native
 * modules per React context. Each call to createNativeModules pulls a factory from each provider
 * and copies its dependencies, together with the current React context, into a ForumBridgeModule
 * and a VideoPickerModule.
 */
package com.weldetra.android.prime.community.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

public class ForumReactPackage implements ReactPackage {
  public final Provider<ForumBridgeModule.Factory> forumBridgeFactory;
  public final Provider<VideoPickerModule.Factory> videoPickerFactory;

  public ForumReactPackage(Provider<ForumBridgeModule.Factory> forumBridgeFactory,
                           Provider<VideoPickerModule.Factory> videoPickerFactory) {
    this.forumBridgeFactory = forumBridgeFactory;
    this.videoPickerFactory = videoPickerFactory;
  }

  @Override public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // The package contributes no native UI components, so an empty immutable list is enough.
    return Collections.emptyList();
  }

  /**
   * Modules are added in a fixed order, forum bridge first and then video picker. The React
   * context comes from this call because the factories hold none.
   */
  @Override public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    ArrayList<NativeModule> modules = new ArrayList<>();
    ForumBridgeModule.Factory forumBridge = forumBridgeFactory.get();
    modules.add(new ForumBridgeModule(forumBridge.getAppInfo(), reactContext,
        forumBridge.getBuildInfo(), forumBridge.getGroupService(), forumBridge.getUserInfoLazy(),
        forumBridge.getAccountMissingHandlerLazy(), forumBridge.getPhotoStoreLazy(),
        forumBridge.getChatManager()));
    VideoPickerModule.Factory videoPicker = videoPickerFactory.get();
    modules.add(new VideoPickerModule(videoPicker.appInfo, reactContext));
    return modules;
  }
}
