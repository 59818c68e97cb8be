/*
 * Forwards debounced clicks on the change-background control to the editor's clickChangeBgPhoto,
 * which opens an image picker with request code 500.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileEditorChangeBgPhotoClickListener extends DebouncingOnClickListener {
  final ProfileEditor profileEditor;

  ProfileEditorChangeBgPhotoClickListener(ProfileEditor profileEditor) {
    this.profileEditor = profileEditor;
  }

  @Override public final void doClick(View view) {
    profileEditor.clickChangeBgPhoto();
  }
}
