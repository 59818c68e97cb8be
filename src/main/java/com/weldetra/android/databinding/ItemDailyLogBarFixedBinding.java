/*
 * Inflates the item_daily_log_bar_fixed layout into a given parent's context and binds it in the
 * same method. That method checks five ids in order and either returns a binding or throws naming
 * the first id it cannot find. There is no separate bind, so an existing view can't be wrapped.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;
import com.weldetra.android.ui.home.cards.AnimRippleBg;

public final class ItemDailyLogBarFixedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView badgeBottomText;

  @NonNull
  public final TextView badgeTopText;

  @NonNull
  public final ImageView logIcon;

  @NonNull
  public final TextView logNameText;

  @NonNull
  public final AnimRippleBg logRipple;

  public ItemDailyLogBarFixedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView badgeBottomText, @NonNull TextView badgeTopText,
      @NonNull ImageView logIcon, @NonNull TextView logNameText,
      @NonNull AnimRippleBg logRipple) {
    this.rootLayout = rootLayout;
    this.badgeBottomText = badgeBottomText;
    this.badgeTopText = badgeTopText;
    this.logIcon = logIcon;
    this.logNameText = logNameText;
    this.logRipple = logRipple;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDailyLogBarFixedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is used only to build the root's layout params, so it must be the container type the
    // row will later be added to.
    View root = inflater.inflate(R.layout.item_daily_log_bar_fixed, parent, false);
    int id;
    missingId: {
      // Field names differ from ids (badgeBottom becomes badgeBottomText). If this view and
      // logIcon are both absent, the message names badgeBottom.
      id = R.id.badgeBottom;
      TextView badgeBottomText = ViewBindings.findChildViewById(root, id);
      if (badgeBottomText == null) {
        break missingId;
      }

      id = R.id.badgeTop;
      TextView badgeTopText = ViewBindings.findChildViewById(root, id);
      if (badgeTopText == null) {
        break missingId;
      }

      id = R.id.logIcon;
      ImageView logIcon = ViewBindings.findChildViewById(root, id);
      if (logIcon == null) {
        break missingId;
      }

      id = R.id.logName;
      TextView logNameText = ViewBindings.findChildViewById(root, id);
      if (logNameText == null) {
        break missingId;
      }

      id = R.id.logRipple;
      AnimRippleBg logRipple = ViewBindings.findChildViewById(root, id);
      if (logRipple == null) {
        break missingId;
      }

      // The root from inflate must be a ConstraintLayout. The two badge TextViews are told apart
      // only by their order here.
      return new ItemDailyLogBarFixedBinding((ConstraintLayout) root, badgeBottomText,
          badgeTopText, logIcon, logNameText, logRipple);
    }
    // The id left after the break becomes a resource name so the message shows which entry the
    // layout lacks.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
