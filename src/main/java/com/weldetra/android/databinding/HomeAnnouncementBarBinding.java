package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the announcement bar with its text under a RelativeLayout root.
 */
public final class HomeAnnouncementBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView announcementText;

  /**
   * Only the root and the text are kept as fields; the third argument is accepted but not stored.
   */
  public HomeAnnouncementBarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView announcementText, @NonNull ImageView closeButton) {
    this.rootLayout = rootLayout;
    this.announcementText = announcementText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
