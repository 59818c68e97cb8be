/*
 * Holds typed references to the three children of a title item, a background image and two text
 * views, under a FrameLayout root. bind looks them up by id and builds the binding only when all
 * three are found. The constructor is public, so code that already has the views can also build
 * one directly.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.prime.R;

public final class DailyMotionTitleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView label;

  public DailyMotionTitleItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull TextView desc, @NonNull TextView label) {
    this.rootView = rootView;
    this.bg = bg;
    this.desc = desc;
    this.label = label;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks each required child in turn; the first one not found ends the block and its id names
   * the missing view in the exception.
   */
  @NonNull
  public static DailyMotionTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      // View.findViewById also checks the root itself, so a root that carried this id would match
      // here.
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }
      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
      // Reached only after all three lookups succeed; the cast throws ClassCastException when the
      // root is not a FrameLayout.
      return new DailyMotionTitleItemBinding((FrameLayout) rootView, bg, desc, label);
    }
    // Example: with label absent, bg and desc are found, id is left as R.id.label and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
