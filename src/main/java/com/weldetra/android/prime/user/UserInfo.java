package com.weldetra.android.prime.user;

/**
 * Read access to the current user's identity and token, plus logout.
 */
public interface UserInfo {
  boolean isLoggedIn();

  /** Makes sure the user's identity has been read; returns whether a signed-in user is present. */
  boolean ensureLoaded();

  String getEmail();

  String getNickname();

  String getId();

  /** The same id as {@link #getId()}, under the name most callers use. */
  String getUserId();

  /** The signed-in account's auth token, or null when signed out. */
  String getToken();

  String getUsername();

  /** The user's display name (first and last name), e.g. to sign a shared mail. */
  String getName();

  /** The signed-in user's first name, as the app keeps it. */
  String getFirstName();

  /** The signed-in user's last name, or null when none is kept. */
  String getLastName();

  /** The url of the signed-in user's profile image, or null. */
  String getProfileImage();

  /** The url of the signed-in user's profile background image, or null. */
  String getBackgroundImage();

  void logout();
}
