package com.weldetra.android.prime.user;

/**
 * Read access to the current user's identity, plus logout.
 */
public interface UserInfo {
  boolean isLoggedIn();

  String getEmail();

  String getNickname();

  String getId();

  String getUsername();

  void logout();
}
