/*
 * Exposes three methods to React Native under the name GLRNVideoPicker. They open native screens
 * for picking a video, picking tags, or picking a video together with tags. Each method needs a
 * current activity, registers a listener through the target activity's companion object, and then
 * starts that activity. The listener later turns the native result into bridge maps and arrays and
 * calls the JS success or cancel callback.
 */
package com.weldetra.android.prime.community.rn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.modules.BaseReactContextBaseJavaModule;
import com.weldetra.android.video.rest.Channel;
import com.weldetra.android.video.videoeditor.PickVideoActivity;
import com.weldetra.android.video.videoeditor.melrero.MelreRoActivity;
import com.weldetra.android.video.videopost.MelreRoForPostActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPickerModule extends BaseReactContextBaseJavaModule {
  @Override
  public String getName() {
    return "GLRNVideoPicker";
  }

  @Override
  public Map<String, Object> getConstants() {
    // The module exports no constants to JS.
    final Map<String, Object> constants = new HashMap<>();
    return constants;
  }

  public VideoPickerModule(IAppInfo appInfo, ReactApplicationContext reactApplicationContext) {
    super(appInfo, reactApplicationContext);
  }

  @ReactMethod
  public void openSelectDialog(ReadableMap options,
                               final Callback successCallback,
                               final Callback cancelCallback) {
    // With no current activity the call returns silently and neither callback fires, so JS gets no
    // answer at all.
    Activity currentActivity = getCurrentActivityWrapper();
    if (currentActivity == null) {
      return;
    }
    WeakReference<Activity> mActivityRef = new WeakReference<>(currentActivity);
    if (mActivityRef.get() == null) {
      return;
    }
    final PickVideoActivity.VideoChooseListener listener = new PickVideoActivity.VideoChooseListener() {
      @Override
      public void onVideoChosen(String videoPath, String thumbnailPath) {
        successCallback.invoke(videoPath, Uri.fromFile(new File(thumbnailPath)).toString());
      }

      @Override
      public void onCanceled() {
        cancelCallback.invoke();
      }
    };
    // The listener is registered before the activity starts, so it is already in place when the
    // picker reports back.
    PickVideoActivity.Companion.setListener(listener);
    Intent intent = new Intent(currentActivity, PickVideoActivity.class);
    currentActivity.startActivity(intent);
  }


  @ReactMethod
  public void selectTags(ReadableMap options,
                         final Callback successCallback,
                         final Callback cancelCallback) {
    Activity currentActivity = getCurrentActivityWrapper();
    if (currentActivity == null) {
      return;
    }
    WeakReference<Activity> mActivityRef = new WeakReference<>(currentActivity);
    if (mActivityRef.get() == null) {
      return;
    }

    final MelreRoActivity.TagChooseListener listener = new MelreRoActivity.TagChooseListener() {
      @Override
      public void onChannelsChosen(List<Channel> channels) {
        // Each chosen channel becomes a map with a single tag entry. Two channels named a and b
        // yield {tags: [{tag: a}, {tag: b}]}.
        WritableArray array = Arguments.createArray();
        for (Channel channel : channels) {
          WritableMap writableMap = Arguments.createMap();
          writableMap.putString("tag", channel.getName());
          array.pushMap(writableMap);
        }
        WritableMap map = Arguments.createMap();
        map.putArray("tags", array);
        successCallback.invoke(map);
      }

      @Override
      public void onCanceled() {
        cancelCallback.invoke();
      }
    };
    // The listener is registered before the intent is built and started, just as in
    // openSelectDialog.
    MelreRoActivity.Companion.setPendingListener(listener);

    // Existing tags are turned back into Channel objects, with only the name set, to preselect
    // them in the picker. A null array adds none, and null entries or entries whose tag is null
    // are skipped.
    ReadableArray tagArray = options.getArray("selectedTags");
    ArrayList<Channel> preSelectedChannels = new ArrayList<>();
    if (tagArray != null) {
      for (int i = 0; i < tagArray.size(); i++) {
        ReadableMap tagMap = tagArray.getMap(i);
        if (tagMap != null) {
          Channel channel = new Channel();
          String tag = tagMap.getString("tag");
          if (tag != null) {
            channel.setName(tag);
            preSelectedChannels.add(channel);
          }
        }
      }
    }
    // The preselected list may be empty, in which case the picker opens with nothing chosen.
    Intent intent = MelreRoActivity.Companion.createIntent(currentActivity, preSelectedChannels);
    currentActivity.startActivity(intent);
  }


  @ReactMethod
  public void selectVideoAndTags(ReadableMap options,
                                 final Callback successCallback,
                                 final Callback cancelCallback) {

    Activity currentActivity = getCurrentActivityWrapper();
    if (currentActivity == null) {
      return;
    }
    WeakReference<Activity> mActivityRef = new WeakReference<>(currentActivity);
    if (mActivityRef.get() == null) {
      return;
    }

    MelreRoForPostActivity.VideoChooseListener listener = new MelreRoForPostActivity.VideoChooseListener() {
      @Override
      public void onVideoChosen(String videoPath, String convertImagePath, List<Channel> chosenChannels) {
        // The result carries videoUrl as the raw path, coverImageUrl as a file URI, and tags in
        // the same {tag: name} shape that selectTags returns.
        WritableArray array = Arguments.createArray();
        for (Channel channel: chosenChannels) {
          WritableMap writableMap = Arguments.createMap();
          writableMap.putString("tag", channel.getName());
          array.pushMap(writableMap);
        }
        WritableMap map = Arguments.createMap();
        map.putString("videoUrl", videoPath);
        map.putString("coverImageUrl", Uri.fromFile(new File(convertImagePath)).toString());
        map.putArray("tags", array);
        successCallback.invoke(map);
      }

      @Override
      public void onCanceled() {
        cancelCallback.invoke();
      }
    };
    MelreRoForPostActivity.Companion.setChooseListener(listener);

    // Starts the combined picker with an empty string argument and the label community_home.
    currentActivity.startActivity(MelreRoForPostActivity.Companion.newIntent(currentActivity, "", "community_home"));
  }

  /**
   * Holds the only dependency needed to build a VideoPickerModule; ForumReactPackage adds the
   * React context when it creates the module.
   */
  public static class Factory {
    public final IAppInfo appInfo;

    public Factory(IAppInfo appInfo) {
      this.appInfo = appInfo;
    }
  }
}
