/*
 * Binds card_partner_recap: a LinearLayout root holding a UserAvatarView and a TextView title.
 * inflate goes through bind, which looks up avatar and then cardTitle and throws
 * NullPointerException naming the first one missing.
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

import com.weldetra.android.ui.widget.UserAvatarView;

/**
 * View binding of card_partner_recap: the partner's avatar and the title of the partner log card.
 */
public final class CardPartnerRecapBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final UserAvatarView avatar;

  public final TextView cardTitle;

  public CardPartnerRecapBinding(LinearLayout rootView, UserAvatarView avatar, TextView cardTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardTitle = cardTitle;
  }

  /**
   * Returns the root the binding was built with. bind always passes the view it was given, so a
   * binding made by bind never returns null here.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPartnerRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPartnerRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params. The following addView attaches
    // the view when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.card_partner_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPartnerRecapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      // The generic lookup returns whatever type is declared. A view with the avatar id that is
      // not a UserAvatarView fails here with ClassCastException rather than a missing-view error.
      UserAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new CardPartnerRecapBinding((LinearLayout) rootView, avatar, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
