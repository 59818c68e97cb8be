/*
 * Binds a list footer laid out under a FrameLayout. inflate creates the video_list_footer layout
 * and hands it to bind, which finds the loading text, progress bar, no-more-items text and waiting
 * row by id, failing with a NullPointerException that names the first missing one.
 */
package com.weldetra.android.prime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.prime.R;

public final class VideoListFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView viewNoMoreItems;

  @NonNull
  public final LinearLayout viewWaitingLoadMore;

  /**
   * Holds the footer's loading text and progress bar (inside the waiting row) and the no-more-items
   * text under a FrameLayout root.
   */
  public VideoListFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingText,
      @NonNull ProgressBar progressBar, @NonNull TextView viewNoMoreItems,
      @NonNull LinearLayout viewWaitingLoadMore) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.viewNoMoreItems = viewNoMoreItems;
    this.viewWaitingLoadMore = viewWaitingLoadMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params come from parent without adding the view; it is added
    // explicitly below only when attachToParent is set.
    View root = inflater.inflate(R.layout.video_list_footer, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups use ViewBindings.findChildViewById and run in declaration order; a break leaves id
    // on the view that was not found, e.g. if progressBar is absent the message names it and
    // viewNoMoreItems is never searched.
    missingId: {
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewNoMoreItems;
      TextView viewNoMoreItems = ViewBindings.findChildViewById(rootView, id);
      if (viewNoMoreItems == null) {
        break missingId;
      }

      id = R.id.viewWaitingLoadMore;
      LinearLayout viewWaitingLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (viewWaitingLoadMore == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the constructor's parameter type.
      return new VideoListFooterBinding((FrameLayout) rootView, loadingText, progressBar,
          viewNoMoreItems, viewWaitingLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
