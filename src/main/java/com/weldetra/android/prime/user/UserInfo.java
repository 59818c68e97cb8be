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

  void logout();
}
