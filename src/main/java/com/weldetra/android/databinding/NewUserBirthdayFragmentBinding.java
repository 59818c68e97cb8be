/*
 * Inflates new_user_birthday_fragment and keeps its LinearLayout root, a TextView, a DatePicker
 * and a Button as final fields. inflate creates the tree and passes it to bind. bind looks up
 * birthday_text, birthday_picker and next_button in that order, and all three are required.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the sign-up birthday step: the date picker and the next button under a LinearLayout
 * root.
 */
public final class NewUserBirthdayFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like the picker and the button: a layout without birthday_text makes bind throw.
   */
  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final DatePicker birthdayPicker;

  @NonNull
  public final Button nextButton;

  /**
   * Private; only bind builds instances, once each argument is known to be non-null.
   */
  private NewUserBirthdayFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView birthdayText, @NonNull DatePicker birthdayPicker, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.birthdayPicker = birthdayPicker;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserBirthdayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserBirthdayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; added to parent below only when attachToParent is true, which needs
    // parent non-null.
    View root = inflater.inflate(R.layout.new_user_birthday_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewUserBirthdayFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets the reported id: with both birthday_text and next_button missing, the
      // message names birthday_text alone.
      id = R.id.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.birthday_picker;
      DatePicker birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NewUserBirthdayFragmentBinding((LinearLayout) rootView, birthdayText, birthdayPicker, nextButton);
    }
    // Reached only after a break; getResourceName turns the int id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
