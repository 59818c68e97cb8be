/*
 * Binds card_nurture_download, whose LinearLayout root must hold one required TextView,
 * cardAction. inflate inflates the layout and passes it to bind, which returns the binding or
 * throws if cardAction is absent.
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

/**
 * Binding of the home card that offers the Nurture app: its download action.
 */
public final class CardNurtureDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardAction;

  public CardNurtureDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView cardAction) {
    this.rootView = rootView;
    this.cardAction = cardAction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNurtureDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNurtureDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params. addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_nurture_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNurtureDownloadBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means cardAction was not found, and id already holds its id
    // for the message below.
    missingId: {
      id = R.id.cardAction;
      TextView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      // Casting the root means a root that is not a LinearLayout throws ClassCastException.
      return new CardNurtureDownloadBinding((LinearLayout) rootView, cardAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
