package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that keeps two frames and a notification list.
 */
public final class GgNotificationFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final RecyclerView notificationList;

  public GgNotificationFragmentBinding(@NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull RecyclerView notificationList) {
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return leftFrame;
  }

}
