/*
 * Sends profile edits to the server off the main thread and, on success, copies them into the user
 * preferences before closing the editor. doInBackground compares each text value and the
 * hide-posts flag with the stored preferences, so unchanged values go as null parts, and it adds a
 * photo part only when a new image URL was picked. onSafePostExecute runs with the response and
 * saves locally only when the response code is 0.
 */
package com.weldetra.android.ui.profile;

import android.app.Activity;
import android.text.TextUtils;

import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.mime.TypedImage;
import com.weldetra.android.rest.UserResponse;
import com.google.common.base.Objects;
import com.squareup.picasso.Picasso;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class ProfileEditor$UpdateBasicInfoTask extends SafeLoadingAsyncTask<Object, Object, UserResponse> {
  final ProfileEditor editor;
  private final String firstName;
  private final String lastName;
  private final String bio;
  private final String location;
  private final String bgUrl;
  private final String profileUrl;
  private final boolean hidePosts;

  /**
   * Every value is captured in the constructor, so later edits on the screen do not change what
   * this task sends.
   */
  @Override protected UserResponse doInBackground(Object[] params) {
    try {
      // Only values that differ from the stored ones are sent.
      RequestBody newFirstName =
          Objects.equal(firstName, editor.userPrefs.getString("firstName", null)) ?
              null : RequestBody.create(MediaType.parse("text/plain"), firstName);
      RequestBody newLastName =
          Objects.equal(lastName, editor.userPrefs.getString("lastName", null)) ?
              null : RequestBody.create(MediaType.parse("text/plain"), lastName);
      RequestBody newBio = Objects.equal(bio, editor.userPrefs.getString("bio", null)) ?
          null : RequestBody.create(MediaType.parse("text/plain"), bio);
      RequestBody newLocation = Objects.equal(location, editor.userPrefs.getString("location", null)) ?
          null : RequestBody.create(MediaType.parse("text/plain"), location);
      // The photos are not compared with the stored URLs: any non-empty picked URL is uploaded,
      // and an empty or null one sends no part.
      TypedImage newBgPhoto = TextUtils.isEmpty(bgUrl) ?
          null : new TypedImage(Picasso.with(editor), bgUrl);
      TypedImage newProfilePhoto = TextUtils.isEmpty(profileUrl) ?
          null : new TypedImage(Picasso.with(editor), profileUrl);
      boolean oldStatus = editor.userPrefs.getBoolean("hide_posts", false);
      // The flag is only sent when it changed. For example, stored false and switch on gives the
      // part "1"; stored true and switch on gives null.
      RequestBody newStatus = hidePosts == oldStatus ?
          null : RequestBody.create(MediaType.parse("text/plain"), hidePosts ? "1" : "0");

      // The call waits for the first response emitted by the service. The remaining argument
      // positions are always passed as null.
      return editor.userService.updateBasicInfo(
          newFirstName, newLastName, newBio, newLocation, null,
          newBgPhoto, newProfilePhoto, newStatus, null, null, null, null
      ).toBlocking().first();
    } catch (RuntimeException ignored) {
    }
    return null;
  }

  @Override protected void onSafePostExecute(UserResponse userResponse) {
    super.onSafePostExecute(userResponse);
    if (userResponse != null) {
      // A response with a non-zero code also leaves the preferences and the screen untouched.
      if (userResponse.getRc() == 0) {
        // All four text values are stored as they were submitted, including the ones that were
        // left out of the request.
        editor.userPrefs.setFirstName(firstName);
        editor.userPrefs.setLastName(lastName);
        editor.userPrefs.putString("bio", bio);
        editor.userPrefs.putString("location", location);

        String newBgUrl = userResponse.getBackgroundUrl();
        String newProfileUrl = userResponse.getProfileUrl();

        // Image URLs come from the response and are saved only when non-empty, so a missing URL
        // keeps the previously stored one.
        if (!TextUtils.isEmpty(newBgUrl)) {
          editor.userPrefs.putString("backgroundImage", newBgUrl);
        }

        if (!TextUtils.isEmpty(newProfileUrl)) {
          editor.userPrefs.setProfileImageUrl(newProfileUrl);
        }

        editor.userPrefs.putBoolean("hide_posts", hidePosts);

        // Reports success to the calling activity, then closes the editor.
        editor.setResult(Activity.RESULT_OK);
        editor.finish();
      }
    }
  }

  public ProfileEditor$UpdateBasicInfoTask(ProfileEditor editor, String firstName, String lastName,
      String bio, String location, String bgUrl, String profileUrl, boolean hidePosts) {
    // The editor is also handed to the base task class.
    super(editor);
    this.editor = editor;
    this.firstName = firstName;
    this.lastName = lastName;
    this.bio = bio;
    this.location = location;
    this.bgUrl = bgUrl;
    this.profileUrl = profileUrl;
    this.hidePosts = hidePosts;
  }
}
