package com.weldetra.android.community;

import android.content.Context;

import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.community.ui.profile.OnUserInfoUpdateListener;

import de.greenrobot.event.EventBus;

/**
 * Copies the profile fields edited in the community into the app's own user settings, and tells
 * the app they changed. Bio and location are community-only fields that the app does not keep.
 */
public class UserInfoUpdateListenerImpl implements OnUserInfoUpdateListener {

  public final Context context;

  public UserInfoUpdateListenerImpl(Context context) {
    this.context = context;
  }

  @Override public final void updateName(String name) {
    UserPrefs.Companion.get(context).setFullName(name);
    notifyUpdated();
  }

  /**
   * The gender comes as the code UserPrefs.getGenderCode gives: "F" is stored as 0 (female), any
   * other code as 1.
   */
  @Override public final void updateGender(String gender) {
    UserPrefs.Companion.get(context).setGender("F".equals(gender) ? 0 : 1);
    notifyUpdated();
  }

  @Override public final void updateBirthday(String birthday) {
    UserPrefs.Companion.get(context).setBirthday(birthday);
    notifyUpdated();
  }

  @Override public final void updateAvatar(String avatarUrl) {
    UserPrefs.Companion.get(context).setProfileImageUrl(avatarUrl);
    notifyUpdated();
  }

  @Override public final void updateBio(String name) {
  }

  @Override public final void updateLocation(String location) {
  }

  private void notifyUpdated() {
    EventBus.getDefault().post(new UserInformationUpdatedEvent());
  }
}
