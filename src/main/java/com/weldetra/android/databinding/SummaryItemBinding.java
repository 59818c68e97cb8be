/*
 * Binds the views that summary_item merges into a parent view. Because the layout is a merge,
 * inflate adds its children straight to the given parent. bind then looks up seven views inside
 * that same parent and builds the binding with the parent as its root. Any absent view stops the
 * lookups and throws with its resource name.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.SummaryTextView;

/**
 * View binding of summary_item, a merge layout: its root is the SummaryItemView it is merged into.
 */
public final class SummaryItemBinding implements ViewBinding {
  /**
   * This is the parent passed to bind, not a view from summary_item; it is typed View so that any
   * parent can host the merge.
   */
  public final View rootView;

  public final ImageView delete;

  public final ImageView summaryIcon;

  public final ImageView summaryInfo;

  public final SummaryTextView summaryLogValue;

  public final ImageView summaryTag;

  public final TextView summaryText;

  public final TextView summaryTitle;

  /**
   * Public, so a caller can build the binding from views it already holds; the constructor only
   * stores them.
   */
  public SummaryItemBinding(View rootView,
      ImageView delete,
      ImageView summaryIcon,
      ImageView summaryInfo,
      SummaryTextView summaryLogValue,
      ImageView summaryTag,
      TextView summaryText,
      TextView summaryTitle) {
    this.rootView = rootView;
    this.delete = delete;
    this.summaryIcon = summaryIcon;
    this.summaryInfo = summaryInfo;
    this.summaryLogValue = summaryLogValue;
    this.summaryTag = summaryTag;
    this.summaryText = summaryText;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent is rejected here with
    // NullPointerException before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag the inflater attaches the merged children to parent, so
    // parent becomes the binding's root.
    inflater.inflate(R.layout.summary_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup under way; a break leaves it naming the first view not found,
    // checked in order from delete through summary_title.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.summary_icon;
      ImageView summaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryIcon == null) {
        break missingId;
      }

      id = R.id.summary_info;
      ImageView summaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (summaryInfo == null) {
        break missingId;
      }

      id = R.id.summary_log_value;
      SummaryTextView summaryLogValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryLogValue == null) {
        break missingId;
      }

      id = R.id.summary_tag;
      ImageView summaryTag = ViewBindings.findChildViewById(rootView, id);
      if (summaryTag == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      return new SummaryItemBinding(rootView, delete,
          summaryIcon,
          summaryInfo,
          summaryLogValue,
          summaryTag,
          summaryText,
          summaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
