/*
 * Binds the activity_opk_editor layout. inflate creates the tree, and bind collects its six
 * required children in order into a holder whose root is a LinearLayout. If a child cannot be
 * found, bind throws with the resource name of the first one missing.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.opk.StripeSeekBar;

public final class ActivityOpkEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView originalImageView;

  @NonNull
  public final TextView editHintTextView;

  @NonNull
  public final StripeSeekBar stripeSeekBar;

  @NonNull
  public final LinearLayout dateTimeLayout;

  @NonNull
  public final TextView dateTimeTextView;

  /**
   * Called only from bind once all six lookups succeed, so every public field is non-null for the
   * holder's lifetime.
   */
  private ActivityOpkEditorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageLayout, @NonNull ImageView originalImageView, @NonNull TextView editHintTextView, @NonNull StripeSeekBar stripeSeekBar, @NonNull LinearLayout dateTimeLayout, @NonNull TextView dateTimeTextView) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.originalImageView = originalImageView;
    this.editHintTextView = editHintTextView;
    this.stripeSeekBar = stripeSeekBar;
    this.dateTimeLayout = dateTimeLayout;
    this.dateTimeTextView = dateTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpkEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so parent only shapes the layout params; the root is then
   * attached here when attachToParent is true, which needs a non-null parent or addView throws.
   */
  @NonNull
  public static ActivityOpkEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opk_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpkEditorBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the return to the throw, and id keeps the value of
    // the failed lookup. Example: if stripe_seek_bar is missing, image_layout, original_image_view
    // and edit_hint_text_view are found first and the error names stripe_seek_bar.
    missingId: {
      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.original_image_view;
      ImageView originalImageView = ViewBindings.findChildViewById(rootView, id);
      if (originalImageView == null) {
        break missingId;
      }

      id = R.id.edit_hint_text_view;
      TextView editHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (editHintTextView == null) {
        break missingId;
      }

      id = R.id.stripe_seek_bar;
      // A view with this id that is not a StripeSeekBar fails the implicit cast with
      // ClassCastException instead of taking the missing-view path.
      StripeSeekBar stripeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (stripeSeekBar == null) {
        break missingId;
      }

      id = R.id.date_time_layout;
      LinearLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.date_time_text_view;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this unchecked cast throws ClassCastException.
      return new ActivityOpkEditorBinding((LinearLayout) rootView, imageLayout, originalImageView, editHintTextView, stripeSeekBar, dateTimeLayout, dateTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
