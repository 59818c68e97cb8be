/*
 * Binds an already inflated most-logged item and keeps its ConstraintLayout root, a count TextView
 * and a name TextView. There is no inflate, so the caller inflates the layout and passes its root
 * to bind.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class ItemMostLoggedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  public ItemMostLoggedBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView countText,
      @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMostLoggedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids come from the mostLogged prefix (mostLoggedCount fills countText); an error message
      // names the id, not the field.
      id = R.id.mostLoggedCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.mostLoggedIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.mostLoggedName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The root must be a ConstraintLayout,
      // and the count comes before the name in the constructor.
      return new ItemMostLoggedBinding((ConstraintLayout) rootView, countText, nameText);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
