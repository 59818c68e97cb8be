/*
 * Forwards debounced clicks on the change-profile-photo control to the editor's
 * clickChangeProfilePhoto, which starts an image picker using request code 300.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileEditorChangeProfilePhotoClickListener extends DebouncingOnClickListener {
  final ProfileEditor profileEditor;

  ProfileEditorChangeProfilePhotoClickListener(ProfileEditor profileEditor) {
    this.profileEditor = profileEditor;
  }

  @Override public final void doClick(View view) {
    profileEditor.clickChangeProfilePhoto();
  }
}
