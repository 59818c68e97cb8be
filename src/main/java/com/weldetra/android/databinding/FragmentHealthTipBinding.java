/*
 * Holds direct references to the views of the fragment_health_tip layout so callers need no
 * repeated lookups. A caller can inflate the layout through either inflate overload, and both end
 * in bind, or it can pass an already inflated root straight to bind. bind checks the five required
 * children in a fixed order and builds the binding only when every one is found; otherwise it
 * throws. The fields are final and set once, so a binding stays tied to one view tree for its
 * whole life.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding of fragment_health_tip: the health tip list with its close and back-to-top buttons
 * and its empty state.
 */
public final class FragmentHealthTipBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the root to FrameLayout,
   * so a root of any other type fails there.
   */
  public final FrameLayout rootView;

  public final ImageView backToTopButton;

  public final ImageView closeBtn;

  public final TextView emptyButton;

  public final LinearLayout emptyView;

  public final RecyclerView insightList;

  public FragmentHealthTipBinding(FrameLayout rootView, ImageView backToTopButton,
      ImageView closeBtn, TextView emptyButton, LinearLayout emptyView, RecyclerView insightList) {
    this.rootView = rootView;
    this.backToTopButton = backToTopButton;
    this.closeBtn = closeBtn;
    this.emptyButton = emptyButton;
    this.emptyView = emptyView;
    this.insightList = insightList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the return value is always the layout's own root
    // and never the parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_health_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthTipBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last resource id looked up, so after a break it names the first child that was
    // not found.
    missingId: {
      id = R.id.backToTopButton;
      ImageView backToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTopButton == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.insightList;
      RecyclerView insightList = ViewBindings.findChildViewById(rootView, id);
      if (insightList == null) {
        break missingId;
      }

      return new FragmentHealthTipBinding((FrameLayout) rootView, backToTopButton, closeBtn,
          emptyButton, emptyView, insightList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
