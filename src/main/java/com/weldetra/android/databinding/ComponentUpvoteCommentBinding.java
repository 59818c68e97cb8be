/*
 * Wraps a ConstraintLayout root with its comment and upvote buttons. bind looks up each button by
 * ID in turn. It either returns a binding holding both or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.weldetra.android.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class ComponentUpvoteCommentBinding implements ViewBinding {

  public final AppCompatButton buttonComment;

  public final AppCompatButton buttonUpvote;

  public final ConstraintLayout rootLayout;

  public ComponentUpvoteCommentBinding(ConstraintLayout rootLayout, AppCompatButton buttonComment,
                                       AppCompatButton buttonUpvote) {
    this.rootLayout = rootLayout;
    this.buttonComment = buttonComment;
    this.buttonUpvote = buttonUpvote;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static ComponentUpvoteCommentBinding bind(View rootView) {
      // id always holds the ID of the latest lookup, so if only buttonUpvote is missing the
      // message names R.id.buttonUpvote, not R.id.buttonComment.
      int id;
      id = R.id.buttonComment;
      AppCompatButton buttonComment = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.buttonComment);
      if (buttonComment != null) {
          id = R.id.buttonUpvote;
          AppCompatButton buttonUpvote = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.buttonUpvote);
          if (buttonUpvote != null) {
              // The root view itself is cast, so a root that is not a ConstraintLayout fails here
              // with a ClassCastException.
              return new ComponentUpvoteCommentBinding((ConstraintLayout) rootView, buttonComment, buttonUpvote);
          }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
