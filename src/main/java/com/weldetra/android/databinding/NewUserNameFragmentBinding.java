/*
 * Wraps the inflated sign-up name layout and exposes its name field and next button. Both inflate
 * overloads inflate the layout and pass its root to bind. Bind finds each required child by id, in
 * a fixed order, before it builds the binding through the private constructor. Instances therefore
 * exist only when the layout supplies both views under a LinearLayout root.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the sign-up name step: the name field and the next button under a LinearLayout root.
 */
public final class NewUserNameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button nextButton;

  private NewUserNameFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText name, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.name = name;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root for bind.
    // Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_user_name_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewUserNameFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run name first, then next_button; when both are absent, only name is reported.
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new NewUserNameFragmentBinding((LinearLayout) rootView, name, nextButton);
    }
    // Reached only through a break, with id still set to the lookup that failed, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
