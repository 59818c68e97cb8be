/*
 * Connects the meditation feature to the React Native side. Two methods start native screens for a
 * package or session id, and the third turns the whole music library into a WritableArray of maps
 * that the JS side can read. Each getAllMeditationPackages call reads MusicLibrary.INSTANCE again,
 * so the array shows the library as it is at that moment and nothing is cached here.
 */
package com.weldetra.android.di;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.freeway.di.MeditationImpl;
import com.weldetra.android.freeway.util.RnMapUtil;
import com.weldetra.android.meditation.MeditationCategoryActivity;
import com.weldetra.android.meditation.MeditationDetailActivity;
import com.weldetra.android.meditation.audio.content.AudioPackage;
import com.weldetra.android.meditation.audio.content.MTSession;
import com.weldetra.android.meditation.audio.content.MusicLibrary;
import com.weldetra.android.meditation.audio.content.PackageBriefItem;

import java.util.List;

class FreewayModule$1 implements MeditationImpl {
  @Override
  public final void openPackage(Activity activity, String id) {
    activity.startActivity(MeditationCategoryActivity.Companion.createIntent(activity, id));
  }

  @Override
  public final WritableArray getAllMeditationPackages() {
    List<AudioPackage> packages = MusicLibrary.INSTANCE.getPackages();
    WritableArray array = Arguments.createArray();
    for (AudioPackage audioPackage : packages) {
      WritableMap map = RnMapUtil.toWritableMap(audioPackage);
      WritableArray sessions = Arguments.createArray();
      for (MTSession session : audioPackage.getSessions()) {
        WritableMap sessionMap = RnMapUtil.toWritableMap(session);
        // The generic conversion does not supply the free flag or the owning package's id, so both
        // are added by hand and each session map carries its package id.
        sessionMap.putBoolean("free", session.getFree());
        sessionMap.putString("package_id", audioPackage.getId());
        sessions.pushMap(sessionMap);
      }
      map.putArray("sessions", sessions);
      WritableArray briefs = Arguments.createArray();
      for (PackageBriefItem item : audioPackage.getBrief()) {
        briefs.pushMap(RnMapUtil.toWritableMap(item));
      }
      // Brief items go under the key brief_v2 next to sessions in the same package map. A package
      // with no brief items still gets an empty array under that key.
      map.putArray("brief_v2", briefs);
      array.pushMap(map);
    }
    return array;
  }

  public FreewayModule$1() {}

  @Override
  public final void playMeditation(Activity activity, String id) {
    activity.startActivity(MeditationDetailActivity.Companion.newIntent(activity, id));
  }
}
