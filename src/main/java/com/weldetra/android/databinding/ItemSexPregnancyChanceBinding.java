/*
 * Binds item_sex_pregnancy_chance, a LinearLayout root with a single required BigNumberTextView.
 * inflate creates the layout, attaches it only when asked, and passes the root to bind. bind looks
 * up that one child and throws NullPointerException naming its ID if it is absent.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BigNumberTextView;

/**
 * View binding of item_sex_pregnancy_chance: the chance of pregnancy figure.
 */
public final class ItemSexPregnancyChanceBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BigNumberTextView number;

  public ItemSexPregnancyChanceBinding(LinearLayout rootView, BigNumberTextView number) {
    this.rootView = rootView;
    this.number = number;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSexPregnancyChanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater; attaching happens only through addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemSexPregnancyChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sex_pregnancy_chance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSexPregnancyChanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one child, the labeled block holds a single check, and id is always this ID when
      // the throw runs.
      id = R.id.number;
      BigNumberTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ItemSexPregnancyChanceBinding((LinearLayout) rootView, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
