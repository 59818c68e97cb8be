/*
 * Binds content_card_community_poll: a LinearLayout root with the card name label, poll title, a
 * VotesView of options and an included bottom action section wrapped in its own binding. bind
 * checks the four ids in order and, once actionLayout is found, hands that view to
 * HomeFeedBottomSectionBinding.bind, so the include is resolved from its own root. Any missing id
 * ends in an exception naming it.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.widget.VotesView;

/**
 * View binding of content_card_community_poll: a community poll in the home feed, with its card
 * name, question, options and the bottom action section.
 */
public final class ContentCardCommunityPollBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView cardNameLabel;

  public final TextView pollTitle;

  public final VotesView optionsContainer;

  /**
   * Binding for the included bottom section, built from the view found under R.id.actionLayout
   * rather than from this card's root.
   */
  public final HomeFeedBottomSectionBinding actionLayout;

  public ContentCardCommunityPollBinding(LinearLayout rootView, TextView cardNameLabel,
      TextView pollTitle, VotesView optionsContainer, HomeFeedBottomSectionBinding actionLayout) {
    this.rootView = rootView;
    this.cardNameLabel = cardNameLabel;
    this.pollTitle = pollTitle;
    this.optionsContainer = optionsContainer;
    this.actionLayout = actionLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardCommunityPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCardCommunityPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_card_community_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCardCommunityPollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardNameLabel;
      TextView cardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNameLabel == null) {
        break missingId;
      }

      id = R.id.pollTitle;
      TextView pollTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollTitle == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      VotesView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // The include is bound last, after the card's own three views have been found.
      HomeFeedBottomSectionBinding binding_actionLayout = HomeFeedBottomSectionBinding.bind(actionLayout);

      return new ContentCardCommunityPollBinding((LinearLayout) rootView, cardNameLabel, pollTitle, optionsContainer, binding_actionLayout);
    }
    // Reached only via the break; for example, a missing optionsContainer leaves id at
    // R.id.optionsContainer, and actionLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
