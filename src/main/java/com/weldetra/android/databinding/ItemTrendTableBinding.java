/*
 * Inflates or wraps the item_trend_table layout and keeps its LinearLayout root and three child
 * views as final fields, so callers read them without further lookups. Both inflate overloads end
 * in bind, which checks that every child exists before the constructor runs.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BigNumberTextView;

/**
 * View binding of item_trend_table: one cycle day of the trend table.
 */
public final class ItemTrendTableBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView cdText;

  public final TextView stageText;

  public final BigNumberTextView percentageText;

  /**
   * Public, so a caller may also build an instance from views it already holds; the views are
   * stored exactly as given.
   */
  public ItemTrendTableBinding(LinearLayout rootView,
      TextView cdText,
      TextView stageText,
      BigNumberTextView percentageText) {
    this.rootView = rootView;
    this.cdText = cdText;
    this.stageText = stageText;
    this.percentageText = percentageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root; attaching
    // happens separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trend_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendTableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so leaving the block early leaves the
    // failed id there; for example, if percentageText is absent, the message names
    // R.id.percentageText.
    missingId: {
      id = R.id.cdText;
      TextView cdText = ViewBindings.findChildViewById(rootView, id);
      if (cdText == null) {
        break missingId;
      }

      id = R.id.stageText;
      TextView stageText = ViewBindings.findChildViewById(rootView, id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.percentageText;
      BigNumberTextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      return new ItemTrendTableBinding((LinearLayout) rootView, cdText,
          stageText,
          percentageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
