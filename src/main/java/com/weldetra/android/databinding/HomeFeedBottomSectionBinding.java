/*
 * Binds an already inflated feed bottom section: a ConstraintLayout root, a TextView, and an
 * included layout wrapped by ComponentUpvoteCommentBinding. There is no inflate, so the caller
 * creates the view tree and passes its root to bind.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class HomeFeedBottomSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionButton;

  /**
   * This is a nested binding, not a view. Its views are reached through its own fields after
   * ComponentUpvoteCommentBinding.bind has run on the included view.
   */
  @NonNull
  public final ComponentUpvoteCommentBinding upvoteComment;

  public HomeFeedBottomSectionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView actionButton, @NonNull ComponentUpvoteCommentBinding upvoteComment) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.upvoteComment = upvoteComment;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeFeedBottomSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.upvoteComment;
      View upvoteComment = ViewBindings.findChildViewById(rootView, id);
      if (upvoteComment == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included view and may throw with an id from
      // that layout.
      ComponentUpvoteCommentBinding binding_upvoteCommentBinding = ComponentUpvoteCommentBinding.bind(upvoteComment);

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new HomeFeedBottomSectionBinding((ConstraintLayout) rootView, actionButton,
          binding_upvoteCommentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
