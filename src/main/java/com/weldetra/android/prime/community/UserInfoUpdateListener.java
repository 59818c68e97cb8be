package com.weldetra.android.prime.community;

/**
 * Notified after the user's info has been updated.
 */
public interface UserInfoUpdateListener {

  /**
   * Called after the user's nickname has updated.
   *
   * @param nickname nickname value
   */
  void onNicknameUpdated(String nickname);

  /**
   * Called after the user's avatar has updated.
   *
   * @param avatarUrl url of a new avatar
   */
  void onAvatarUpdated(String avatarUrl);

  /**
   * Called after the user's birthday has updated.
   *
   * @param date new birthday value
   */
  void onBirthdayUpdated(String date);

  /**
   * Called after the user's gender has updated.
   *
   * @param gender new gender value
   */
  void onGenderUpdated(String gender);

  /**
   * Called after the user's pregnancy indicator has updated.
   *
   * @param pregnancy new pregnancy value
   */
  void onPregnancyUpdated(String pregnancy);

  /**
   * Called after the user's background has updated.
   *
   * @param background new background value
   */
  void onBackgroundUpdated(String background);
}
