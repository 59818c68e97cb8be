/*
 * Binds the home group card layout to typed fields. inflate creates the view tree and gives its
 * root to bind. bind finds the five children in order and constructs the binding, or throws naming
 * the first id it could not find. All three picture views (the image, the avatar and the text
 * avatar) are required, so the layout must contain each of them.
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
 * Binding of the home group card: the card name, the group's image, avatar or text avatar, and its
 * description.
 */
public final class HomeCardGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardNameLabel;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final TextView groupTextAvatar;

  @NonNull
  public final TextView groupDesc;

  /**
   * Public; it stores the arguments as given, and the NonNull annotations are not enforced when it
   * is called directly.
   */
  public HomeCardGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNameLabel, @NonNull ImageView groupImage, @NonNull ImageView groupAvatar, @NonNull TextView groupTextAvatar, @NonNull TextView groupDesc) {
    this.rootView = rootView;
    this.cardNameLabel = cardNameLabel;
    this.groupImage = groupImage;
    this.groupAvatar = groupAvatar;
    this.groupTextAvatar = groupTextAvatar;
    this.groupDesc = groupDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params only; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks fixes which id is reported. With groupAvatar and groupDesc both
      // absent, the message names groupAvatar, because lookups stop at the first failure.
      id = R.id.cardNameLabel;
      TextView cardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNameLabel == null) {
        break missingId;
      }

      id = R.id.groupImage;
      ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      // Although it is an avatar, this child is looked up as a TextView; a view of another type
      // under this id fails the assignment with ClassCastException.
      id = R.id.groupTextAvatar;
      TextView groupTextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupTextAvatar == null) {
        break missingId;
      }

      id = R.id.groupDesc;
      TextView groupDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root
      // differs.
      return new HomeCardGroupBinding((LinearLayout) rootView, cardNameLabel, groupImage, groupAvatar, groupTextAvatar, groupDesc);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
