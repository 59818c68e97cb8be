/*
 * Binds item_sex_position, a LinearLayout holding four icon and label pairs, first through fourth.
 * inflate creates the layout, attaches it to the parent only on request, and calls bind. bind
 * looks up the eight children pair by pair, icon before label, and throws on the first one
 * missing. An instance from bind therefore has all eight views set, while the public constructor
 * stores whatever it is given.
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
 * View binding of item_sex_position: the icons and labels of the four most used positions.
 */
public final class ItemSexPositionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView firstIcon;

  public final TextView firstLabel;

  public final ImageView secondIcon;

  public final TextView secondLabel;

  public final ImageView thirdIcon;

  public final TextView thirdLabel;

  public final ImageView fourthIcon;

  public final TextView fourthLabel;

  /**
   * Takes the pairs in the same order bind finds them; no argument is checked for null.
   */
  public ItemSexPositionBinding(LinearLayout rootView, ImageView firstIcon, TextView firstLabel, ImageView secondIcon, TextView secondLabel, ImageView thirdIcon, TextView thirdLabel, ImageView fourthIcon, TextView fourthLabel) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
    this.fourthIcon = fourthIcon;
    this.fourthLabel = fourthLabel;
  }

  /**
   * Returns the root as a plain View; the public rootView field keeps its LinearLayout type.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSexPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the inflater the parent only for layout params. The root joins the parent through
   * addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemSexPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sex_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSexPositionBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      // Last lookup; if it succeeds the block returns, so the throw is reached only through a
      // break.
      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      return new ItemSexPositionBinding((LinearLayout) rootView, firstIcon, firstLabel, secondIcon, secondLabel, thirdIcon, thirdLabel, fourthIcon, fourthLabel);
    }
    // Example: a layout without secondLabel stops at that lookup, leaving thirdIcon onward
    // unsearched, and the exception message ends with secondLabel's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
