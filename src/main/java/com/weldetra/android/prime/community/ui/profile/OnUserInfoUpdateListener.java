/*
 * Declares callbacks that each receive one edited profile field as a string.
 */
package com.weldetra.android.prime.community.ui.profile;

public interface OnUserInfoUpdateListener {

  void updateName(String name);

  void updateGender(String gender);

  void updateBirthday(String birthday);

  void updateAvatar(String avatarUrl);

  void updateBio(String name);

  void updateLocation(String location);

}
