/*
 * Binds the item_daily_log_bar row: a ConstraintLayout root with a check icon, a count text, a log
 * icon and a name text. Both inflate overloads build the layout and call bind. bind requires all
 * four ids in a fixed order and throws naming the first one it cannot find.
 */
package com.weldetra.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class ItemDailyLogBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView checkNumText;

  @NonNull
  public final ImageView logIcon;

  @NonNull
  public final TextView logNameText;

  public ItemDailyLogBarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView checkIcon, @NonNull TextView checkNumText, @NonNull ImageView logIcon,
      @NonNull TextView logNameText) {
    this.rootLayout = rootLayout;
    this.checkIcon = checkIcon;
    this.checkNumText = checkNumText;
    this.logIcon = logIcon;
    this.logNameText = logNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDailyLogBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The id is checkNum, stored in checkNumText; errors report the id name, not the field name.
      id = R.id.checkNum;
      TextView checkNumText = ViewBindings.findChildViewById(rootView, id);
      if (checkNumText == null) {
        break missingId;
      }

      id = R.id.logIcon;
      ImageView logIcon = ViewBindings.findChildViewById(rootView, id);
      if (logIcon == null) {
        break missingId;
      }

      // logName fills logNameText. The lookups end here, so the constructor runs only if all four
      // ids were found.
      id = R.id.logName;
      TextView logNameText = ViewBindings.findChildViewById(rootView, id);
      if (logNameText == null) {
        break missingId;
      }

      // checkIcon and logIcon are both ImageViews, and the two texts are both TextViews. Their
      // positions in this call are what keep each pair apart.
      return new ItemDailyLogBarBinding((ConstraintLayout) rootView, checkIcon, checkNumText,
          logIcon, logNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDailyLogBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyLogBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params; attaching is done separately so root is this row's own
    // view.
    View root = inflater.inflate(R.layout.item_daily_log_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
