/*
 * Binds the item_flow_pattern row layout: a day label, three icon-plus-text pairs and one further
 * icon, eight children in all under a LinearLayout root. inflate creates the layout, attaches it
 * only on request, and calls bind. bind finds each child by ID in declaration order and throws
 * NullPointerException naming the first missing one. The public constructor also lets callers
 * build an instance from views they already hold, without those checks.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding of item_flow_pattern: one period day of the flow card's table.
 */
public final class ItemFlowPatternBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot widened to View.
   */
  public final LinearLayout rootView;

  public final TextView itemCD;

  public final ImageView iconLast;

  public final TextView itemLast;

  public final ImageView iconNoPattern;

  public final ImageView iconCurrent;

  public final TextView itemCurrent;

  public final ImageView iconCompared;

  public final TextView itemCompared;

  /**
   * Assigns the views without checks; only bind ensures they are non-null.
   */
  public ItemFlowPatternBinding(LinearLayout rootView,
      TextView itemCD,
      ImageView iconLast,
      TextView itemLast,
      ImageView iconNoPattern,
      ImageView iconCurrent,
      TextView itemCurrent,
      ImageView iconCompared,
      TextView itemCompared) {
    this.rootView = rootView;
    this.itemCD = itemCD;
    this.iconLast = iconLast;
    this.itemLast = itemLast;
    this.iconNoPattern = iconNoPattern;
    this.iconCurrent = iconCurrent;
    this.itemCurrent = itemCurrent;
    this.iconCompared = iconCompared;
    this.itemCompared = itemCompared;
  }

  /**
   * Returns the LinearLayout root widened to View; callers that need the LinearLayout type can use
   * the rootView field.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params only, then adds the root itself when
   * attachToParent is true. A null parent is allowed only when the flag is false.
   */
  @NonNull
  public static ItemFlowPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flow_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowPatternBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the throw below can report which child was absent.
    int id;
    missingId: {
      id = R.id.itemCD;
      TextView itemCD = ViewBindings.findChildViewById(rootView, id);
      if (itemCD == null) {
        break missingId;
      }

      id = R.id.iconLast;
      ImageView iconLast = ViewBindings.findChildViewById(rootView, id);
      if (iconLast == null) {
        break missingId;
      }

      id = R.id.itemLast;
      TextView itemLast = ViewBindings.findChildViewById(rootView, id);
      if (itemLast == null) {
        break missingId;
      }

      // Looked up even though no text view is paired with it, so the layout must contain it like
      // every other child.
      id = R.id.iconNoPattern;
      ImageView iconNoPattern = ViewBindings.findChildViewById(rootView, id);
      if (iconNoPattern == null) {
        break missingId;
      }

      id = R.id.iconCurrent;
      ImageView iconCurrent = ViewBindings.findChildViewById(rootView, id);
      if (iconCurrent == null) {
        break missingId;
      }

      id = R.id.itemCurrent;
      TextView itemCurrent = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrent == null) {
        break missingId;
      }

      id = R.id.iconCompared;
      ImageView iconCompared = ViewBindings.findChildViewById(rootView, id);
      if (iconCompared == null) {
        break missingId;
      }

      id = R.id.itemCompared;
      TextView itemCompared = ViewBindings.findChildViewById(rootView, id);
      if (itemCompared == null) {
        break missingId;
      }

      return new ItemFlowPatternBinding((LinearLayout) rootView, itemCD,
          iconLast,
          itemLast,
          iconNoPattern,
          iconCurrent,
          itemCurrent,
          iconCompared,
          itemCompared);
    }
    // Example: if iconCurrent is absent, the lookups for itemCurrent, iconCompared and
    // itemCompared are skipped and the message names iconCurrent's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
