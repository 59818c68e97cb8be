/*
 * Binds a health tip card: a CardView root with content, name and unread TextViews. bind checks
 * four child ids in a fixed order and throws on the first one absent, naming its resource. There
 * is no inflate method here.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class CardHealthTipBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * These fields use shorter names than their ids: tipContent comes from healthTipContent, tipName
   * from healthTipName, tipUnread from healthTipUnread.
   */
  public final TextView tipContent;

  public final TextView tipName;

  public final TextView tipUnread;

  public CardHealthTipBinding(CardView rootView, TextView tipContent,
      TextView tipName, TextView tipUnread) {
    this.rootView = rootView;
    this.tipContent = tipContent;
    this.tipName = tipName;
    this.tipUnread = tipUnread;
  }

  public static CardHealthTipBinding bind(View rootView) {
    // Example: if healthTipContent is present but healthTipName is absent, id holds
    // R.id.healthTipName at the break, and the message names it.
    int id;
    missingId: {
      id = R.id.healthTipArrow;
      ImageView healthTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (healthTipArrow == null) {
        break missingId;
      }

      id = R.id.healthTipContent;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.healthTipName;
      TextView tipName = ViewBindings.findChildViewById(rootView, id);
      if (tipName == null) {
        break missingId;
      }

      id = R.id.healthTipUnread;
      TextView tipUnread = ViewBindings.findChildViewById(rootView, id);
      if (tipUnread == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new CardHealthTipBinding((CardView) rootView, tipContent, tipName, tipUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
