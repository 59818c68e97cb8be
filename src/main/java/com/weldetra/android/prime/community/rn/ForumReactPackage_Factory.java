/*
 * Creates a ForumReactPackage on each get and passes the two providers themselves rather than
 * their values, so the module factories are resolved only later, when createNativeModules runs.
 */
package com.weldetra.android.prime.community.rn;

import javax.inject.Provider;

public final class ForumReactPackage_Factory implements Provider {
  public final Provider<ForumBridgeModule.Factory> forumBridgeFactory;

  public final Provider<VideoPickerModule.Factory> videoPickerFactory;

  public ForumReactPackage_Factory(Provider<ForumBridgeModule.Factory> forumBridgeFactory,
      Provider<VideoPickerModule.Factory> videoPickerFactory) {
    this.forumBridgeFactory = forumBridgeFactory;
    this.videoPickerFactory = videoPickerFactory;
  }

  @Override
  public Object get() {
    return new ForumReactPackage(forumBridgeFactory, videoPickerFactory);
  }
}
