/*
 * Gson model of the user endpoint reply, exposing the user's background and profile image
 * addresses.
 */
package com.weldetra.android.rest;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

/**
 * used to handle the response of the user endpoint
 */
public class UserResponse extends JsonResponse {

  /**
   * Stays null if the JSON has no user object, and then both getters throw.
   */
  @SerializedName(value = "user")
  private Author author;

  public String getBackgroundUrl() {
    return author.getBackgroundImage();
  }

  public String getProfileUrl() {
    return author.getProfileImage();
  }
}
